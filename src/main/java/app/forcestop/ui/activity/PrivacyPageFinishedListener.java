/*
 * Page-finished callback for the privacy page; its body is empty, so finished loads trigger
 * nothing.
 */
package app.forcestop.ui.activity;

import android.webkit.WebView;

import app.ui.WebViewFragment;

public final class PrivacyPageFinishedListener implements WebViewFragment.PageFinishedListener {
    @Override
    public void onPageFinished2(WebView view, String url) {
    }
}
