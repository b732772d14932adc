// Stand-in for THEOplayer Android SDK's bundled ExoPlayer's com.theoplayer.exoplayer2.source.TrackGroup (the SDK
// is not served on these machines; used only by app/ads, app/lifecycle, app/media). See stubs/theoplayer/README.md.
package com.theoplayer.exoplayer2.source;

import com.theoplayer.exoplayer2.Format;

/** Tracks that carry the same content in different formats. */
public final class TrackGroup {
    public final int length;
    private final Format[] formats;

    public TrackGroup(Format... formats) {
        this.formats = formats;
        this.length = formats.length;
    }

    public Format getFormat(int index) {
        return formats[index];
    }
}
