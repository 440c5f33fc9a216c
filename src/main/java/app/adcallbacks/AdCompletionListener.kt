package app.adcallbacks

/** Told once a full-screen ad has ended, or at once when no ad could be shown. */
fun interface AdCompletionListener {
    fun onComplete()
}
