// Stand-in for THEOplayer Android SDK's com.theoplayer.android.api.THEOplayerView (the SDK is not
// served on these machines). It draws no video: a black 16:9 box that holds the player, its
// settings and its full-screen manager. See stubs/theoplayer/README.md.
package com.theoplayer.android.api;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.theoplayer.android.api.fullscreen.FullScreenManager;
import com.theoplayer.android.api.player.Player;

public class THEOplayerView extends FrameLayout {
    private final Player player = new Player();
    private final THEOplayerSettings settings = new THEOplayerSettings();
    private final FullScreenManager fullScreenManager;
    private boolean playingBeforePause;

    public THEOplayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        fullScreenManager = new FullScreenManager(findActivity(context), settings);
    }

    public Player getPlayer() {
        return player;
    }

    public THEOplayerSettings getSettings() {
        return settings;
    }

    public FullScreenManager getFullScreenManager() {
        return fullScreenManager;
    }

    /** Host's onPause: playback pauses and resumes with onResume. */
    public void onPause() {
        playingBeforePause = !player.isPaused();
        player.pause();
    }

    public void onResume() {
        if (playingBeforePause) player.play();
        playingBeforePause = false;
    }

    public void onDestroy() {
        player.destroy();
    }

    /** Like a player, the box is 16:9 unless its height is fixed by the layout. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int height = MeasureSpec.getSize(widthMeasureSpec) * 9 / 16;
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
