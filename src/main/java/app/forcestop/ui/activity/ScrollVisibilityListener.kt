package app.forcestop.ui.activity

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cookiedevs.killapps.databinding.ForceKillBinding

class ScrollVisibilityListener(val binding: ForceKillBinding) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val layoutManager =
            recyclerView.layoutManager as LinearLayoutManager
        // The to-top button is hidden while the first row is visible and shown otherwise. It is rechecked on
        // each scroll-state change.
        binding.toTop.visibility =
            if (layoutManager.findFirstVisibleItemPosition() == 0) View.GONE else View.VISIBLE
    }
}
