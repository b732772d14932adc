// Stand-in for THEOplayer Android SDK's com.theoplayer.android.api.THEOplayerSettings (the SDK is
// not served on these machines). See stubs/theoplayer/README.md.
package com.theoplayer.android.api;

/** View settings; when full screen is coupled to orientation, full screen turns to landscape. */
public final class THEOplayerSettings {
    private boolean fullScreenOrientationCoupled;

    public boolean isFullScreenOrientationCoupled() {
        return fullScreenOrientationCoupled;
    }

    public void setFullScreenOrientationCoupled(boolean coupled) {
        fullScreenOrientationCoupled = coupled;
    }
}
