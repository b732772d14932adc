// Stand-in for THEOplayer Android SDK's com.theoplayer.android.api.ads.OmidFriendlyObstruction (the SDK
// is not served on these machines; used only by app/ads, app/lifecycle, app/media). See stubs/theoplayer/README.md.
package com.theoplayer.android.api.ads;

import android.view.View;

/** A view drawn over the player, such as a control bar. */
public final class OmidFriendlyObstruction {
    public OmidFriendlyObstruction(View view) {
    }
}
