package app.state;

import androidx.annotation.RecentlyNonNull;

/**
 * Declaration order fixes ordinal(): NOT_READY is 0 and READY is 1.
 */
public enum LoadState {
    @RecentlyNonNull NOT_READY, @RecentlyNonNull READY
}
