package app.forcestop.listener

import app.forcestop.ui.widget.view.BigFileCleanHeadBlock
import bigfiles.BigFileItem
import paths.PathUtils

class BigFileCleanCoroutine2(val view: BigFileCleanHeadBlock, val item: BigFileItem) {

    suspend fun run() {
        // The head block gets the full path, joined from the item's directory and file name.
        val next = PathUtils.joinPath(
            item.filePath,
            item.fileName
        )
        view.scanFinish(next)
    }
}
