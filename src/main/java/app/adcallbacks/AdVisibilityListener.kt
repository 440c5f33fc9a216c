package app.adcallbacks

/** Told when a full-screen ad comes on screen and when it is hidden again. */
interface AdVisibilityListener {
    fun onShown()
    fun onHidden()
}
