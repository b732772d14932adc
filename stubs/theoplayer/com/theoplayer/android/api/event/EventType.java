// Stand-in for THEOplayer Android SDK's com.theoplayer.android.api.event.EventType (the SDK is not
// served on these machines). See stubs/theoplayer/README.md.
package com.theoplayer.android.api.event;

/** The name of an event; E is the class of the events fired under it. */
public final class EventType<E> {
    private final String name;

    public EventType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
