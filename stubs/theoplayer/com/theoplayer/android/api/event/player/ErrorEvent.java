// Stand-in for THEOplayer Android SDK's com.theoplayer.android.api.event.player.ErrorEvent (the SDK
// is not served on these machines). See stubs/theoplayer/README.md.
package com.theoplayer.android.api.event.player;

/** Fired when the source cannot be played; its text says why. */
public final class ErrorEvent extends PlayerEvent<ErrorEvent> {
    private final String error;

    public ErrorEvent(String src, String error) {
        super(PlayerEventTypes.ERROR, src);
        this.error = error;
    }

    @Override
    public String toString() {
        return super.toString() + ": " + error;
    }
}
