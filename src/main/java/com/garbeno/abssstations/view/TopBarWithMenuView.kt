/*
 * Inflates the top bar from a view-binding layout and redraws it as properties change: the
 * listener wires both buttons, the presenter sets the title, and the playback state swaps the play
 * image, slides title and icon, and runs the chronometer. A styled attribute read at construction
 * picks subtitle or chronometer, and the timer calls do nothing when subtitle was picked.
 */
package com.garbeno.abssstations.view

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.ViewCompat
import ar.unifetv.app.R
import app.ui.binding.TopBarWithMenuBinding
import com.garbeno.abssstations.manager.PlaybackState

/**
 * Top bar with a menu button, title, subtitle or chronometer, icon and animated play button.
 */
class TopBarWithMenuView(context: Context, attrs: AttributeSet): BaseTopBarView(context, attrs) {
    private var showChronometer = false

    private var binding: TopBarWithMenuBinding? = null

    override var listener: TopBarListener?
        get() = super.listener
        set(value) {
            super.listener = value

            // Clearing the listener also detaches both click handlers; the handlers read mListener
            // at click time rather than capturing value.
            if (value == null) {
                binding?.btnMenu?.setOnClickListener(null)
                binding?.btnPlay?.setOnClickListener(null)
            } else {
                binding?.btnMenu?.setOnClickListener {
                    mListener?.onMenuClick()
                }
                binding?.btnPlay?.setOnClickListener {
                    mListener?.onPlayClick(false)
                }
            }
        }

    override var playbackState: PlaybackState
        get() = super.playbackState
        set(value) {
            super.playbackState = value
            // The redraw is posted, so it runs later on the UI thread and reads mPlaybackState
            // then; two quick sets, e.g. LOADING then PLAYING, both redraw as PLAYING.
            Handler(Looper.getMainLooper()).post {
                updatePlaybackState(mPlaybackState)
            }
        }

    override var presenter: TopBarViewPresenter?
        get() = super.presenter
        set(value) {
            super.presenter = value
            // Only the title is written here; with no presenter it is cleared to an empty string.
            binding?.tvTitle?.text = value?.title ?: ""
        }

    init {
        applyAttributes(attrs, 0)
    }

    private fun applyAttributes(attrs: AttributeSet, defStyle: Int) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopBarView, defStyle, 0)

        // Reads the first attribute of the TopBarView styleable, false when absent; it is read
        // before inflation so the visibility choice below can use it.
        showChronometer = typedArray.getBoolean(0, false)

        // The TypedArray must be released once read and not touched afterwards.
        typedArray.recycle()

        val inflater = LayoutInflater.from(context)
        val inflated = TopBarWithMenuBinding.inflate(inflater, this, true)
        this.binding = inflated

        inflated.tvTitle.setAllCaps(true)
        inflated.tvSubtitle.alpha = 0.0f
        inflated.ivIcon.alpha = 0.0f

        if (showChronometer) {
            inflated.tvSubtitle.visibility = View.GONE
            inflated.tvTime.visibility = View.VISIBLE
        } else {
            inflated.tvSubtitle.visibility = View.VISIBLE
            inflated.tvTime.visibility = View.GONE
        }
    }

    private fun updatePlaybackState(state: PlaybackState)
    {
        // Disabled at the start of every call, including states matched by else, and re-enabled by
        // the delayed post at the end, so taps within 600 ms of a state change are ignored.
        binding?.btnPlay?.isEnabled = false

        when (state) {
            PlaybackState.PLAYING -> {
                binding?.btnPlay?.setImageResource(R.drawable.selector_stopbutton)

                animateViews(true)
                startTimer()
            }
            PlaybackState.IDLE, PlaybackState.UNKNOWN -> {
                binding?.btnPlay?.setImageResource(R.drawable.selector_playbutton)

                animateViews(false)
                stopTimer()
            }
            PlaybackState.LOADING -> {
                binding?.btnPlay?.setImageResource(R.drawable.selector_loadingbutton)

                animateViews(false)
                stopTimer()
            }
            else -> {
                // Do nothing
            }
        }

        mHandler.postDelayed({
            binding?.btnPlay?.isEnabled = true
        }, 600)
    }

    /**
     * Animates the transition between the "stopped" state, and the "playing" state
     */
    private fun animateViews(show: Boolean) {
        // Heights are 0 before layout, so nothing then moves. With a 40 px title and 60 px icon,
        // showing moves the title to -20 and the icon to +30 at full opacity; hiding returns both
        // to 0 with the icon invisible.
        val titleViewHeight = binding?.tvTitle?.height ?: 0
        val iconViewHeight = binding?.ivIcon?.height ?: 0

        var titleY = 0f - titleViewHeight / 2f

        var imageY = 0f + iconViewHeight / 2f
        var imageAlpha = 1f

        if (!show) {
            titleY = 0f
            imageY = 0f
            imageAlpha = 0f
        }

        binding?.tvTitle?.animate()
            ?.translationY(titleY.toFloat())?.setDuration(300)?.setInterpolator(AccelerateDecelerateInterpolator())?.setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Once the slide finishes, the title text is refreshed from the current
                    // presenter.
                    binding?.tvTitle?.text = mPresenter?.title
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })

        binding?.tvTitle?.let {
            ViewCompat.animate(it).translationY(titleY.toFloat()).setDuration(300).alpha(1f).setInterpolator(
                AccelerateDecelerateInterpolator()
            )
        }

        binding?.ivIcon?.let {
            ViewCompat.animate(it).alpha(imageAlpha).translationY(imageY.toFloat()).setDuration(300).setInterpolator(
                AccelerateDecelerateInterpolator()
            )
        }
    }

    /**
     * Starts the chronometer
     */
    private fun startTimer() {
        if (!showChronometer) return

        // Resetting the base makes the chronometer count from zero on every start; stop leaves the
        // last reading on screen.
        binding?.tvTime?.base = SystemClock.elapsedRealtime()
        binding?.tvTime?.start()
    }

    /**
     * Stops the chronometer
     */
    private fun stopTimer() {
        if (!showChronometer) return

        binding?.tvTime?.stop()
    }
}
