/*
 * Hosts one fragment, chosen by the launching intent's action, under a custom toolbar with a back
 * arrow. onCreate makes the status and navigation bars transparent. It maps "fragment_share" to a
 * ShareFragment and "fragment_privacy" to a WebFragment, and records the matching title in
 * titleRes before copying it to the toolbar's title view. Any other action leaves the container
 * empty and keeps the default title.
 */
package app.forcestop.ui.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.cookiedevs.killapps.R
import databinding.ActivitySlideFragmentBaseBinding
import fragments.ShareFragment
import fragment.WebFragment
import statusbar.StatusBarUtils
import window.WindowHelper

class SlideFragmentBaseActivity : BaseActivity() {

    /**
     * Default title, kept when the intent action matches neither branch of the when below.
     */
    private var titleRes = org.libpag.R.string.app_name

    private val binding: ActivitySlideFragmentBaseBinding by lazy {
        ActivitySlideFragmentBaseBinding
            .inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        WindowHelper.setTransparentStatusBar(getWindow(), true)
        setContentView(binding.root)

        StatusBarUtils.setStatusBarColor(this, resources.getColor(com.ralrolio.sdk.R.color.transparent), 0)
        StatusBarUtils.setNavigationBarColor(this, com.ralrolio.sdk.R.color.transparent)

        intent?.let {
            val fragmentManager = supportFragmentManager
            var fragment: Fragment? = null
            val transaction = fragmentManager.beginTransaction()

            // Only these two actions choose a fragment. For any other action, fragment stays null
            // and nothing is committed.
            when (it.action) {


                "fragment_share" -> {
                    titleRes = R.string.slide_menu_item_share

                    fragment = ShareFragment()
                }

                "fragment_privacy" -> {
                    titleRes = R.string.slide_menu_item_privacy

                    fragment = WebFragment("https://privacy.example/privacy-policy", WebViewListener())
                }
            }

            // toolbar
            setSupportActionBar(binding.toolbar)
            supportActionBar?.apply {
                setHomeAsUpIndicator(R.mipmap.ic_back)
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                // The built-in title is hidden because the title is drawn in
                // binding.actionBarTitle instead.
                setDisplayShowTitleEnabled(false)
            }

            // Read after the when, so it reflects whichever branch set titleRes.
            binding.actionBarTitle.text = resources.getText(titleRes)

            // The transaction was begun above but is committed only when a fragment was chosen.
            fragment?.let {
                transaction.replace(R.id.container, it)
                transaction.commit()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow closes this screen instead of navigating to a parent
            // activity.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
