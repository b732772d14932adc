// Stand-in for play-services-cast-framework's CastStateListener (no Cast SDK on these machines).
package com.google.android.gms.cast.framework;

public interface CastStateListener {
    void onCastStateChanged(int newState);
}
