/*
 * Exposes one lazily created GlobalCast whose Chromecast accessor returns the result of a static
 * library call each time, without caching it here.
 */
package app.media;

import com.theoplayer.android.api.cast.GlobalCast;
import com.theoplayer.android.api.cast.chromecast.GlobalChromecast;

public class AppGlobalCast implements GlobalCast {

  private static AppGlobalCast singleton;

  private AppGlobalCast() {}

  public static AppGlobalCast getInstance() {
    // Created on the first call, and later calls return that same instance.
    if (singleton == null) {
      singleton = new AppGlobalCast();
    }
    return singleton;
  }

  @Override
  public GlobalChromecast getChromeCast() {
    return com.theoplayer.android.internal.k.d.b_2.c();
  }

}
