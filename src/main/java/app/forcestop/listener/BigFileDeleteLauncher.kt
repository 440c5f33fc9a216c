/*
 * No-argument action that launches bigFileDeleteCoroutine in the activity's lifecycleScope, tying
 * that work to the activity's lifecycle.
 */
package app.forcestop.listener

import androidx.lifecycle.lifecycleScope
import app.forcestop.ui.activity.BigFileDetailActivity
import kotlinx.coroutines.launch

class BigFileDeleteLauncher(private val activity: BigFileDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch {
            bigFileDeleteCoroutine(activity)
        }
    }
}
