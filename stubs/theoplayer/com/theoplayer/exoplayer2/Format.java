// Stand-in for THEOplayer Android SDK's bundled ExoPlayer's com.theoplayer.exoplayer2.Format (the SDK
// is not served on these machines; used only by app/ads, app/lifecycle, app/media). See stubs/theoplayer/README.md.
package com.theoplayer.exoplayer2;

/** The format of one track; formats are equal when their ids are. */
public final class Format {
    public final String id;

    public Format(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Format && java.util.Objects.equals(id, ((Format) other).id);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(id);
    }
}
