/*
 * Draws the header card of the big-file cleaning screen. The card's icon, icon colour and title
 * come from XML attributes. A loading icon spins while a retrieval is running. The constructor
 * posts RETRIEVE_START to a LiveData observed with the host activity as lifecycle owner.
 * scanFinish later posts RETRIEVE_FINISH and writes the size text, and onStateChanged starts or
 * ends the rotation on the main thread for each state.
 */
package app.forcestop.ui.widget.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData

import com.cookiedevs.killapps.R
import com.google.android.material.card.MaterialCardView

import com.cookiedevs.killapps.databinding.BigFileCleanHeadBlockBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 大文件清理界面顶部扫描块
 */
class BigFileCleanHeadBlock(context: Context, attrs: AttributeSet?) :
    MaterialCardView(context, attrs, 0) {
    /**
     * This is the default icon-card colour, replaced by styled attribute index 1 when it is set.
     */
    private var cardColor = Color.parseColor("#993703E2")

    private var title: String = ""

    private var iconResId: Int = R.drawable.ic_big_file_picture

    /**
     * The first access inflates the layout through the lazy view, which attaches it to this card,
     * and then binds to it.
     */
    private val binding: BigFileCleanHeadBlockBinding by lazy {
        BigFileCleanHeadBlockBinding.bind(view)
    }
    private val view: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.big_file_clean_head_block, this, true)
    }

    private val stateLiveData = MutableLiveData<RetrieveState>()

    /**
     * This animator is shared by onStateChanged, which starts and ends it.
     */
    private var rotateAnimator: ObjectAnimator? = null


    enum class RetrieveState {
        RETRIEVE_START,
        RETRIEVE_FINISH
    }

    init {
        // The indexes are positions in R.styleable.BigFileCleanHeadBlock: 0 is the icon, 1 the
        // colour, 2 the title. Reordering that array breaks these reads.
        context.obtainStyledAttributes(attrs, R.styleable.BigFileCleanHeadBlock).apply {
            cardColor = getColor(1,
                Color.parseColor("#993703E2"))
            title =
                getString(2).toString()
            iconResId =
                getResourceId(0,
                    R.drawable.ic_big_file_picture)
            recycle()
        }
        // Each turn takes 600 ms. A repeatCount of -1 equals ObjectAnimator.INFINITE, so the spin
        // continues until end() is called.
        rotateAnimator = ObjectAnimator.ofFloat(binding.ivLoading, "rotation", 0f, 360f).apply {
            duration = 600
            repeatCount = -1
        }
        binding.cardIcon.apply {
            setCardBackgroundColor(cardColor)
        }
        binding.ivIcon.setImageResource(iconResId)
        binding.tvTitle.text = title
        binding.cardRoot.apply {
            setCardBackgroundColor(Color.parseColor("#1A1D45"))
            radius = 24f
        }
        // postValue delivers the start state later on the main thread, once the observer below is
        // active. The cast requires the card's context to be an AppCompatActivity.
        stateLiveData.postValue(RetrieveState.RETRIEVE_START)
        stateLiveData.observe(binding.cardRoot.context as AppCompatActivity) { state ->
            onStateChanged(this, state)
        }

    }

    /**
     * The finish state is posted from the IO dispatcher, and the switch to Main is needed because
     * the size TextView may only be touched there.
     */
    suspend fun scanFinish(size: String) {
        withContext(Dispatchers.IO) {
            stateLiveData.postValue(
                RetrieveState.RETRIEVE_FINISH
            )
            withContext(Dispatchers.Main) {
                // This sets the text only. The spinner is stopped separately, when the observer
                // receives RETRIEVE_FINISH.
                binding.tvSize.text = size
            }
        }
    }

    companion object {
        /** Shows the spinner while the block's size is retrieved and stops it when the size is in. */
        @JvmStatic
        fun onStateChanged(block: BigFileCleanHeadBlock, state: RetrieveState) {
            when (state) {
                RetrieveState.RETRIEVE_START -> {
                    // 开始检索时显示并转动加载图标
                    val headBinding = block.binding
                    // Both branches dispatch to Main, so they are correct even if the state
                    // arrives on another thread.
                    GlobalScope.launch(Dispatchers.Main) {
                        headBinding.ivLoading.visibility = View.VISIBLE
                        block.rotateAnimator?.start()
                    }
                }
                RetrieveState.RETRIEVE_FINISH -> {
                    // 检索结束时停止转动
                    GlobalScope.launch(Dispatchers.Main) {
                        // end() moves the animation to its final value, 360°, and stops the
                        // repeating.
                        block.rotateAnimator?.end()
                    }
                }
            }
        }
    }

}
