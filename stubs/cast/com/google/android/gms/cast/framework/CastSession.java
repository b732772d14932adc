// Stand-in for play-services-cast-framework's CastSession (no Cast SDK on these machines): a
// session whose RemoteMediaClient keeps what the app loads while the session is connected.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession extends Session {
    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();

    CastSession() {
    }

    /** Null once the session is no longer connected, as with the real session. */
    public RemoteMediaClient getRemoteMediaClient() {
        return isConnected() ? remoteMediaClient : null;
    }
}
