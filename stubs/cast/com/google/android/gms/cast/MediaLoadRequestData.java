// Stand-in for play-services-cast's com.google.android.gms.cast.MediaLoadRequestData (no Cast SDK
// on these machines): what RemoteMediaClient.load sends to the receiver.
package com.google.android.gms.cast;

public class MediaLoadRequestData {
    private final MediaInfo mediaInfo;
    private final Boolean autoplay;

    MediaLoadRequestData(MediaInfo mediaInfo, Boolean autoplay) {
        this.mediaInfo = mediaInfo;
        this.autoplay = autoplay;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public Boolean getAutoplay() {
        return autoplay;
    }

    /**
     * Offers only these two setters; the real builder also sets the start time, active tracks,
     * queue data and custom data.
     */
    public static class Builder {
        private MediaInfo mediaInfo;
        private Boolean autoplay = true;

        public Builder setMediaInfo(MediaInfo mediaInfo) {
            this.mediaInfo = mediaInfo;
            return this;
        }

        public Builder setAutoplay(Boolean autoplay) {
            this.autoplay = autoplay;
            return this;
        }

        public MediaLoadRequestData build() {
            return new MediaLoadRequestData(mediaInfo, autoplay);
        }
    }
}
