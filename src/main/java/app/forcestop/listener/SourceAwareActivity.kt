/*
 * Base activity that records where it was opened from, taken from the "from" intent extra, or
 * "shortcuts" when that extra is absent.
 */
package app.forcestop.listener

import android.os.Bundle
import app.forcestop.ui.activity.BaseActivity

open class SourceAwareActivity: BaseActivity() {

    var source: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extra = intent.getStringExtra("from")
        source = if (extra == null) "shortcuts" else extra
    }
}
