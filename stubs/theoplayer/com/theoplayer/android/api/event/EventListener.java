// Stand-in for THEOplayer Android SDK's com.theoplayer.android.api.event.EventListener (the SDK is
// not served on these machines). See stubs/theoplayer/README.md.
package com.theoplayer.android.api.event;

/** Receives the events of one type that a player fires. */
public interface EventListener<E> {
    void handleEvent(E event);
}
