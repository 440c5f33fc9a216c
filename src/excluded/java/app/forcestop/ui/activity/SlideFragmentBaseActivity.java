package app.forcestop.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.FaqFragment;
import app.ui.ShareFragment;
import app.ui.WebViewFragment;

import com.cookiedevs.killapps.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import collections.LambdaBase;
import collections.NullChecks;

import functions.NoArgFunction;

import views.ViewFinder;
import bindings.SlideFragmentBaseBinding;

import window.WindowHelper;

import common.FileUtils;
import common.LazyValue;

/**
 * Hosts one page (FAQ, share or privacy), chosen by the intent action, under a toolbar whose title
 * matches that page.
 */
public final class SlideFragmentBaseActivity extends BaseActivity {
    /**
     * Kept as the title when the action matches none of the pages.
     */
    public int titleResId = R.string.app_name;
    public final LazyValue binding;

    public SlideFragmentBaseActivity() {
        final class BindingInflater extends LambdaBase implements NoArgFunction {
            BindingInflater() {
                super(0);
            }

            @Override
            public Object invoke() {
                View v = SlideFragmentBaseActivity.this.getLayoutInflater().inflate(R.layout.activity_slide_fragment_base, null, false);
                int i = R.id.action_bar_title;
                AppCompatTextView actionBarTitle = (AppCompatTextView) ViewFinder.findChild(v, R.id.action_bar_title);
                if (actionBarTitle != null) {
                    i = R.id.appBar;
                    AppBarLayout appBar = (AppBarLayout) ViewFinder.findChild(v, R.id.appBar);
                    if (appBar != null) {
                        i = R.id.container;
                        FrameLayout container = (FrameLayout) ViewFinder.findChild(v, R.id.container);
                        if (container != null) {
                            i = R.id.toolbar;
                            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChild(v, R.id.toolbar);
                            if (toolbar != null) {
                                return new SlideFragmentBaseBinding((ConstraintLayout) v, actionBarTitle, appBar, container, toolbar);
                            }
                        }
                    }
                }
                String missingId = v.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        binding = FileUtils.lazy(new BindingInflater());
    }

    public final SlideFragmentBaseBinding getBinding() {
        return (SlideFragmentBaseBinding) binding.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is laid out inside the system bars.
        WindowHelper.setDecorFitsSystemWindows(getWindow(), true);
        setContentView(getBinding().root);
        Intent intent = getIntent();
        if (intent != null) {
            FragmentManager fragmentManager = v();
            NullChecks.checkExpressionNotNull(fragmentManager, "supportFragmentManager");
            BackStackRecord transaction = new BackStackRecord(fragmentManager);
            String fragmentAction = intent.getAction();
            Fragment fragment = null;
            // TextUtils.equals accepts a null action. An unknown or null action leaves fragment
            // null.
            if (TextUtils.equals(fragmentAction, "fragment_faq")) {
                titleResId = R.string.slide_menu_item_faq;
                fragment = new FaqFragment();
            } else if (TextUtils.equals(fragmentAction, "fragment_share")) {
                titleResId = R.string.slide_menu_item_share;
                fragment = new ShareFragment();
            } else if (TextUtils.equals(fragmentAction, "fragment_privacy")) {
                titleResId = R.string.slide_menu_item_privacy;
                // The privacy policy is shown as a web page. The listener takes no action when it
                // finishes loading.
                fragment = new WebViewFragment("https://studio.example/privacy-policy", new PrivacyPageFinishedListener());
            }
            // The toolbar is set before the action bar settings below, so they apply to it.
            setSupportActionBar(getBinding().toolbar);
            androidx.appcompat.app.ActionBar actionBar = z();
            if (actionBar != null) {
                actionBar.q(R.drawable.ic_back);
            }
            androidx.appcompat.app.ActionBar actionBar2 = z();
            if (actionBar2 != null) {
                actionBar2.m(true);
            }
            androidx.appcompat.app.ActionBar actionBar3 = z();
            if (actionBar3 != null) {
                actionBar3.s(true);
            }
            androidx.appcompat.app.ActionBar actionBar4 = z();
            if (actionBar4 != null) {
                actionBar4.o(false);
            }
            // Set after the action is resolved so the title matches the chosen page.
            getBinding().actionBarTitle.setText(getResources().getText(titleResId));
            // For an unknown action the container stays empty and only the toolbar is shown.
            if (fragment != null) {
                // operation 2 replaces whatever is in the container
                transaction.doAddOp(R.id.container, fragment, null, 2);
                transaction.d();
            }
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        NullChecks.checkParameterNotNull(item, "item");
        // 16908332 is android.R.id.home, the toolbar's back arrow, which closes this screen.
        if (item.getItemId() == 16908332) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
