package app.ads

/** Told when the mediation SDK has initialized. */
interface SdkInitCallback {
    fun onInitComplete()
}
