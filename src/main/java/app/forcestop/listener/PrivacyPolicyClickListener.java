/*
 * Handles the buttons of the privacy-policy confirmation fragment by the action number fixed at
 * construction. Action 0 stores the confirmation flag in app preferences, starts MainActivity2 and
 * logs an analytics event. Action 1 and any other value each push a WebViewFragment onto the
 * parent fragment manager's back stack and log their own event name. Every handler needs the
 * fragment to be attached, because requireContext and getParentFragmentManager throw otherwise.
 */
package app.forcestop.listener;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import analytics.Analytics;

import app.forcestop.ui.activity.MainActivity2;

import com.cookiedevs.killapps.R;

import kotlin.jvm.internal.Intrinsics;

import app.forcestop.prefs.AppPrefs;


import app.ui.WebViewFragment;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    // Selects which click handler this listener runs.
    public final int action;
    public final PrivacyPolicyConfirmFragment fragment;

    private final void confirmPrivacyPolicy() {
        Fragment fragment = this.fragment;
        int i = PrivacyPolicyConfirmFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        AppPrefs.PrefsEditor prefsEditor = AppPrefs.AppPrefsHolder;
        Context requireContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // The flag is written before MainActivity2 starts, so anything reading
        // key_privacy_policy_confirmed during that launch already sees true.
        prefsEditor.get(requireContext).putBoolean(true, "key_privacy_policy_confirmed", true);
        Context launchContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(launchContext, "requireContext()");
        MainActivity2.Launcher.start(launchContext, false);
        // The event is logged only after the launch request, so a throw earlier in the method
        // skips it.
        Analytics.logEvent("privacy_confirm_click_confirm");
    }

    private final void openPrivacyPolicyLink() {
        Fragment fragment = this.fragment;
        int i = PrivacyPolicyConfirmFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
        FragmentTransaction transaction = parentFragmentManager.beginTransaction();
        // add puts the web page over the current content of fragment_container rather than
        // replacing it, so the confirmation fragment stays underneath.
        transaction.add(R.id.fragment_container, new WebViewFragment("https://app.example/privacy-policy", null), null);
        // Throws IllegalStateException with an explicit message when the manager forbids
        // back-stack entries, before addToBackStack is reached.
        if (!transaction.isAddToBackStackAllowed()) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        // The back-stack entry, with an empty name, lets Back pop the web page and return to the
        // confirmation screen.
        transaction.addToBackStack("");
        // commit schedules the transaction to run later and throws if it is called after the
        // host's state has been saved.
        transaction.commit();
        Analytics.logEvent("privacy_confirm_click_link_privacy");
    }

    private final void openServiceLink() {
        Fragment fragment = this.fragment;
        int i = PrivacyPolicyConfirmFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
        FragmentTransaction transaction = parentFragmentManager.beginTransaction();
        // Added the same way as the privacy page, with the same container and back-stack entry, so
        // Back returns to the confirmation screen.
        transaction.add(R.id.fragment_container, new WebViewFragment("https://app.example/privacy-policy", null), null);
        if (!transaction.isAddToBackStackAllowed()) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        transaction.addToBackStack("");
        transaction.commit();
        // This event name is what tells this button's clicks apart from the privacy link in
        // analytics.
        Analytics.logEvent("privacy_confirm_click_link_service");
    }

    public PrivacyPolicyClickListener(PrivacyPolicyConfirmFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                confirmPrivacyPolicy();
                return;
            case 1:
                openPrivacyPolicyLink();
                return;
            // Action 2, or any value other than 0 and 1, runs openServiceLink.
            default:
                openServiceLink();
                return;
        }
    }
}
