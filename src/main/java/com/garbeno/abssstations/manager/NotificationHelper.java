/*
 * Builds, shows and removes the ongoing media notification of a playback Service. init must run
 * before show, because from Android 8.0 on a notification posted to a channel that was never
 * created is not shown. show puts the service in the foreground with the notification, and cancel
 * takes it out of the foreground and clears the notification.
 */
package com.garbeno.abssstations.manager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import ar.unifetv.app.R;

/**
 * The playback notification of StreamService: a media-style notification tied to the media
 * session, shown with the service in the foreground. init, called by the main screens at their
 * start, creates its channel.
 */
public class NotificationHelper {
    /**
     * init and show must use the same channel id.
     */
    private static final String CHANNEL_ID = "playback";
    /**
     * startForeground and cancel share this id, so cancel removes what show posted;
     * startForeground needs an id other than 0.
     */
    private static final int NOTIFICATION_ID = 1;

    private final Service service;
    private Bitmap largeIcon;

    public NotificationHelper(Service service) {
        this.service = service;
    }

    public static void init(Context context) {
        // Notification channels exist only from API 26, so on older versions nothing is created
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
    }

    public void show(String title, String text, MediaSessionCompat session) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon_cef)
                .setLargeIcon(getLargeIcon())
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(session.getController().getSessionActivity())
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOngoing(true)
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        .setMediaSession(session.getSessionToken()));
        // Calling show again with the same id replaces the shown notification instead of adding a
        // second one.
        service.startForeground(NOTIFICATION_ID, builder.build());
    }

    public void cancel() {
        service.stopForeground(true);
        NotificationManagerCompat.from(service).cancel(NOTIFICATION_ID);
    }

    public Bitmap getLargeIcon() {
        // The icon is decoded on first use and then reused.
        if (largeIcon == null) {
            largeIcon = BitmapFactory.decodeResource(service.getResources(), R.drawable.icon_cef);
        }
        return largeIcon;
    }
}
