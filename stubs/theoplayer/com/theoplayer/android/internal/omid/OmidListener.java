// Stand-in for THEOplayer Android SDK's com.theoplayer.android.internal.omid.OmidListener (the SDK
// is not served on these machines; used only by app/ads, app/lifecycle, app/media). See stubs/theoplayer/README.md.
package com.theoplayer.android.internal.omid;

import com.theoplayer.android.api.ads.OmidFriendlyObstruction;

public interface OmidListener {
    void onFriendlyObstructionAdded(OmidFriendlyObstruction obstruction);

    void onFriendlyObstructionsRemoved();
}
