// Stand-in for play-services-cast-framework's Session (no Cast SDK on these machines): a session
// with a receiver, connected from its start until it ends.
package com.google.android.gms.cast.framework;

public abstract class Session {
    private boolean connected;

    void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
