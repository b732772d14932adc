// Stand-in for THEOplayer Android SDK's com.theoplayer.android.api.fullscreen.FullScreenManager (the
// SDK is not served on these machines). See stubs/theoplayer/README.md.
package com.theoplayer.android.api.fullscreen;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;

import com.theoplayer.android.api.THEOplayerSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen state of one player view. A request flips the state at once and tells the listeners
 * on the next main-thread turn; until then isFullScreenToggleInProgress() is true. When the
 * settings couple full screen to orientation, the activity turns to landscape and back.
 */
public final class FullScreenManager {
    private final Activity activity;
    private final THEOplayerSettings settings;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<FullScreenChangeListener> listeners = new ArrayList<>();
    private boolean fullScreen;
    private boolean toggleInProgress;

    public FullScreenManager(Activity activity, THEOplayerSettings settings) {
        this.activity = activity;
        this.settings = settings;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isFullScreenToggleInProgress() {
        return toggleInProgress;
    }

    public void requestFullScreen() {
        toggle(true);
    }

    public void exitFullScreen() {
        toggle(false);
    }

    public void addFullScreenChangeListener(FullScreenChangeListener listener) {
        listeners.add(listener);
    }

    private void toggle(boolean enter) {
        if (fullScreen == enter) return;
        fullScreen = enter;
        toggleInProgress = true;
        if (activity != null && settings.isFullScreenOrientationCoupled()) {
            activity.setRequestedOrientation(enter ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        handler.post(() -> {
            toggleInProgress = false;
            for (FullScreenChangeListener listener : new ArrayList<>(listeners)) {
                if (enter) listener.onEnterFullScreen();
                else listener.onExitFullScreen();
            }
        });
    }
}
