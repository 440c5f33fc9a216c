/*
 * Passes the item's total, formatted with its unit, to the picture block's scanFinish. Nothing
 * happens when binding or the block is null.
 */
package app.forcestop.listener

import app.forcestop.model.BigFileItem
import app.forcestop.ui.activity.BigFilesActivity
import app.media.search.FormatUtil

internal class BigFileCleanCoroutine(
    private val activity: BigFilesActivity,
    private val item: BigFileItem
) {

    suspend operator fun invoke() {
        activity.binding?.bigFilePicture?.scanFinish(FormatUtil.formatSize(item.total, item.unit))
    }

}
