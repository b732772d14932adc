// Stand-in for play-services-cast-framework's media.widget.ExpandedControllerActivity (no Cast
// device on these machines): the full-screen controller of the media playing on the receiver.
// Here it shows the title of the current session's media and a button that ends the session.
package com.google.android.gms.cast.framework.media.widget;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public abstract class ExpandedControllerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager sessionManager = CastContext.getSharedInstance(this).getSessionManager();
        CastSession session = sessionManager.getCurrentCastSession();
        RemoteMediaClient client = session == null ? null : session.getRemoteMediaClient();
        MediaInfo info = client == null ? null : client.getMediaInfo();
        if (info == null) {
            finish();
            return;
        }
        // Only a title and a stop button are built here, while the real activity shows artwork, a
        // seek bar and playback buttons from its own layout.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        MediaMetadata metadata = info.getMetadata();
        title.setText(metadata == null ? info.getContentId() : metadata.getString(MediaMetadata.KEY_TITLE));
        root.addView(title);
        Button stop = new Button(this);
        stop.setText("Stop casting");
        stop.setOnClickListener(v -> {
            sessionManager.endCurrentSession(true);
            finish();
        });
        root.addView(stop);
        setContentView(root);
    }
}
