package app.forcestop.callback

/**
 * Starts polling the call state.
 */
internal suspend fun KillerRunnerServiceInterrupter.registerListeners() {
    // Registration here consists only of starting call-state polling.
    runCallStatePolling()
}
