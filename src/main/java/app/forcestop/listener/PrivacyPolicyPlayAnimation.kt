/*
 * Waits 200 ms, then plays the privacy lines PAG animation from the assets on the main thread,
 * inside the fragment's view.
 */
package app.forcestop.listener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.libpag.PAGFile

class PrivacyPolicyPlayAnimation(private val activity: PrivacyPolicyConfirmFragment) {

    suspend fun playAnimation(coroutineScope: CoroutineScope) {
        delay(200)
        //启动播放
        coroutineScope.launch(Dispatchers.Main) {
            val angelLinesPlayer = PrivacyLinesPlayer(activity)
            angelLinesPlayer.play()
        }
    }

    private class PrivacyLinesPlayer(private val activity: PrivacyPolicyConfirmFragment) {
        fun play() {
            // The PAG file is loaded from the fragment's context assets, so this needs the
            // fragment to be attached.
            val pagFile: PAGFile = PAGFile.Load(
                activity.requireContext().assets,
                "privacy_lines.pag"
            )

            //只播放一次
            with(activity.binding.pagPrivacyLines) {
                setComposition(pagFile)
                setRepeatCount(1)
                play()
            }
        }
    }

}
