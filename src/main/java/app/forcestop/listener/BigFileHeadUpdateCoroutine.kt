/*
 * Formats a big file item's total with its unit and hands the text to the head block as the scan
 * result.
 */
package app.forcestop.listener

import app.forcestop.ui.widget.view.BigFileCleanHeadBlock
import app.forcestop.model.BigFileItem
import app.media.search.FormatUtil

suspend fun bigFileHeadUpdate(manageBlock: BigFileCleanHeadBlock, item: BigFileItem) {
    val path = FormatUtil.formatSize(item.total, item.unit)
    manageBlock.scanFinish(path)
}
