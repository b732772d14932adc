// Stand-in for THEOplayer Android SDK's com.theoplayer.android.api.cast.GlobalCast (the SDK
// is not served on these machines; used only by app/ads, app/lifecycle, app/media). See stubs/theoplayer/README.md.
package com.theoplayer.android.api.cast;

import com.theoplayer.android.api.cast.chromecast.GlobalChromecast;

/** Casting shared by all players of the app. */
public interface GlobalCast {
    GlobalChromecast getChromeCast();
}
