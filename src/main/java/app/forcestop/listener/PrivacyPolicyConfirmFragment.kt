/*
 * Shows the privacy policy confirm page. It logs a show event, starts the page animation on the
 * main thread, plays an icon animation and gives the three text links click listeners with indexes
 * 0, 1 and 2.
 */
package app.forcestop.listener

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import com.cookiedevs.killapps.databinding.ActivityPrivacyPolicyConfirmBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.libpag.PAGFile

class PrivacyPolicyConfirmFragment : Fragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Inflated once from the fragment's own inflater, without the container, and the same root is
     * returned on every onCreateView.
     */
    val binding by lazy {
        ActivityPrivacyPolicyConfirmBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logEvent("privacy_confirm_page_show")
        // lifecycleScope belongs to the fragment, so the animation coroutine is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            PrivacyPolicyPlayAnimation(this@PrivacyPolicyConfirmFragment).playAnimation(this)
        }

        // 装载图标动画
        binding.pagIcon.setComposition(
            PAGFile.Load(
                requireContext().assets, "privacy_icon.pag"
            )
        )

        binding.pagIcon.setRepeatCount(0)
        binding.pagIcon.play()

        binding.and.setOnClickListener(PrivacyPolicyClickListener(this, DEFAULT_INDEX))
        binding.privacyPolicy.setOnClickListener(PrivacyPolicyClickListener(this, DEFAULT_INDEX + 1))
        binding.service.setOnClickListener(PrivacyPolicyClickListener(this, DEFAULT_INDEX + 2))
    }
}
