// Stand-in for THEOplayer Android SDK's com.theoplayer.android.api.player.Player (the SDK is not
// served on these machines). It renders nothing: it keeps the source and the paused state it is
// given and fires the events a player fires for them, in a player's order, on the main thread.
// See stubs/theoplayer/README.md.
package com.theoplayer.android.api.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.theoplayer.android.api.event.EventListener;
import com.theoplayer.android.api.event.EventType;
import com.theoplayer.android.api.event.player.ErrorEvent;
import com.theoplayer.android.api.event.player.LoadStartEvent;
import com.theoplayer.android.api.event.player.PauseEvent;
import com.theoplayer.android.api.event.player.PlayerEventTypes;
import com.theoplayer.android.api.event.player.PlayingEvent;
import com.theoplayer.android.api.source.SourceDescription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * setSource fires LOADSTART, then ERROR when the URL is not one a player can open (no http(s),
 * file or content URL); play fires PLAYING once a playable source is set and the player was paused;
 * pause fires PAUSE when it was playing. Autoplay plays each new source.
 */
public final class Player {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<EventType<?>, List<EventListener<?>>> listeners = new HashMap<>();
    private SourceDescription source;
    private boolean autoplay;
    private boolean paused = true;
    private boolean failed;

    public SourceDescription getSource() {
        return source;
    }

    public void setSource(SourceDescription source) {
        this.source = source;
        paused = true;
        failed = false;
        if (source == null) return;
        String src = source.getSrc();
        fire(PlayerEventTypes.LOADSTART, new LoadStartEvent(src));
        String scheme = src == null ? null : Uri.parse(src).getScheme();
        if (scheme == null || !(scheme.equals("http") || scheme.equals("https")
                || scheme.equals("file") || scheme.equals("content"))) {
            failed = true;
            fire(PlayerEventTypes.ERROR, new ErrorEvent(src, "source not supported"));
            return;
        }
        if (autoplay) play();
    }

    /** The URL of the current source, or null. */
    public String getSrc() {
        return source == null ? null : source.getSrc();
    }

    public boolean isAutoplay() {
        return autoplay;
    }

    public void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }

    public boolean isPaused() {
        return paused;
    }

    public void play() {
        if (source == null || failed || !paused) return;
        paused = false;
        fire(PlayerEventTypes.PLAYING, new PlayingEvent(getSrc()));
    }

    public void pause() {
        if (paused) return;
        paused = true;
        fire(PlayerEventTypes.PAUSE, new PauseEvent(getSrc()));
    }

    public <E> void addEventListener(EventType<E> type, EventListener<? super E> listener) {
        List<EventListener<?>> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
        }
        list.add(listener);
    }

    public <E> void removeEventListener(EventType<E> type, EventListener<? super E> listener) {
        List<EventListener<?>> list = listeners.get(type);
        if (list != null) list.remove(listener);
    }

    /** Drops the source, the listeners and the events not yet delivered. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        source = null;
        paused = true;
    }

    @SuppressWarnings("unchecked")
    private <E> void fire(EventType<E> type, E event) {
        handler.post(() -> {
            List<EventListener<?>> list = listeners.get(type);
            if (list == null) return;
            for (EventListener<?> listener : new ArrayList<>(list)) {
                ((EventListener<E>) listener).handleEvent(event);
            }
        });
    }
}
