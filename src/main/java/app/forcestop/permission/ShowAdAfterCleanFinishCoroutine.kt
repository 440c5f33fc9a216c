/*
 * Shows the big-file clean result ad through FunctionEndingHelper, with a callback that does
 * nothing afterwards.
 */
package app.forcestop.permission

import app.forcestop.helper.FunctionEndingHelper

object ShowAdAfterCleanFinishCoroutine {
    object CleanResultCallback : () -> Unit {
        override fun invoke() {}
    }

    fun showAdAfterCleanFinish() {
        FunctionEndingHelper().showAdThen("i_bigfile_clean_result", CleanResultCallback)
    }
}
