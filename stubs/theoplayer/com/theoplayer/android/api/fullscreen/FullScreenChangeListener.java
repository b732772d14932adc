// Stand-in for THEOplayer Android SDK's
// com.theoplayer.android.api.fullscreen.FullScreenChangeListener (the SDK is not served on these
// machines). See stubs/theoplayer/README.md.
package com.theoplayer.android.api.fullscreen;

public interface FullScreenChangeListener {
    void onEnterFullScreen();

    void onExitFullScreen();
}
