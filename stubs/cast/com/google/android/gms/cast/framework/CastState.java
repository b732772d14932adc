// Stand-in for play-services-cast-framework's CastState (no Cast SDK on these machines): the
// states CastContext reports to its CastStateListeners.
package com.google.android.gms.cast.framework;

public final class CastState {
    public static final int NO_DEVICES_AVAILABLE = 1;
    public static final int NOT_CONNECTED = 2;
    public static final int CONNECTING = 3;
    public static final int CONNECTED = 4;

    private CastState() {
    }
}
