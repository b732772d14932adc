// Stand-in for THEOplayer Android SDK's
// com.theoplayer.android.api.source.metadata.ChromecastMetadataDescription (the SDK is not served on
// these machines). See stubs/theoplayer/README.md.
package com.theoplayer.android.api.source.metadata;

import java.util.Arrays;
import java.util.List;

/** What a cast receiver shows for the source: title, subtitle, type and images. */
public final class ChromecastMetadataDescription {
    /**
     * Builder setters collect values that build passes to the private constructor; unset title and
     * subtitle stay null, type defaults to GENERIC and images to an empty list.
     */
    private final String title;
    private final String subtitle;
    private final ChromecastMetadataType type;
    private final List<String> images;

    private ChromecastMetadataDescription(Builder builder) {
        title = builder.title;
        subtitle = builder.subtitle;
        type = builder.type;
        images = builder.images;
    }

    @Override
    public String toString() {
        return type + " " + title + " / " + subtitle + " " + images;
    }

    public static final class Builder {
        private String title;
        private String subtitle;
        private ChromecastMetadataType type = ChromecastMetadataType.GENERIC;
        private List<String> images = Arrays.asList();

        public static Builder chromecastMetadata() {
            return new Builder();
        }

        public Builder images(String... images) {
            this.images = Arrays.asList(images);
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder subtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder type(ChromecastMetadataType type) {
            this.type = type;
            return this;
        }

        public ChromecastMetadataDescription build() {
            return new ChromecastMetadataDescription(this);
        }
    }
}
