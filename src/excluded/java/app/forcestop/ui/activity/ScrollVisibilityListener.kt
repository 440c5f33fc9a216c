package app.forcestop.ui.activity

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import databinding.ForceKillBinding

class ScrollVisibilityListener(val binding: ForceKillBinding) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val layoutManager =
            recyclerView.layoutManager as LinearLayoutManager
        // The to-top button is hidden when V0() returns 0 and shown otherwise. It is rechecked on
        // each scroll-state change.
        binding.toTop.visibility =
            if (layoutManager.V0() == 0) View.GONE else View.VISIBLE
    }
}
