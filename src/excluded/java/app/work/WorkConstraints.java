/*
 * Holds the conditions a work spec waits for: battery, charging, network type, device idle,
 * storage and content URI triggers, plus two trigger delays where -1 means unset. The no-argument
 * and Builder constructors start from defaults. The Builder constructor takes only the network
 * type and, on API 24 and later, the triggers. The copy constructor copies the flags, network type
 * and triggers object but leaves both delays at -1. equals and hashCode cover all eight fields, so
 * two instances are equal only when every one matches.
 */
package app.work;

import android.os.Build;

import androidx.work.NetworkType;

public final class WorkConstraints {

    /**
     * Network NOT_REQUIRED, every flag false, empty triggers and both delays -1.
     */
    public static final WorkConstraints DEFAULT = new WorkConstraints(new Builder());

    public boolean requiresBatteryNotLow;

    public boolean requiresCharging;

    public NetworkType requiredNetworkType;

    public boolean requiresDeviceIdle;

    public boolean requiresStorageNotLow;

    public long triggerContentUpdateDelay;

    public long triggerMaxContentDelay;

    public ContentUriTriggers contentUriTriggers;

    /**
     * True once the triggers hold at least one entry.
     */
    public boolean hasContentUriTriggers() {
        return contentUriTriggers.size() > 0;
    }

    public WorkConstraints() {
        this.requiredNetworkType = NetworkType.NOT_REQUIRED;
        this.triggerContentUpdateDelay = -1;
        this.triggerMaxContentDelay = -1;
        this.contentUriTriggers = new ContentUriTriggers();
    }

    public WorkConstraints(Builder builder) {
        requiredNetworkType = NetworkType.NOT_REQUIRED;
        triggerContentUpdateDelay = -1;
        triggerMaxContentDelay = -1;
        contentUriTriggers = new ContentUriTriggers();
        // Below API 24 the builder's triggers are ignored and a new empty set is kept, so
        // hasContentUriTriggers is false there.
        if (Build.VERSION.SDK_INT >= 24) {
            this.contentUriTriggers = builder.contentUriTriggers;
            this.triggerContentUpdateDelay = -1;
            this.triggerMaxContentDelay = -1;
        }
        this.requiredNetworkType = builder.requiredNetworkType;
        this.requiresBatteryNotLow = false;
        this.requiresCharging = false;
        this.requiresDeviceIdle = false;
        this.requiresStorageNotLow = false;
    }

    /**
     * Delays are not copied: an original with a delay of 1000 yields a copy with -1, and the two
     * are then unequal under equals.
     */
    public WorkConstraints(WorkConstraints other) {
        requiredNetworkType = NetworkType.NOT_REQUIRED;
        triggerContentUpdateDelay = -1;
        triggerMaxContentDelay = -1;
        contentUriTriggers = new ContentUriTriggers();
        this.requiresBatteryNotLow = other.requiresBatteryNotLow;
        this.requiresCharging = other.requiresCharging;
        this.requiredNetworkType = other.requiredNetworkType;
        this.requiresDeviceIdle = other.requiresDeviceIdle;
        this.requiresStorageNotLow = other.requiresStorageNotLow;
        this.contentUriTriggers = other.contentUriTriggers;
    }

    public static final class Builder {

        public NetworkType requiredNetworkType = NetworkType.NOT_REQUIRED;

        public ContentUriTriggers contentUriTriggers = new ContentUriTriggers();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || WorkConstraints.class != o.getClass()) {
            return false;
        }
        WorkConstraints that = (WorkConstraints) o;
        if (this.requiresBatteryNotLow != that.requiresBatteryNotLow) {
            return false;
        }
        if (this.requiresCharging != that.requiresCharging) {
            return false;
        }
        if (this.requiresDeviceIdle != that.requiresDeviceIdle) {
            return false;
        }
        if (this.requiresStorageNotLow != that.requiresStorageNotLow) {
            return false;
        }
        if (this.triggerContentUpdateDelay != that.triggerContentUpdateDelay) {
            return false;
        }
        if (this.triggerMaxContentDelay != that.triggerMaxContentDelay) {
            return false;
        }
        if (this.requiredNetworkType != that.requiredNetworkType) {
            return false;
        }
        return this.contentUriTriggers.equals(that.contentUriTriggers);
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 chain, starting from the network type and then the four
        // flags as 1 or 0.
        int result = ((((((((this.requiredNetworkType.hashCode() * 31) + (this.requiresBatteryNotLow ? 1 : 0)) * 31) + (this.requiresCharging ? 1 : 0)) * 31) + (this.requiresDeviceIdle ? 1 : 0)) * 31) + (this.requiresStorageNotLow ? 1 : 0)) * 31;
        // Each long is folded to an int as high bits XOR low bits; -1 folds to 0, so unset delays
        // add nothing.
        long j = this.triggerContentUpdateDelay;
        long j2 = this.triggerMaxContentDelay;
        // The triggers hash is added last without a further multiply.
        return (this.contentUriTriggers.hashCode() + ((((result + ((int) (j ^ (j >>> 32)))) * 31) + ((int) (j2 ^ (j2 >>> 32)))) * 31));
    }
}
