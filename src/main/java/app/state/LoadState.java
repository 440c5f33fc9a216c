/*
 * Two readiness states, NOT_READY and READY.
 */
package app.state;

import androidx.annotation.NonNull;

public enum LoadState {
    @NonNull NOT_READY, @NonNull READY
}
