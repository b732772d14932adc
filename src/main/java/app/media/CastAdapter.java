/*
 * Implements Cast by holding one Chromecast object per adapter, created along with the adapter,
 * and reporting casting state from that object.
 */
package app.media;

import com.theoplayer.android.api.cast.Cast;
import com.theoplayer.android.api.cast.chromecast.Chromecast;

public class CastAdapter implements Cast {

  private final com.theoplayer.android.internal.k.d.a_2 chromecast =
      new com.theoplayer.android.internal.k.d.a_2();

  @Override
  public Chromecast getChromecast() {
    return chromecast;
  }

  @Override
  public boolean isCasting() {
    // Reads the state from the same object that getChromecast returns, so both always agree.
    return chromecast.isCasting();
  }
}
