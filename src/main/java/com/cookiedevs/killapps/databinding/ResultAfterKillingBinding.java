/*
 * Inflates the result_after_killing layout and binds two PAGView animations, a result text view
 * and a toolbar. inflate creates the view tree, bind resolves the four children by ID in a fixed
 * order, and the constructor stores them with the root. A child that cannot be found makes bind
 * throw NullPointerException naming its resource, so no binding is ever returned with a null
 * field.
 */
package com.cookiedevs.killapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cookiedevs.killapps.R;
import org.libpag.PAGView;

public final class ResultAfterKillingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PAGView pagResultAnim;

  @NonNull
  public final PAGView pagResultAnimBack;

  @NonNull
  public final AppCompatTextView resultText;

  @NonNull
  public final Toolbar toolbar;

  public ResultAfterKillingBinding(@NonNull ConstraintLayout rootView, @NonNull PAGView pagResultAnim, @NonNull PAGView pagResultAnimBack, @NonNull AppCompatTextView resultText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.pagResultAnim = pagResultAnim;
    this.pagResultAnimBack = pagResultAnimBack;
    this.resultText = resultText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultAfterKillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultAfterKillingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root; when
    // attachToParent is true, addView attaches it afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.result_after_killing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultAfterKillingBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      // pag_result_anim is looked up before pag_result_anim_back, so if both are absent the
      // message names the first.
      id = R.id.pag_result_anim;
      PAGView pagResultAnim = ViewBindings.findChildViewById(rootView, id);
      if (pagResultAnim == null) {
        break missingId;
      }

      id = R.id.pag_result_anim_back;
      PAGView pagResultAnimBack = ViewBindings.findChildViewById(rootView, id);
      if (pagResultAnimBack == null) {
        break missingId;
      }

      id = R.id.result_text;
      AppCompatTextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the cast requires the layout root to
      // be a ConstraintLayout.
      return new ResultAfterKillingBinding((ConstraintLayout) rootView, pagResultAnim, pagResultAnimBack, resultText, toolbar);
    }
    // Turns the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
