// Stand-in for play-services-cast's com.google.android.gms.cast.CastMediaControlIntent (no Cast
// SDK on these machines): the id of the default media receiver.
package com.google.android.gms.cast;

public final class CastMediaControlIntent {
    public static final String DEFAULT_MEDIA_RECEIVER_APPLICATION_ID = "CC1AD845";

    private CastMediaControlIntent() {
    }
}
