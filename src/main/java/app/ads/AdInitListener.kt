package app.ads

/** Told when one ad network's SDK has initialized. */
interface AdInitListener {
    fun onInitComplete()
}
