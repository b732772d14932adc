// Stand-in for THEOplayer Android SDK's internal class com.theoplayer.android.internal.k.d.b_2,
// the app-wide Chromecast (the SDK is not served on these machines; used only by app/media).
// See stubs/theoplayer/README.md.
package com.theoplayer.android.internal.k.d;

import com.theoplayer.android.api.cast.chromecast.GlobalChromecast;

/** The app-wide Chromecast, created on first use. */
public final class b_2 implements GlobalChromecast {
    private static b_2 instance;

    private b_2() {
    }

    public static synchronized GlobalChromecast c() {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }
}
