/*
 * Extends ServiceConnection with a wait call that takes a timeout and returns a boolean.
 */
package com.galvozo.forcestop.sdk.util;

import android.content.ServiceConnection;

interface ServiceConnectionExt extends ServiceConnection {

    boolean waitUntilServiceConnected(long timeoutTime);
}
