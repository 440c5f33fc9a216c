/*
 * Holds the three function cards of the main_function_bar layout under a LinearLayout root. The
 * inflate overloads inflate that layout and pass its root to bind. bind looks the cards up in
 * order and builds the binding only when all of them are found; otherwise it throws, naming the
 * first missing ID. MainActivityBinding.bind also calls bind directly on the bar nested in the
 * main screen.
 */
package com.cookiedevs.killapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.LinearLayout;
import app.forcestop.ui.widget.view.FunctionCardView;
import com.cookiedevs.killapps.R;

/**
 * Fields are final and public; the root is exposed both here and through getRoot.
 */
public final class MainFunctionBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FunctionCardView batterySave;

  @NonNull
  public final FunctionCardView cpuCooler;

  @NonNull
  public final FunctionCardView memoryUsageCard;

  public MainFunctionBarBinding(@NonNull LinearLayout root, @NonNull FunctionCardView batterySave, @NonNull FunctionCardView cpuCooler, @NonNull FunctionCardView memoryUsageCard) {
    this.root = root;
    this.batterySave = batterySave;
    this.cpuCooler = cpuCooler;
    this.memoryUsageCard = memoryUsageCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainFunctionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFunctionBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's root, not the parent;
    // addView below attaches it when asked.
    View root = inflater.inflate(R.layout.main_function_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFunctionBarBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means a lookup failed; id then still names that view for the
    // message below.
    missingId: {
      id = R.id.battery_save;
      // Lookups are limited to rootView's subtree, so a card with the same ID elsewhere on screen
      // is not picked up.
      FunctionCardView batterySave = ViewBindings.findChildViewById(rootView, id);
      if (batterySave == null) {
        break missingId;
      }

      id = R.id.cpu_cooler;
      FunctionCardView cpuCooler = ViewBindings.findChildViewById(rootView, id);
      if (cpuCooler == null) {
        break missingId;
      }

      id = R.id.memory_usage_card;
      FunctionCardView memoryUsageCard = ViewBindings.findChildViewById(rootView, id);
      if (memoryUsageCard == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other type fails with a
      // ClassCastException.
      return new MainFunctionBarBinding((LinearLayout) rootView, batterySave, cpuCooler, memoryUsageCard);
    }
    // Builds the message from the resource name of the ID that was being looked up when the block
    // was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
