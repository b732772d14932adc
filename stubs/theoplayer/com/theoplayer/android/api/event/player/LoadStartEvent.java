// Stand-in for THEOplayer Android SDK's com.theoplayer.android.api.event.player.LoadStartEvent (the SDK
// is not served on these machines). See stubs/theoplayer/README.md.
package com.theoplayer.android.api.event.player;

public final class LoadStartEvent extends PlayerEvent<LoadStartEvent> {
    public LoadStartEvent(String src) {
        super(PlayerEventTypes.LOADSTART, src);
    }
}
