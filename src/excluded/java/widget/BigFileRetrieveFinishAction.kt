/*
 * Puts the big-file head card back into its idle state after a retrieve. It re-enables clicks,
 * stops the block's rotation animator if there is one, and shows the arrow icon.
 */
package widget

import app.forcestop.ui.widget.view.BigFileCleanHeadBlock
import com.cookiedevs.killapps.R
import h2.BigFileDialogDismissAction
import kotlinx.coroutines.CoroutineScope

internal class BigFileRetrieveFinishAction(
    private val binding: BigFileDialogDismissAction,
    private val block: BigFileCleanHeadBlock
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        binding.root.isClickable = true
        block.rotateAnimator?.cancel()
        binding.ivState.run {
            // Cancelling leaves the icon at whatever angle the animation had reached, so the
            // rotation is reset explicitly.
            rotation = 0.0f
            setImageResource(R.drawable.ic_blue_arrow)
        }
    }
}
