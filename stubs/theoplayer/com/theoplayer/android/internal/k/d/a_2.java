// Stand-in for THEOplayer Android SDK's internal class com.theoplayer.android.internal.k.d.a_2,
// a player's Chromecast (the SDK is not served on these machines; used only by app/media).
// See stubs/theoplayer/README.md.
package com.theoplayer.android.internal.k.d;

import com.theoplayer.android.api.cast.chromecast.Chromecast;

/** A player's Chromecast. No Cast device exists here, so it never casts. */
public class a_2 implements Chromecast {
    @Override
    public boolean isCasting() {
        return false;
    }
}
