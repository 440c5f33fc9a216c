/*
 * Binds a card made of a ConstraintLayout Flow helper and a title text view to an already inflated
 * root. bind looks up flow then tv_title, and the private constructor stores them, so bind is the
 * only way to get an instance. The root is typed plain View, so any view can serve as the root.
 */
package com.cookiedevs.killapps.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cookiedevs.killapps.R;

public final class ToolkitCardBinding implements ViewBinding {
  /**
   * Plain View rather than a layout class, so getRoot gives no layout-specific API.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Flow flow;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, leaving bind with its lookups as the single entry point.
   */
  private ToolkitCardBinding(@NonNull View rootView, @NonNull Flow flow, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.flow = flow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolkitCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to View always succeeds, so unlike other bindings this step cannot throw.
      return new ToolkitCardBinding((View) rootView, flow, tvTitle);
    }
    // Reached only after a break, with id naming flow or tv_title, whichever was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
