package app.forcestop.listener

/**
 * Marks a scanning page that shows the medium native ad (BaseActivity loads it for such pages).
 * The anti-virus scanner's callback of the same name is scanner.ScanCallback.
 */
interface ScanCallback
