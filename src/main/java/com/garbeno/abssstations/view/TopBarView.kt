/*
 * Drives a top bar that shows the current title, subtitle or elapsed time, a level meter, an icon
 * and a play button. The attributes read at construction fix the layout and whether a chronometer
 * replaces the subtitle, and every view reference is looked up once then. Each playback state set
 * on the view goes through applyPlaybackState, which resets the button, meter and timer and then
 * turns on only the parts that state needs. Setting a presenter fills the texts and the icon, and
 * the click listener is forwarded to the play button.
 */
package com.garbeno.abssstations.view

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Chronometer
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding
import ar.unifetv.app.R
import app.links.DownloadableImage
import app.ui.binding.TopBarLeftViewBinding
import app.ui.binding.TopBarRightViewBinding
import com.garbeno.abssstations.manager.PlaybackState
import app.images.ImageAdapter

class TopBarView(context: Context, attrs: AttributeSet) : BaseTopBarView(context, attrs) {
    private lateinit var binding: ViewDataBinding
    private lateinit var titleView: TextView
    private lateinit var subtitleView: TextView
    private lateinit var timeView: Chronometer
    internal lateinit var vuView: VUView
    private lateinit var iconView: ImageView
    private lateinit var buttonPlay: ImageButton
    /**
     * Time in milliseconds between setVuActive(true) and the first run of vuUpdater.
     */
    internal val vuDelay = 70L

    internal val vuHandler = Handler(Looper.getMainLooper())
    /**
     * Runs only on vuHandler, so clearing that handler stops every pending meter update without
     * touching other posted work.
     */
    private val vuUpdater = VuLevelUpdater(this)

    private var side: BarSide = BarSide.START;
    private var showChronometer: Boolean = false;

    init {
        applyAttributes(attrs, 0)
    }

    private fun applyAttributes(attrs: AttributeSet, defStyle: Int) {
        context.obtainStyledAttributes(attrs, R.styleable.TopBarView, defStyle, 0).let { a ->
            side = BarSide.values()[a.getInt(1, 0)]
            showChronometer = a.getBoolean(0, false)
            // The typed array is recycled before inflating, so all attribute reads must stay above
            // this line.
            a.recycle()
        }
        val inflater = LayoutInflater.from(context)
        // Both layouts must contain every id looked up below, because the fields are lateinit and
        // are read without checks.
        binding = if (side == BarSide.START)
            TopBarLeftViewBinding.inflate(inflater, this, true)
        else
            TopBarRightViewBinding.inflate(inflater, this, true)
        val root = binding.root
        titleView = root.findViewById(R.id.tvTitle)
        subtitleView = root.findViewById(R.id.tvSubtitle)
        timeView = root.findViewById(R.id.tvTime)
        vuView = root.findViewById(R.id.vuView)
        iconView = root.findViewById(R.id.ivIcon)
        buttonPlay = root.findViewById(R.id.btnPlay)
        titleView.isAllCaps = true
        // Time and subtitle start invisible, and animateTexts fades in whichever one is shown when
        // a station plays.
        timeView.alpha = 0f
        subtitleView.alpha = 0f
        vuView.setMaximalValue(100)
        if (showChronometer) {
            subtitleView.visibility = GONE
            timeView.visibility = VISIBLE
        } else {
            subtitleView.visibility = VISIBLE
            timeView.visibility = GONE
        }
    }

    private fun setVuActive(active: Boolean) {
        if (active) {
            // Posts vuUpdater once after vuDelay; any repeating must come from vuUpdater itself.
            vuHandler.postDelayed(
                vuUpdater,
                vuDelay,
            )
            vuView.visibility = VISIBLE
        } else {
            // Stop all pending callbacks immediately
            vuHandler.removeCallbacksAndMessages(null)
            vuView.visibility = GONE
        }
    }

    private fun applyPlaybackState(state: PlaybackState) {
        // Stops a loading spin left over from the previous state before the new state picks its
        // own icon.
        cancelButtonAnimation()
        // Always clears the meter first, so PLAYING turns it back on from a clean handler and
        // never queues a second copy of vuUpdater.
        setVuActive(false)
        // The button stays disabled for 600 ms after each state change. The re-enable is posted on
        // mHandler, not vuHandler, so clearing the VU callbacks never cancels it.
        buttonPlay.isEnabled = false

        when (state) {
            PlaybackState.UNKNOWN, PlaybackState.IDLE -> {
                buttonPlay.setImageResource(R.drawable.selector_playbutton)
                animateTexts(false)
                stopTimer()
            }

            PlaybackState.LOADING -> {
                buttonPlay.setImageResource(R.drawable.selector_loadingbutton)
                startLoadingAnimation()
                stopTimer()
            }

            PlaybackState.PLAYING -> {
                buttonPlay.setImageResource(R.drawable.selector_stopbutton)
                setVuActive(true)
                animateTexts(true)
                startTimer()
            }

            else -> {}
        }
        mHandler.postDelayed({
            buttonPlay.isEnabled = true
        }, 600)
    }

