/*
 * A WebFragment.Listener whose page-finished callback takes no action.
 */
package app.forcestop.ui.activity

import android.webkit.WebView
import fragment.WebFragment

class WebViewListener : WebFragment.Listener {
    override fun onPageFinished(view: WebView?, url: String?) {
    }
}
