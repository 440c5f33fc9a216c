package app.forcestop.listener

import app.forcestop.model.BigFileItem
import app.forcestop.ui.widget.view.BigFileCleanHeadBlock
import app.forcestop.util.PathUtils

/**
 * 刷新头部区块
 */
internal class BigFileHeadCoroutine(
    private val block: BigFileCleanHeadBlock, private val item: BigFileItem
) {

    suspend operator fun invoke() {
        // Formats size with its unit for the finished header.
        block.scanFinish(PathUtils.format(item.size, item.unit))
    }

}
