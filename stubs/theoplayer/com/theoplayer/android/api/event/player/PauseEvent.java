// Stand-in for THEOplayer Android SDK's com.theoplayer.android.api.event.player.PauseEvent (the SDK
// is not served on these machines). See stubs/theoplayer/README.md.
package com.theoplayer.android.api.event.player;

public final class PauseEvent extends PlayerEvent<PauseEvent> {
    public PauseEvent(String src) {
        super(PlayerEventTypes.PAUSE, src);
    }
}
