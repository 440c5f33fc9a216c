/*
 * Hosts one of three content pages, FAQ, share or privacy policy, under a toolbar, choosing the
 * page and title from the launching intent's action. The view binding is inflated lazily and first
 * used by setContentView in onCreate. onCreate sets titleResId while selecting the fragment, then
 * writes the title text and places the chosen fragment into the container. The toolbar's up button
 * finishes the activity.
 */
package app.forcestop.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.FaqFragment;
import app.ui.ShareFragment;
import app.ui.WebViewFragment;

import com.cookiedevs.killapps.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBindings;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.cookiedevs.killapps.databinding.SlideFragmentBaseBinding;

import statusbar.StatusBarUtils;

public final class SlideFragmentBaseActivity extends BaseActivity {
    /**
     * Title shown when the intent action matches none of the known pages.
     */
    public int titleResId = R.string.app_name;
    /**
     * SlideFragmentBaseBinding created by BindingInflater on the first getBinding call.
     */
    public final Lazy binding;

    public SlideFragmentBaseActivity() {
        // Inflates the layout without a parent and returns a binding only if all four required
        // children are found; otherwise it throws, naming the first one missing.
        final class BindingInflater extends Lambda implements Function0 {
            BindingInflater() {
                super(0);
            }

            @Override
            public Object invoke() {
                View v = SlideFragmentBaseActivity.this.getLayoutInflater().inflate(R.layout.activity_slide_fragment_base, null, false);
                // Updated before each lookup so that, on fall-through, it holds the ID of the view
                // that was not found.
                int missingId = R.id.action_bar_title;
                AppCompatTextView actionBarTitle = (AppCompatTextView) ViewBindings.findChildViewById(v, R.id.action_bar_title);
                if (actionBarTitle != null) {
                    missingId = R.id.appBar;
                    AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(v, R.id.appBar);
                    if (appBar != null) {
                        missingId = R.id.container;
                        FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(v, R.id.container);
                        if (container != null) {
                            missingId = R.id.toolbar;
                            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(v, R.id.toolbar);
                            if (toolbar != null) {
                                return new SlideFragmentBaseBinding((ConstraintLayout) v, actionBarTitle, appBar, container, toolbar);
                            }
                        }
                    }
                }
                String resourceName = v.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        binding = LazyKt.lazy(new BindingInflater());
    }

    public final SlideFragmentBaseBinding getBinding() {
        return (SlideFragmentBaseBinding) binding.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setDecorFitsSystemWindows(getWindow(), true);
        setContentView(getBinding().root);
        Intent intent = getIntent();
        // Without an intent only the content view is set: the toolbar is not installed as action
        // bar and no title or fragment is set.
        if (intent != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            String fragmentAction = intent.getAction();
            Fragment fragment = null;
            // TextUtils.equals accepts a null action; an action matching none of the three leaves
            // fragment null and the default title.
            if (TextUtils.equals(fragmentAction, "fragment_faq")) {
                titleResId = R.string.slide_menu_item_faq;
                fragment = new FaqFragment();
            } else if (TextUtils.equals(fragmentAction, "fragment_share")) {
                titleResId = R.string.slide_menu_item_share;
                fragment = new ShareFragment();
            } else if (TextUtils.equals(fragmentAction, "fragment_privacy")) {
                titleResId = R.string.slide_menu_item_privacy;
                // The privacy page loads a fixed policy address with a listener that does nothing
                // when loading ends.
                fragment = new WebViewFragment("https://studio.example/privacy-policy", new PrivacyPageFinishedListener());
            }
            // Each getSupportActionBar result is null-checked separately; the built-in title is
            // hidden because actionBarTitle shows the title instead.
            setSupportActionBar(getBinding().toolbar);
            androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
            }
            androidx.appcompat.app.ActionBar actionBar2 = getSupportActionBar();
            if (actionBar2 != null) {
                actionBar2.setDisplayHomeAsUpEnabled(true);
            }
            androidx.appcompat.app.ActionBar actionBar3 = getSupportActionBar();
            if (actionBar3 != null) {
                actionBar3.setDisplayShowHomeEnabled(true);
            }
            androidx.appcompat.app.ActionBar actionBar4 = getSupportActionBar();
            if (actionBar4 != null) {
                actionBar4.setDisplayShowTitleEnabled(false);
            }
            // Must follow the selection above, which is the only place titleResId changes.
            getBinding().actionBarTitle.setText(getResources().getText(titleResId));
            // With no matching action nothing is added and the container stays empty.
            if (fragment != null) {
                // replaces whatever is in the container
                transaction.replace(R.id.container, fragment, null);
                // Commit schedules the replacement rather than running it at once, as
                // FragmentTransaction does.
                transaction.commit();
            }
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // android.R.id.home is the toolbar's back arrow, which closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        // Any other item falls through to the default handling, whose result is returned.
        return super.onOptionsItemSelected(item);
    }
}
