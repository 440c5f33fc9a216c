package com.galvozo.forcestop.sdk.components.killer

/**
 * The steps of a force-stop run, posted in a [ForceStopAppEvent]. Listeners dispatch on the
 * ordinal, so the order is part of the contract:
 * 0 the run has begun, 1 it has ended, 2 it was broken off (cancelled or failed),
 * 3 an app was skipped, 4 an app was stopped through the confirm dialog,
 * 5 an app was stopped with no confirm dialog shown.
 */
enum class ForceStopAppState {
    APP_OP_TRIGGERED,
    END,
    FORCE_STOP_ERROR,
    SKIPPED,
    CACHE_DELETED,
    BATTERY_USAGE_UPDATED
}
