/*
 * Shows a welcome screen with a toolbar and navigation drawer, then hands off to MainActivity when
 * the user taps clear or presses back. A counter in private preferences is read in onCreate and
 * lowered in onDestroy, so only the first launch shows the screen. Later launches forward to
 * MainActivity at once. Whenever insets arrive, the content's bottom margin grows by the
 * navigation bar height.
 */
package app.forcestop.ui.activity

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import com.cookiedevs.killapps.R
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import com.cookiedevs.killapps.databinding.WelcomeBinding

class WelcomeActivity : AppCompatActivity() {
    private val binding: WelcomeBinding by lazy {
        WelcomeBinding.inflate(layoutInflater)
    }

    private var popNum = 0

    /**
     * This is read once on first use, so it keeps the layout's original margin. The insets
     * listener adds the bar height to that base each time instead of stacking it.
     */
    private val bottomMargin by lazy {
        val layoutParams = binding.content.layoutParams
        (layoutParams as ConstraintLayout.LayoutParams).bottomMargin
    }

    private val drawerToggle by lazy {
        ActionBarDrawerToggle(this, binding.drawer, binding.toolbar,
            R.string.open_drawer, R.string.close_drawer)
    }

    private lateinit var sp: SharedPreferences

    /**
     * Back skips the default behaviour and always continues into MainActivity, finishing this
     * screen.
     */
    override fun onBackPressed() {
        BackPressHandler.handle()
        openMainActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(window, true)

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(false)

        binding.drawer.addDrawerListener(drawerToggle)

        sp = getSharedPreferences("check-time", MODE_PRIVATE).also {
            popNum = it.getInt("pop_num", 0)
        }

        // The counter is lowered on every destroy; once it is negative the welcome screen is skipped.
        if (popNum < 0) {
            openMainActivity()
        }

        binding.clear.requestFocus()

        binding.clear.setOnClickListener { openMainActivity() }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Aligns the drawer indicator with the drawer's restored open or closed state.
        drawerToggle.syncState()
    }

    override fun onResume() {
        super.onResume()
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            // The content keeps its own bottom margin plus the navigation bar's height.
            val layoutParams = binding.content.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = bottomMargin + insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            binding.content.layoutParams = layoutParams
            insets
        }
    }

    private fun openMainActivity() {
        startActivity(Intent(this@WelcomeActivity, MainActivity::class.java))
        // MainActivity gets no enter animation, and this screen leaves with welcome_exit.
        overridePendingTransition(0, R.anim.welcome_exit)
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.main_activity_action_bar, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs whether the screen was shown or skipped, so the stored value drops by one for
        // each destroyed instance.
        sp.edit().putInt("pop_num", popNum - 1).apply()
    }
}
