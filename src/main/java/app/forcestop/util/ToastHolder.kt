package app.forcestop.util

import android.widget.Toast

/** The toast shown last, so the next one can cancel it first. */
object ToastHolder {
    @JvmField
    var toast: Toast? = null

    // the names other screens use for the same toast
    @JvmStatic
    var lastToast: Toast?
        get() = toast
        set(value) {
            toast = value
        }

    @JvmStatic
    var current: Toast?
        get() = toast
        set(value) {
            toast = value
        }
}
