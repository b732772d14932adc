// Stand-in for THEOplayer Android SDK's com.theoplayer.android.api.event.player.PlayingEvent (the SDK
// is not served on these machines). See stubs/theoplayer/README.md.
package com.theoplayer.android.api.event.player;

public final class PlayingEvent extends PlayerEvent<PlayingEvent> {
    public PlayingEvent(String src) {
        super(PlayerEventTypes.PLAYING, src);
    }
}
