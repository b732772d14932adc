// Stand-in for THEOplayer Android SDK's com.theoplayer.android.api.event.player.PlayerEventTypes
// (the SDK is not served on these machines). See stubs/theoplayer/README.md.
package com.theoplayer.android.api.event.player;

import com.theoplayer.android.api.event.EventType;

/** The player events the app listens to. */
public final class PlayerEventTypes {
    public static final EventType<LoadStartEvent> LOADSTART = new EventType<>("loadstart");
    public static final EventType<PlayingEvent> PLAYING = new EventType<>("playing");
    public static final EventType<PauseEvent> PAUSE = new EventType<>("pause");
    public static final EventType<ErrorEvent> ERROR = new EventType<>("error");

    private PlayerEventTypes() {
    }
}
