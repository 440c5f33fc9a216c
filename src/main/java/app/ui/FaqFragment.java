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
        View view = inflater.inflate(R.layout.fragment_faq, null, false);
        int i = R.id.faq_recycler;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerView == null) {
            // The message names the resource of the missing view.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        mBinding = new ActivityBinding((FrameLayout) view, recyclerView);
        String[] answerArray = getResources().getStringArray(R.array.answer);
        Intrinsics.checkNotNullExpressionValue(answerArray, "resources.getStringArray(R.array.answer)");
        String[] questionArray = getResources().getStringArray(R.array.question);
        Intrinsics.checkNotNullExpressionValue(questionArray, "resources.getStringArray(R.array.question)");
        // Questions drive the count. The answer array needs at least as many entries, or the
        // indexing below throws.
        int size = questionArray.length;
        for (int i2 = 0; i2 < size; i2++) {
            List<FaqItem> list = this.items;
            String str = questionArray[i2];
            Intrinsics.checkNotNullExpressionValue(str, "questionArray[i]");
            String str2 = answerArray[i2];
            Intrinsics.checkNotNullExpressionValue(str2, "answerArray[i]");
            // The index doubles as the item's id. Only the first item starts expanded.
            list.add(new FaqItem(i2, str, str2, i2 == 0));
        }
        FrameLayout frameLayout = (FrameLayout) mBinding.root;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "mBinding.root");
        return frameLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FaqAdapter adapter = new FaqAdapter(this.items);
        this.adapter = adapter;
        adapter.listener = new FaqAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View v, int position) {
                // The adapter was built on this same list, so position indexes items directly. The
                // flag is flipped and only that one row is rebound.
                FaqFragment.this.items.get(position).expanded ^= true;
                FaqFragment.this.adapter.notifyItemRangeChanged(position, 1);
            }
        };
        RecyclerView b = (RecyclerView) mBinding.recycler;
        b.setAdapter(this.adapter);
        ((RecyclerView) mBinding.recycler).setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    @Override
    public void onResume() {
        super.onResume();
        FrameLayout frameLayout = (FrameLayout) mBinding.root;
        // Installed again on every resume: the list keeps clear of the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(frameLayout, (v, insets) -> {
            v.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom);
            return insets;
        });
    }

}
