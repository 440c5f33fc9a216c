package engine

/** The rule set a junk scan runs with; the app scans with the international one. */
enum class ScanRegion {
    INTL
}
