// Stand-in for THEOplayer Android SDK's com.theoplayer.android.api.source.TextTrackDescription (the
// SDK is not served on these machines). See stubs/theoplayer/README.md.
package com.theoplayer.android.api.source;

import com.theoplayer.android.api.player.track.texttrack.TextTrackKind;

/** A text track (e.g. subtitles) loaded beside the stream. */
public final class TextTrackDescription {
    private final String src;
    private final boolean isDefault;
    private final TextTrackKind kind;
    private final String srclang;
    private final String label;

    public TextTrackDescription(String src, boolean isDefault, TextTrackKind kind, String srclang, String label) {
        this.src = src;
        this.isDefault = isDefault;
        this.kind = kind;
        this.srclang = srclang;
        this.label = label;
    }

    @Override
    public String toString() {
        return kind + " " + srclang + " " + label + (isDefault ? " (default) " : " ") + src;
    }
}
