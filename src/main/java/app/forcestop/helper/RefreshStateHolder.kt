package app.forcestop.helper

import androidx.lifecycle.MutableLiveData

/**
 * Shared request to reload the toolkit tab's recently used tools: true asks for a reload, and the
 * observer that runs it sets false again.
 */
class RefreshStateHolder private constructor() {

    @JvmField
    val refreshRequested = MutableLiveData<Boolean>()

    companion object {
        private val holder by lazy { RefreshStateHolder() }

        @JvmStatic
        fun getInstance(): RefreshStateHolder = holder
    }
}
