package app.forcestop.listener

import app.forcestop.ui.widget.view.BigFileCleanHeadBlock
import model.BigFileItem

suspend fun bigFileHeadUpdate(manageBlock: BigFileCleanHeadBlock, item: BigFileItem) {
    // parentPath is joined to the name with no separator, so it must already end with one.
    val path = "${item.parentPath}${item.name}"
    manageBlock.scanFinish(path)
}
