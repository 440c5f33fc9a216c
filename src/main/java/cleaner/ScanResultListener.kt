/*
 * Receives a JunkScanner, or an int-typed notice that no junk was found.
 */
package cleaner

interface ScanResultListener {
    fun onScanner(scanner: JunkScanner)
    fun onNoJunk(type: Int)
}
