/*
 * A Runnable posted through GaidHelper's executor when fetching the advertising ID fails. It only
 * logs the exception message under "getGAID".
 */
package com.zalmevio.analytics.utils;

import common.Logger;

public class GaidErrorTask implements Runnable {
    public final Exception exception;
    public final GaidHelper helper;

    public GaidErrorTask(GaidHelper helper, Exception exception) {
        this.helper = helper;
        this.exception = exception;
    }

    @Override
    public void run() {
        Logger.log(3, "getGAID", "onException:" + exception.getMessage());
    }

}
