package app.adcallbacks

/** Told by AdManager when the ad SDKs have finished initializing. */
interface AdStateCallback {
    fun onInitialized()
}
