/*
 * Process-wide holder of two LiveData flags, one for playing and one for finished, created once,
 * lazily, under a lock.
 */
package app.forcestop.helper

import androidx.lifecycle.MutableLiveData

class AnimationStateHolder private constructor() {

    val playing = MutableLiveData<Boolean>()
    val finished = MutableLiveData<Boolean>()

    /**
     * Returns the same finished object, so observers of either see the same values.
     */
    val completed
        get() = finished

    companion object {
        private val lazyInstance: Lazy<AnimationStateHolder> =
            lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { AnimationStateHolder() }
        @JvmStatic
        fun getInstance(): AnimationStateHolder = lazyInstance.value
    }
}
