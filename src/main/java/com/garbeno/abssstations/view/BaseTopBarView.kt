/*
 * Holds the shared state of a stations top bar: the presenter supplying text, the click listener
 * and the current playback state. Each is exposed through an open property that subclasses
 * override to redraw after storing the value. Title and subtitle fall back to string resources
 * while no presenter is set.
 */
package com.garbeno.abssstations.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import ar.unifetv.app.R
import com.garbeno.abssstations.manager.PlaybackState

/**
 * Abstract View class for the stations top bar
 */
abstract class BaseTopBarView(context: Context, attrs: AttributeSet): FrameLayout(context, attrs) {

    protected var mPresenter: TopBarViewPresenter? = null

    protected var mListener: TopBarListener? = null

    protected var mPlaybackState: PlaybackState = PlaybackState.IDLE

    /**
     * Bound to the main looper so delayed UI work posted by subclasses runs on the UI thread.
     */
    protected val mHandler: Handler = Handler(Looper.getMainLooper())

    open var listener: TopBarListener?
        get() = mListener
        set(value) {
            mListener = value
        }

    open var presenter: TopBarViewPresenter?
        get() = mPresenter
        set(value) {
            mPresenter = value
        }

    open var playbackState: PlaybackState
        get() = mPlaybackState
        set(value) {
            mPlaybackState = value
        }

    val subtitle: String
        get() = mPresenter?.subtitle ?: context.getString(R.string.live_indicator)

    val title: String
        get() = mPresenter?.title ?: context.getString(R.string.app_name)

    init {
        applyAttributes(attrs, 0)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun applyAttributes(attrs: AttributeSet, defStyle: Int) {
    }
}
