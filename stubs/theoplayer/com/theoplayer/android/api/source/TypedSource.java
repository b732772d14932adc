// Stand-in for THEOplayer Android SDK's com.theoplayer.android.api.source.TypedSource (the SDK
// is not served on these machines; used only by app/ads, app/lifecycle, app/media). See stubs/theoplayer/README.md.
package com.theoplayer.android.api.source;

/** A stream URL with its type (such as "application/x-mpegurl"). */
public class TypedSource {
    private final String src;
    private final String type;

    public TypedSource(String src, String type) {
        this.src = src;
        this.type = type;
    }

    /** The same stream under another type. */
    public static TypedSource replaceSource(TypedSource source, String type) {
        return new TypedSource(source.src, type);
    }
}
