/*
 * Hosts a WebView that loads the URL stored under the "url" argument, with JavaScript on and the
 * cache off, and reports each finished page to an optional listener. The two-argument constructor
 * puts the URL into the arguments, so a fragment the system re-creates through the no-argument
 * constructor still loads the same page. The listener is not in the arguments, so after such a
 * re-creation it is null and page-finished events are dropped.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cookiedevs.killapps.R;

import com.cookiedevs.killapps.databinding.WebViewBinding;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

public final class WebViewFragment extends Fragment {

    public WebViewBinding mBinding;
    /**
     * Only assigned; onViewCreated reads the URL from the arguments instead.
     */
    public String url;
    public PageFinishedListener pageListener;

    /** Used by the system when it re-creates the fragment: the page comes from the arguments. */
    public WebViewFragment() {
        super();
    }

    public WebViewFragment(String url, PageFinishedListener pageListener) {
        super();
        this.url = url;
        this.pageListener = pageListener;
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without a parent; the fragment manager attaches the returned root.
        View view = inflater.inflate(R.layout.fragment_common_web_view, null, false);
        int i = R.id.web_view;
        WebView webView = (WebView) ViewBindings.findChildViewById(view, i);
        if (webView != null) {
            FrameLayout root = (FrameLayout) view;
            mBinding = new WebViewBinding(root, webView);
            Intrinsics.checkNotNullExpressionValue(root, "mBinding.root");
            return root;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        mBinding.webView.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE fetches each page from the network rather than reusing cached copies.
        mBinding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(url, "url");
                PageFinishedListener listener = pageListener;
                // With no listener, for instance after re-creation through the no-argument
                // constructor, the event is ignored.
                if (listener == null) {
                    return;
                }
                listener.onPageFinished2(view, url);
            }
        });
        // requireArguments throws IllegalStateException if the fragment was built with no
        // arguments and none were set.
        mBinding.webView.loadUrl(requireArguments().getString("url"));
    }

    /**
     * Called after each page in the WebView finishes loading.
     */
    public interface PageFinishedListener {
        void onPageFinished2(WebView view, String url);
    }
}