    private fun animateTexts(stationSelected: Boolean): Unit {
        // Heights are read when the call is made; before layout they are 0, and the texts then do
        // not move.
        val titleHeight = titleView.height.toFloat()
        val subtitleHeight =
            (if (showChronometer) timeView.height else subtitleView.height).toFloat()
        val titleTargetY: Float
        val subtitleTargetY: Float
        val subtitleTargetAlpha: Float
        if (stationSelected) {
            // Moves the title up by half its height and the subtitle down by half its own, for
            // example 40 and 30 pixel views give -20 and 15.
            titleTargetY = -(titleHeight / 2f)
            subtitleTargetY = subtitleHeight / 2f
            subtitleTargetAlpha = 1f
        } else {
            titleTargetY = 0f
            subtitleTargetY = 0f
            subtitleTargetAlpha = 0f
        }
        titleView.animate()
            ?.translationY(titleTargetY)
            ?.setDuration(300)
            ?.setInterpolator(AccelerateDecelerateInterpolator())
            ?.setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) {
                    // The new title is applied only once the slide finishes, so the old text moves
                    // out before it changes.
                    titleView.text = mPresenter?.title
                }

                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
            })
        if (showChronometer) {
            // This branch sets no listener, so the chronometer keeps its own text and only moves
            // and fades.
            ViewCompat.animate(timeView)
                .alpha(subtitleTargetAlpha)
                .translationY(subtitleTargetY)
                .setDuration(300)
                .setInterpolator(AccelerateDecelerateInterpolator())
        } else {
            subtitleView.animate()
                ?.translationY(subtitleTargetY)
                ?.alpha(subtitleTargetAlpha)
                ?.setDuration(300)
                ?.setInterpolator(AccelerateDecelerateInterpolator())
                ?.setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) = Unit
                    override fun onAnimationEnd(animation: Animator) {
                        subtitleView.text = mPresenter?.subtitle
                    }

                    override fun onAnimationCancel(animation: Animator) = Unit
                    override fun onAnimationRepeat(animation: Animator) = Unit
                })
        }
    }

    private fun startTimer() {
        if (!showChronometer) {
            return
        }
        // Resets the base to now, so each PLAYING state counts from zero.
        timeView.base = SystemClock.elapsedRealtime()
        timeView.start()
    }

    private fun startLoadingAnimation() {
        val anim = AnimationUtils.loadAnimation(context, R.anim.refresh_rotate).apply {
            // Spins until cancelButtonAnimation runs on the next state change.
            repeatCount = Animation.INFINITE
        }
        buttonPlay.startAnimation(anim)
    }

    private fun stopTimer() {
        if (!showChronometer) {
            return
        }
        // Freezes the display; the base is reset only by the next startTimer.
        timeView.stop()
    }

    private fun cancelButtonAnimation() {
        buttonPlay.animation?.cancel()
    }

    override var listener: TopBarListener?
        get() = super.listener
        set(listener) {
            super.listener = listener
            if (listener == null)
                buttonPlay.setOnClickListener(null)
            else
                buttonPlay.setOnClickListener {
                    // The listener is read at click time, so a later change takes effect without
                    // setting the click handler again.
                    mListener?.onPlayClick(false)
                }
        }

    override var playbackState: PlaybackState
        get() = super.playbackState
        set(state) {
            super.playbackState = state
            // Passes the value stored by the base class, so any change the base setter makes is
            // what gets applied.
            applyPlaybackState(mPlaybackState)
        }

    override var presenter: TopBarViewPresenter?
        get() = super.presenter
        set(presenter) {
            super.presenter = presenter
            titleView.text = title
            subtitleView.text = subtitle
            // With no presenter an empty DownloadableImage is passed, so the icon is still
            // reloaded and does not keep the previous image.
            ImageAdapter.loadImage(iconView, presenter?.downloadableImage ?: DownloadableImage(null, 0))
        }
}
