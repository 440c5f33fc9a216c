/*
 * Binds the list_faq_item layout: a question card and label, an answer card and label, and a
 * showAnswer image, all inside a LinearLayoutCompat. inflate creates the tree and passes its root
 * to bind, which checks the five children in field order and throws for the first missing one.
 * Unlike most bindings here, the root is a public field named root rather than a private rootView,
 * so callers can read it directly as well as through getRoot.
 */
package com.cookiedevs.killapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cookiedevs.killapps.R;

public final class ListFaqItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final CardView answerCard;

  @NonNull
  public final AppCompatTextView answerLabel;

  @NonNull
  public final CardView questionCard;

  @NonNull
  public final AppCompatTextView questionLabel;

  @NonNull
  public final AppCompatImageView showAnswer;

  public ListFaqItemBinding(@NonNull LinearLayoutCompat root, @NonNull CardView answerCard, @NonNull AppCompatTextView answerLabel, @NonNull CardView questionCard, @NonNull AppCompatTextView questionLabel, @NonNull AppCompatImageView showAnswer) {
    this.root = root;
    this.answerCard = answerCard;
    this.answerLabel = answerLabel;
    this.questionCard = questionCard;
    this.questionLabel = questionLabel;
    this.showAnswer = showAnswer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static ListFaqItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params, so a
    // caller that later adds the result to a container must set params itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFaqItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the item root itself, which bind needs for its cast.
    // Asking to attach with a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_faq_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFaqItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.answer_card;
      CardView answerCard = ViewBindings.findChildViewById(rootView, id);
      if (answerCard == null) {
        break missingId;
      }

      id = R.id.answer_label;
      AppCompatTextView answerLabel = ViewBindings.findChildViewById(rootView, id);
      if (answerLabel == null) {
        break missingId;
      }

      id = R.id.question_card;
      CardView questionCard = ViewBindings.findChildViewById(rootView, id);
      if (questionCard == null) {
        break missingId;
      }

      id = R.id.question_label;
      AppCompatTextView questionLabel = ViewBindings.findChildViewById(rootView, id);
      if (questionLabel == null) {
        break missingId;
      }

      id = R.id.show_answer;
      AppCompatImageView showAnswer = ViewBindings.findChildViewById(rootView, id);
      if (showAnswer == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat fails this cast even after all five children were
      // found.
      return new ListFaqItemBinding((LinearLayoutCompat) rootView, answerCard, answerLabel, questionCard, questionLabel, showAnswer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
