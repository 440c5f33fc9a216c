/*
 * Shows a list of FAQ entries, each a question card with an answer card that is shown or hidden by
 * the entry's expanded flag. onCreateViewHolder inflates and binds a row. onBindViewHolder fills
 * the row from items and attaches a FaqItemClickListener to the question card, which forwards the
 * tap to the listener field. Nothing here changes expanded, so a row only changes look when it is
 * bound again.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.cookiedevs.killapps.R;

import com.cookiedevs.killapps.databinding.ListFaqItemBinding;

import java.util.List;

import model.FaqItem;

public final class FaqAdapter extends RecyclerView.Adapter {

    public final List<FaqItem> items;

    /**
     * Must be set before any question card is tapped, because FaqItemClickListener calls it
     * without a null check.
     */
    public OnItemClickListener listener;

    /**
     * Receives the tapped row's root view and the position that row had when it was last bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    /**
     * Caches the row's views once at creation so binding does not look them up again.
     */
    public final class FaqViewHolder extends RecyclerView.ViewHolder {

        public TextView answerLabel;
        public TextView questionLabel;
        public ImageView showAnswerIcon;
        public CardView questionCard;
        public CardView answerCard;

        public FaqViewHolder(ListFaqItemBinding binding) {
            super(binding.root);
            answerLabel = binding.answerLabel;
            questionLabel = binding.questionLabel;
            showAnswerIcon = binding.showAnswer;
            answerCard = binding.answerCard;
            questionCard = binding.questionCard;
        }
    }

    public FaqAdapter(List<FaqItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_faq_item, parent, false);
        // id of the child view that was not found, for the error message
        int missingId = R.id.answer_card;
        CardView answerCard = (CardView) ViewBindings.findChildViewById(itemView, R.id.answer_card);
        if (answerCard != null) {
            // missingId moves ahead to the next id before each lookup, so a failed lookup leaves
            // it naming that child. For example, if answer_card is found but answer_label is not,
            // the exception names answer_label.
            missingId = R.id.answer_label;
            AppCompatTextView answerLabel = (AppCompatTextView) ViewBindings.findChildViewById(itemView, R.id.answer_label);
            if (answerLabel != null) {
                missingId = R.id.question_card;
                CardView questionCard = (CardView) ViewBindings.findChildViewById(itemView, R.id.question_card);
                if (questionCard != null) {
                    missingId = R.id.question_label;
                    AppCompatTextView questionLabel = (AppCompatTextView) ViewBindings.findChildViewById(itemView, R.id.question_label);
                    if (questionLabel != null) {
                        missingId = R.id.show_answer;
                        AppCompatImageView showAnswer = (AppCompatImageView) ViewBindings.findChildViewById(itemView, R.id.show_answer);
                        if (showAnswer != null) {
                            // The root is cast to LinearLayoutCompat, so the layout's root must be
                            // that type or a ClassCastException follows.
                            ListFaqItemBinding binding = new ListFaqItemBinding((LinearLayoutCompat) itemView, answerCard, answerLabel, questionCard, questionLabel, showAnswer);
                            return new FaqViewHolder(binding);
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final FaqViewHolder faqHolder = (FaqViewHolder) holder;
        final FaqItem data = this.items.get(position);
        faqHolder.questionLabel.setText(data.question);
        faqHolder.answerLabel.setText(data.answer);
        // The row's tag is set to the item's id on every bind, replacing whatever a recycled row
        // carried.
        faqHolder.itemView.setTag(data.id);
        // Both branches set visibility and icon, because a recycled row may still show the other
        // state from an earlier item.
        if (data.expanded) {
            faqHolder.answerCard.setVisibility(View.VISIBLE);
            faqHolder.showAnswerIcon.setImageResource(R.drawable.ic_arrow_up_group_collapse);
        } else {
            faqHolder.answerCard.setVisibility(View.GONE);
            faqHolder.showAnswerIcon.setImageResource(R.drawable.ic_arrow_group_expand);
        }
        // A new listener per bind captures this bind's position; if items shift without a rebind,
        // the listener reports the old position.
        faqHolder.questionCard.setOnClickListener(new FaqItemClickListener(this, faqHolder, position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows instead of failing.
        return this.items != null ? this.items.size() : 0;
    }
}
