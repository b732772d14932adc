/*
 * Top-bar view showing a title, a subtitle or chronometer, and a play button, all driven by the
 * playback state. Setting playbackState swaps the button icon, spins it while loading and starts
 * or stops the chronometer. It also slides the labels in for PLAYING and out for IDLE or UNKNOWN.
 * Each state change disables the button and re-enables it 600 ms later. Setting the listener
 * reveals the button and forwards taps, and setting the presenter copies its title and subtitle
 * into the labels.
 */
package com.garbeno.abssstations.view

import android.animation.Animator
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import ar.unifetv.app.R
import com.garbeno.abssstations.manager.PlaybackState
import app.ui.binding.TopBarLabelsBinding

class TopBarLabelsView(
    context: Context, attrs: AttributeSet
) : BaseTopBarView(context, attrs) {

    /**
     * Assigned during construction by applyAttributes; every other member reads it.
     */
    private lateinit var binding: TopBarLabelsBinding

    /**
     * Picks tvTime or tvSubtitle as the secondary label and gates starting and stopping the
     * chronometer.
     */
    private var chronometerEnabled: Boolean = false

    /**
     * Delay in ms before both label slides begin.
     */
    private val startDelay = 600L

    init {
        applyAttributes(attrs, 0)
    }

    private fun applyAttributes(attrs: AttributeSet, defStyleAttr: Int) {
        //inflate top bar and save all views as binding object
        binding = TopBarLabelsBinding.inflate(LayoutInflater.from(context), this, true)

        //  Initialize invisible views
        binding.apply {
            // Secondary labels start transparent and the play button hidden until a listener is
            // set.
            tvSubtitle.alpha = 0f
            tvSubtitle.visibility = INVISIBLE
            tvTime.alpha = 0f
            tvStatus.alpha = 0f
            tvStatus.visibility = GONE
            btnPlay.visibility = GONE
        }
    }

    // Animates labels in when visible is true, out otherwise
    private fun updateLabels(visible: Boolean) {
        // Example: a 40 px title and a 30 px subtitle, when visible, put the title at -20 and the
        // subtitle at +15 with alpha 1.
        val fontHeight = binding.tvTitle.measuredHeight
        //  VERTICAL SPACING:
        // Determine which view's height to use
        val secondaryHeight = if (chronometerEnabled)
            binding.tvTime.height
        else
            binding.tvSubtitle.height
        val statusHeight = binding.tvStatus.measuredHeight
        val originY = 0f

        // VERTICAL ANIMATION (Slide up/down)
        // Calculate the distance the primary view needs to travel up

        var offset: Float = originY - (fontHeight / 2f)
        val subheight = (secondaryHeight / 2f) + originY

        val secondOffset: Float
        val alpha: Float
        // When hiding, both labels slide back to 0 and the secondary label fades to 0.
        if (!visible) {
            alpha = 0f
            offset = 0f
            secondOffset = offset
        } else {
            alpha = 1f
            secondOffset = subheight
        }

        // --- Configure and start the vertical (slide) animator ---
        binding.tvTitle.animate()
            ?.setStartDelay(startDelay)  // UI appears initially, then slides
            ?.translationY(offset)
            ?.setDuration(300)
            ?.alpha(1f)
            ?.setInterpolator(AccelerateDecelerateInterpolator())
            ?.setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // The title text is refreshed only when the slide ends, about 900 ms after the
                    // call (600 delay plus 300 duration). The title's alpha goes to 1 in both
                    // directions.
                    binding.tvTitle.text = mPresenter?.title
                }
            })

        //  Chronometer or Subtitle
        val view = if (chronometerEnabled){
            // The visibility swap happens at once, before the delayed animation runs.
            binding.tvTime.also {
                binding.tvSubtitle.visibility = INVISIBLE   // Hide subtitle
                binding.tvTime.visibility = VISIBLE          // Show chronometer
            }
        } else {
            binding.tvSubtitle.also{
                binding.tvTime.visibility = INVISIBLE       // Hide chronometer
                binding.tvSubtitle.visibility = VISIBLE     // Show subtitle
            }
        }
        // A label already at the target alpha is not animated, so its end callback never runs and
        // the subtitle text is not refreshed here.
        if(alpha != view.alpha){
            view.animate()
                ?.translationY(secondOffset)
                ?.setStartDelay(startDelay)
                ?.setDuration(300)
                ?.alpha(alpha)
                ?.setInterpolator(AccelerateDecelerateInterpolator())
                ?.setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        // The flag is read when the animation ends, so toggling the chronometer
                        // mid-animation changes the outcome.
                        if(!isChronometerEnabled()) binding.tvSubtitle.text = mPresenter?.subtitle
                    }
                })
        }
    }

    fun isChronometerEnabled(): Boolean  = chronometerEnabled

    //Sets the chronometer enabled for showing the time after play state
    fun setChronometerEnabled(enabled: Boolean) {
        this.chronometerEnabled = enabled
        // Disabling uses GONE, whereas updateLabels hides the unused label with INVISIBLE.
        binding.tvTime.visibility = if(enabled) VISIBLE else GONE
    }

    override var listener: TopBarListener?
        get() = super.listener
        set(listener) {
            super.listener = listener
            if (listener == null) {
                // Clearing the listener removes the tap handler but leaves the button visible.
                binding.btnPlay.setOnClickListener(null)
            } else {
                // The button starts hidden and shows once taps have a listener.
                binding.btnPlay.visibility = VISIBLE
                binding.btnPlay.setOnClickListener {
                    // Taps go to mListener with false, not to the listener argument.
                    mListener?.onPlayClick(false)
                }
            }
        }

    private fun enableButton() { binding.btnPlay.isEnabled = true }

    override var playbackState: PlaybackState
        get() = super.playbackState
        set(state) {
            super.playbackState = state
            applyPlaybackState(state)
        }

    private fun applyPlaybackState(state: PlaybackState) {
        // Cancels a rotation left over from an earlier LOADING state before the new state is
        // applied.
        stopLoadingAnimation()
        binding.btnPlay.isEnabled = false // disable play button after state change
        when (state) {
            PlaybackState.IDLE, PlaybackState.UNKNOWN -> {
                binding.btnPlay.setImageResource(R.drawable.selector_playbutton)
                updateLabels( visible = false)
                stopChronometer()
            }
            // LOADING leaves the labels where they are.
            PlaybackState.LOADING -> {
                binding.btnPlay.setImageResource(R.drawable.selector_loadingbutton)
                startLoadingAnimation()
                stopChronometer()
            }
            PlaybackState.PLAYING -> {
                binding.btnPlay.setImageResource(R.drawable.selector_stopbutton)
                binding.tvStatus.post { // Ensure animation starts after layout pass.
                    updateLabels(visible = true)
                }
                startChronometer()

            }
            else -> {}
        }
        // Re-enable after a delay
        mHandler.postDelayed({ enableButton() }, 600)
    }

    private fun startLoadingAnimation() {
        val rotation = AnimationUtils.loadAnimation(context, R.anim.refresh_rotate)
        // Repeats until stopLoadingAnimation cancels it on the next state change.
        rotation.repeatCount = Animation.INFINITE
        binding.btnPlay.startAnimation(rotation)
    }

    private fun stopLoadingAnimation() {
        binding.btnPlay.animation?.cancel()
    }

    private fun startChronometer() {
        // Both chronometer helpers do nothing while the chronometer is disabled.
        if(!chronometerEnabled) return
        // The base is reset to now, so the display counts from zero on every PLAYING.
        binding.tvTime.base = SystemClock.elapsedRealtime()
        binding.tvTime.start()
    }

    private fun stopChronometer() {
        if(!chronometerEnabled) return
        binding.tvTime.stop()
    }

    override var presenter: TopBarViewPresenter?
        get() = super.presenter
        set(presenter) {
            super.presenter = presenter
            // The labels are set at once, with no animation, from the title and subtitle of this
            // view.
            binding.tvTitle.text = this.title
            binding.tvSubtitle.text = this.subtitle
        }


}
