/*
 * Restyles the custom views of MainActivity2's tabs and keeps the activity's tab index in step
 * with the selected tab. Unselecting a tab dims it: its label and card get the unselected colours
 * and its icon drops to half opacity. Selecting a tab gives the label and card the selected
 * colours and returns the icon to full opacity. Reselecting a tab does nothing.
 */
package app.forcestop.listener

import android.graphics.Color
import com.cookiedevs.killapps.R
import com.google.android.material.card.MaterialCardView

class MainTabSelectedListener constructor(private val activity: app.forcestop.ui.activity.MainActivity2) : com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: com.google.android.material.tabs.TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: com.google.android.material.tabs.TabLayout.Tab?) {
        // Tabs without a custom view are skipped. Each findViewById result is used without a null
        // check, so the custom layout must contain all three ids.
        tab?.customView?.run {
            val tvMainTabName = this.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tv_main_tab_name)
            tvMainTabName.setTextColor(Color.parseColor("#475E6BFF"))
            val cardMainTab = this.findViewById<MaterialCardView>(R.id.card_main_tab)
            cardMainTab.setCardBackgroundColor(Color.parseColor("#3F14151D"))
            val ivMainTab = this.findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.iv_main_tab)
            ivMainTab.alpha = 0.5f
        }
    }

    override fun onTabSelected(tab: com.google.android.material.tabs.TabLayout.Tab?) {
        tab?.customView?.run {
            val tvMainTabName = this.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tv_main_tab_name)
            tvMainTabName.setTextColor(Color.parseColor("#9E5991F7"))
            val cardMainTab = this.findViewById<MaterialCardView>(R.id.card_main_tab)
            cardMainTab.setCardBackgroundColor(Color.parseColor("#9E5E6BFF"))
            val ivMainTab = this.findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.iv_main_tab)
            ivMainTab.alpha = 1f
        }
        // The index is written only when it differs from the selected position, so observers of it
        // are not notified again for a selection it already holds.
        if (activity.getBinding().tabLayout.selectedTabPosition != activity.getTabIndex().value) {
            activity.getTabIndex().value = activity.getBinding().tabLayout.selectedTabPosition
        }
    }
}
