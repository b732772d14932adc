// Stand-in for THEOplayer Android SDK's com.theoplayer.android.api.source.SourceDescription (the SDK
// is not served on these machines). See stubs/theoplayer/README.md.
package com.theoplayer.android.api.source;

import com.theoplayer.android.api.source.metadata.ChromecastMetadataDescription;

import java.util.Arrays;
import java.util.List;

/** What the player is given to play: the stream URL plus text tracks, poster, ad URL and metadata. */
public final class SourceDescription {
    private final String src;
    private final List<TextTrackDescription> textTracks;
    private final String poster;
    private final String ads;
    private final ChromecastMetadataDescription metadata;

    private SourceDescription(Builder builder) {
        src = builder.src;
        textTracks = builder.textTracks;
        poster = builder.poster;
        ads = builder.ads;
        metadata = builder.metadata;
    }

    /** The stream URL. */
    public String getSrc() {
        return src;
    }

    @Override
    public String toString() {
        return src + " tracks=" + textTracks + " poster=" + poster + " ads=" + ads + " metadata=" + metadata;
    }

    public static final class Builder {
        private final String src;
        private List<TextTrackDescription> textTracks = Arrays.asList();
        private String poster;
        private String ads;
        private ChromecastMetadataDescription metadata;

        private Builder(String src) {
            this.src = src;
        }

        public static Builder sourceDescription(String src) {
            return new Builder(src);
        }

        public Builder textTracks(TextTrackDescription... textTracks) {
            this.textTracks = Arrays.asList(textTracks);
            return this;
        }

        public Builder poster(String poster) {
            this.poster = poster;
            return this;
        }

        /** The SDK takes ad descriptions; the app only ever has one ad tag URL. */
        public Builder ads(String ads) {
            this.ads = ads;
            return this;
        }

        public Builder metadata(ChromecastMetadataDescription metadata) {
            this.metadata = metadata;
            return this;
        }

        public SourceDescription build() {
            return new SourceDescription(this);
        }
    }
}
