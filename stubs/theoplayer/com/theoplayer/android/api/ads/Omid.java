// Stand-in for THEOplayer Android SDK's com.theoplayer.android.api.ads.Omid (the SDK
// is not served on these machines; used only by app/ads, app/lifecycle, app/media). See stubs/theoplayer/README.md.
package com.theoplayer.android.api.ads;

/** Open Measurement: views over the player that are not to count against its visibility. */
public interface Omid {
    void addFriendlyObstruction(OmidFriendlyObstruction obstruction);

    void removeAllFriendlyObstructions();
}
