/*
 * Shows an FAQ as a vertical list of question and answer pairs that expand when tapped.
 * onCreateView pairs two string-array resources by index into FaqItem objects, with only the first
 * item expanded. onViewCreated hands that list to a FaqAdapter whose click listener flips the
 * tapped item and redraws that row. onResume pads the list so it stays clear of the navigation
 * bar.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cookiedevs.killapps.databinding.ActivityBinding;

import com.cookiedevs.killapps.R;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.internal.Intrinsics;

import model.FaqItem;

import androidx.viewbinding.ViewBindings;

import adapters.FaqAdapter;

import java.util.ArrayList;
import java.util.List;

public final class FaqFragment extends Fragment {

    public ActivityBinding mBinding;
    public final List<FaqItem> items = new ArrayList<>();
    public FaqAdapter adapter;
    public final static int initialPosition = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The view is inflated without a parent and without attaching; the fragment manager adds
        // the returned root.
        View view = inflater.inflate(R.layout.fragment_faq, null, false);
        int i = R.id.faq_recycler;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        mBinding = new ActivityBinding((FrameLayout) view, recyclerView);
        String[] answerArray = getResources().getStringArray(R.array.answer);
        Intrinsics.checkNotNullExpressionValue(answerArray, "resources.getStringArray(R.array.answer)");
        String[] questionArray = getResources().getStringArray(R.array.question);
        Intrinsics.checkNotNullExpressionValue(questionArray, "resources.getStringArray(R.array.question)");
        // The loop runs over the questions, so the answer array needs at least as many entries.
        // For example, 5 questions with 4 answers throws ArrayIndexOutOfBoundsException at index
        // 4.
        int size = questionArray.length;
        for (int index = 0; index < size; index++) {
            String question = questionArray[index];
            Intrinsics.checkNotNullExpressionValue(question, "questionArray[i]");
            String answer = answerArray[index];
            Intrinsics.checkNotNullExpressionValue(answer, "answerArray[i]");
            // Only index 0 starts expanded.
            this.items.add(new FaqItem(index, question, answer, index == 0));
        }
        FrameLayout root = mBinding.root;
        Intrinsics.checkNotNullExpressionValue(root, "mBinding.root");
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FaqAdapter adapter = new FaqAdapter(this.items);
        this.adapter = adapter;
        adapter.listener = new FaqAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View v, int position) {
                // XOR with true flips expanded, so each tap toggles between open and closed.
                FaqFragment.this.items.get(position).expanded ^= true;
                // Rebinds only the tapped row so it shows its new state.
                FaqFragment.this.adapter.notifyItemRangeChanged(position, 1);
            }
        };
        mBinding.recycler.setAdapter(this.adapter);
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    @Override
    public void onResume() {
        super.onResume();
        FrameLayout root = mBinding.root;
        // Installed again on every resume: the list keeps clear of the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            // Bottom padding equals the navigation bar height. The insets are returned unconsumed,
            // so child views still receive them.
            v.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom);
            return insets;
        });
    }

}
