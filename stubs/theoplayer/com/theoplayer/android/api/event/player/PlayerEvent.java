// Stand-in for THEOplayer Android SDK's com.theoplayer.android.api.event.player.PlayerEvent (the SDK
// is not served on these machines). See stubs/theoplayer/README.md.
package com.theoplayer.android.api.event.player;

import com.theoplayer.android.api.event.EventType;

/** An event fired by the player, with its type and the player's source at that moment. */
public abstract class PlayerEvent<E extends PlayerEvent<E>> {
    private final EventType<E> type;
    private final String src;

    protected PlayerEvent(EventType<E> type, String src) {
        this.type = type;
        this.src = src;
    }

    @Override
    public String toString() {
        return type + "(" + src + ")";
    }
}
