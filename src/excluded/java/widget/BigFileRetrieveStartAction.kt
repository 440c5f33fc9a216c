/*
 * Puts the big-file head card into its busy state. It blocks taps, shows a placeholder name and
 * the cleaning icon, and starts the block's rotation animator when present.
 */
package widget

import app.forcestop.ui.widget.view.BigFileCleanHeadBlock
import com.cookiedevs.killapps.R
import h2.BigFileDialogDismissAction
import kotlinx.coroutines.CoroutineScope

internal class BigFileRetrieveStartAction(
    private val binding: BigFileDialogDismissAction,
    private val block: BigFileCleanHeadBlock
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Stays unclickable until the finish action sets this back to true.
        binding.root.isClickable = false
        binding.tvBigFileName.text = "- - -"
        binding.ivState.setImageResource(R.drawable.icon_junk_cleaning)
        block.rotateAnimator?.start()
    }
}
