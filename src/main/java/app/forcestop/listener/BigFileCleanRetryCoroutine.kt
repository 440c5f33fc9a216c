package app.forcestop.listener

import app.forcestop.ui.widget.view.BigFileCleanHeadBlock
import app.forcestop.model.BigFileItem
import app.media.search.FormatUtil

class BigFileCleanRetryCoroutine(
    private val view: BigFileCleanHeadBlock,
    private val item: BigFileItem
) {

    suspend fun run() {
        // The head block gets the size with its unit.
        val next = FormatUtil.formatSize(
            item.total,
            item.unit
        )
        view.scanFinish(next)
    }
}
