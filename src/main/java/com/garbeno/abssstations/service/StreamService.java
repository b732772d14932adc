package com.garbeno.abssstations.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import ar.unifetv.app.R;

import com.garbeno.abssstations.domain.Radio;
import com.garbeno.abssstations.manager.AudioFocusManager;
import com.garbeno.abssstations.manager.LanguageManager;
import com.garbeno.abssstations.manager.NotificationHelper;
import com.garbeno.abssstations.ui.main.MainActivity;
import com.garbeno.abssstations.utils.Logger;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.Util;

import app.playback.PlaybackManager;

/**
 * Started service that plays one stream URL. Commands arrive as intents built by startPlayback and
 * sendStopCommand, and state goes out as ACTION_STATUS broadcasts with an int under
 * KEY_PLAYBACK_STATE: 0 stopped, 1 buffering, 2 playing, 3 error.
 */
public class StreamService extends Service implements AudioFocusManager.AudioFocusListener{
    private static final String ACTION_STATUS = "com.garbeno.abssstations.UPDATES_UNIFE_TV_ARG";
    private static final String KEY_PLAYBACK_STATE = "key_playback";
    private static final String CMD_NAME = "CMD_NAME";
    private static final String CMD_STOP = "CMD_STOP";
    private static final String CMD_START = "CMD_START";
    private static final String ACTION_CMD = "com.garbeno.abssstations.UNIFE_TV_ARG";
    private static final String TAG = Logger.tag(StreamService.class);
    private SimpleExoPlayer player;
    private  String streamUrl;
    private WifiManager.WifiLock wifiLock;
    private NotificationHelper notificationHelper;
    private MediaSessionCompat mediaSession;
    private Radio currentStation;
    private AudioFocusManager audioFocusManager;
    private Handler handler;
    private int targetVolume;
    private MediaSessionCallback sessionCallback;
    private Player.EventListener playerListener;
    /**
     * Keeps the noisy receiver registered at most once, because unregistering a receiver that is
     * not registered throws IllegalArgumentException.
     */
    private volatile boolean receiverRegistered;
    private boolean resumeOnFocus;  // flag to track if we should resume from focus loss

    @Override
    public void onCreate() {
        super.onCreate();
        Context context = getApplicationContext();
        player = new SimpleExoPlayer.Builder(getApplicationContext()).build();
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifiLock = wifi.createWifiLock(WifiManager.WIFI_MODE_FULL, "stream_lock");
        // Not reference counted, so each playUrl can call acquire again and a single release still
        // frees the lock.
        wifiLock.setReferenceCounted(false);

        sessionCallback = new MediaSessionCallback();
        audioFocusManager = new AudioFocusManager(getApplicationContext());
        audioFocusManager.setListener(this);
        int initialVolume = audioFocusManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The restore volume is never below the duck level of 3. For example, an initial volume of
        // 1 gives 3, and 7 stays 7.
        targetVolume = initialVolume < 3 ? 3 : initialVolume;

        mediaSession = new MediaSessionCompat(this, "StreamService");
        mediaSession.setCallback(sessionCallback);
        mediaSession.setFlags( MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

        Intent i = new Intent(context, MainActivity.class);
        // With the fixed request code 99 and FLAG_UPDATE_CURRENT, a later identical request reuses
        // this PendingIntent and updates its extras.
        PendingIntent pi = PendingIntent.getActivity(context, 99, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mediaSession.setSessionActivity(pi);
        notificationHelper = new NotificationHelper(this);

        handler = new Handler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info(TAG, "On Destroy");
        // Drops any pending stopIfNotPlaying check so it cannot run after the player is released.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        releasePlayer();
        notificationHelper.cancel();
        // A player stopped for a transient focus loss is idle already and reports nothing on
        // release, so focus and the receiver are given up here.
        audioFocusManager.abandonAudioFocus();
        unregisterAudioReceiver();

        if (mediaSession != null) {
            mediaSession.setActive(false);
            mediaSession.release();
        }
        // The lock is only held if playUrl got past the focus check, so release only when it is
        // held.
        if (wifiLock != null && wifiLock.isHeld()) wifiLock.release();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent( intent );
        // The system may restart the service with a null intent, and handleIntent ignores that
        // case.
        return START_STICKY;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        boolean lostFocus = false;
        boolean canDuck = false;

        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // transient loss, and allowed to duck
                lostFocus = true;
                canDuck = true;
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // transient loss, but we must not duck
                lostFocus = true;
                canDuck = false;
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // definite loss of audio focus
                lostFocus = true;
                canDuck = false;
                break;
            default:
                Logger.error(TAG, "onAudioFocusChange: Ignoring unsupported focusChange: ", focusChange);
                break;
        }

        // Only a transient loss without ducking sets resumeOnFocus: focus comes back after it. A
        // duckable loss plays on at whatever volume applyAudioFocus picks; a permanent one stops.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            // If we're playing, we set a flag to resume automatically when we regain focus
            if (player != null && player.getPlaybackState() == Player.STATE_READY)
                resumeOnFocus = true;
        }
        applyAudioFocus();
    }

    private void applyAudioFocus(){
        Logger.info(TAG, "configMediaPlayerState. mAudioFocus=", audioFocusManager.getFocusState());

        // Focus state 0 stops playback, 1 plays quietly at volume 3, and any other state restores
        // targetVolume.
        if (audioFocusManager.getFocusState() == AudioFocusManager.FOCUS_NONE) {
            // If we don't have audio focus and can't duck, we have to stop. A transient loss stops
            // only the player, keeping focus and the service for the resume below.
            if (player != null && player.getPlaybackState() == Player.STATE_READY) {
                if (resumeOnFocus) player.stop(); else stopPlayer();
            }
        } else { // we have audio focus:
            if (audioFocusManager.getFocusState() == AudioFocusManager.FOCUS_CAN_DUCK){
                audioFocusManager.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0); // we'll be relatively quiet
            }else{
                audioFocusManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, 0); // restore the normal volume
            }

            // Resume only from player state 1. The flag is cleared either way, so one regain
            // resumes at most once.
            if (resumeOnFocus) { // If we were playing when we lost focus, we need to resume playing.
                // Start playing!
                if (player != null && player.getPlaybackState() == Player.STATE_IDLE) {
                    playUrl(streamUrl);
                }
                resumeOnFocus = false;
            }
        }
    }

    @Override
    public void onBecomingNoisy(Context context) {
        // The stop goes through onStartCommand, the same path an external stop command takes.
        if (player != null && player.getPlaybackState() == Player.STATE_READY)
            StreamService.sendStopCommand(context);
    }

    private void handleIntent( Intent intent ) {
        if(intent == null) return;
        String action = intent.getAction();
        String command = intent.getStringExtra( CMD_NAME );
        // This is reassigned from every command intent. A stop intent carries no key_url, so it
        // becomes null.
        streamUrl = intent.getStringExtra("key_url");
        if (TextUtils.equals( action, ACTION_CMD )) {
            // A start with no key_url falls through and does nothing, because the command is not
            // CMD_STOP.
            if (command.equals( CMD_START) && streamUrl != null){
                playUrl(streamUrl);
                return;
            }
            if(command.equals( CMD_STOP )) {
                stopPlayer();
            }
        }
    }

    private class MediaSessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            Logger.debug(TAG, "MediaSessionCallback onPlay");
            resume();
        }
        @Override
        public void onPause() {
            Logger.debug(TAG, "MediaSessionCallback onPause");
            pauseOrStop();
        }
        @Override
        public void onStop() {
            Logger.debug(TAG, "MediaSessionCallback onStop");
            pauseOrStop();
        }
    }

    /**
     * Pause and stop are handled the same way: playback is reset and the service stops itself.
     */
    private void pauseOrStop() {
        stopPlayer();
    }

    /**
     * stopSelf ends this instance, so a later command runs onCreate on a fresh one.
     */
    private void stopPlayer() {
        Logger.info(TAG, "Stop ExoPlayer");
        resetPlayback();
        player.stop();
        stopSelf();
    }

    private void resume() {
        playUrl( streamUrl);
    }

    private void playUrl(String url){
        Logger.info( "M_STREAMING"+TAG, "PLAY URL: " + url);
        // A new start ends any wait for focus to resume the one before.
        resumeOnFocus = false;
        // Request audio focus for playback
        audioFocusManager.requestAudioFocus();

        // let's register the noisy receiver:
        registerAudioReceiver();

        // Focus is requested and the receiver registered before this check, so that stopPlayer can
        // undo both when focus is not gained.
        if (audioFocusManager.getFocusState() != AudioFocusManager.FOCUS_GAINED) {
            stopPlayer();
            return;
        }

        // keep the Wi-Fi radio awake while streaming
        wifiLock.acquire();

        Uri uri = Uri.parse(url);
        Context context = getApplicationContext();
        // Produces DataSource instances through which media data is loaded.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context,
                Util.getUserAgent(context, context.getString(R.string.app_name) /* userAgent*/));
        // This is the MediaSource representing the media to be played.
        MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
        player.setHandleWakeLock(true);
        // The listener of an earlier call goes, so each event is handled once.
        if (playerListener != null) player.removeListener(playerListener);
        playerListener = new Player.EventListener() {
            @Override
            public void onTracksChanged(TrackGroupArray trackGroup, TrackSelectionArray trackSelection) {
                Logger.debug(TAG, "onTracksChanged: "+trackGroup+" selections: "+ trackSelection);
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                Logger.debug(TAG, "onLoadingChanged: "+ isLoading);
                broadcastBuffering();
            }

            // STATE_IDLE and STATE_ENDED both reset playback, which gives up focus and the Wi-Fi lock
            // and clears the notification without stopping the service. STATE_IDLE does not while a
            // transient focus loss waits to resume.
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                switch (playbackState){
                    case Player.STATE_IDLE:
                        Logger.debug(TAG, "onPlayerStateChanged playbackState: IDLE: "+ playbackState);
                        if (!resumeOnFocus) resetPlayback();
                        break;
                    case Player.STATE_BUFFERING:
                        Logger.debug(TAG, "onPlayerStateChanged playbackState: PREPARING: "+ playbackState);
                        broadcastBuffering();
                        break;
                    case Player.STATE_READY:
                        Logger.debug(TAG, "onPlayerStateChanged playbackState: READY: "+ playbackState);
                        onPlaybackReady();
                        break;
                    case Player.STATE_ENDED:
                        Logger.debug(TAG, "onPlayerStateChanged playbackState: ENDED: "+ playbackState);
                        resetPlayback();
                        break;
                    default:
                        Logger.debug(TAG, "onPlayerStateChanged default: "+ playbackState);
                        break;
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                Logger.error(TAG, "onPlayerError: "+ error);
                stopPlaybackService();
            }
        };
        player.addListener(playerListener);
        mediaSession.setActive(true);
        // Prepare the player with the source.
        player.setMediaSource(mediaSource);
        player.prepare();
        // Only once it is preparing: set while the player is idle, this reports STATE_IDLE, and the
        // reset for STATE_IDLE gives up the focus and the noisy receiver just taken.
        player.setPlayWhenReady(true);
        // After 6000 ms, a player not in STATE_READY makes the service broadcast an error and stop.
        // Checks already posted by earlier calls stay pending.
        handler.postDelayed(this::stopIfNotPlaying, 6000L);
    }

    private void stopIfNotPlaying(){
        if(player != null && player.getPlaybackState() != Player.STATE_READY){
            stopPlaybackService();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            Logger.info(TAG, "Stop ExoPlayer != null");
            player.stop();
            player.release();
        }
    }

    private void broadcastPlaybackState( int state ) {
        Intent intent = new Intent(ACTION_STATUS);
        intent.putExtra(KEY_PLAYBACK_STATE, state);
        sendBroadcast(intent);
    }

    private void broadcastBuffering(){
        broadcastPlaybackState(1); // buffering
    }

    private void onPlaybackReady(){
        currentStation = PlaybackManager.INSTANCE.getStation();
        // Without a current station there is no notification, no playing broadcast and no metadata
        // update.
        if( currentStation == null) return;
        // Holds the language code, which is "es" when the station's is empty.
        String language = !currentStation.getLang().isEmpty() ? currentStation.getLang() : "es";
        String stationName = getString(R.string.app_name);
        String langDisplay = LanguageManager.forLanguage(language).getDisplayName();
        notificationHelper.show(stationName, langDisplay, mediaSession);
        broadcastPlaybackState(2); // playing
        //id of track
        MediaMetadataCompat currentAudioMetadata = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, currentStation.getId()+"_"+stationName)
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, stationName)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, "")
                .putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, notificationHelper.getLargeIcon())
                .putString(MediaMetadataCompat.METADATA_KEY_ART_URI, currentStation.getIconUrl())
                .build();
        mediaSession.setMetadata(currentAudioMetadata);
        // Position 0 at speed 1 suits a live stream. Only stop and play/pause are offered.
        PlaybackStateCompat playState = new PlaybackStateCompat.Builder()
                .setState(PlaybackStateCompat.STATE_PLAYING, 0, 1)
                .setActions(PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_PLAY_PAUSE)
                .build();
        mediaSession.setPlaybackState(playState);
        mediaSession.setActive(true);
    }

    /**
     * Runs from stopPlayer and on player states 1 and 4. The receiver guard makes repeat calls
     * no-ops for the receiver.
     */
    private void resetPlayback() {
        audioFocusManager.abandonAudioFocus();
        unregisterAudioReceiver();
        if (wifiLock.isHeld()) wifiLock.release();
        PlaybackStateCompat newState = new PlaybackStateCompat.Builder()
                .setState(PlaybackStateCompat.STATE_STOPPED, 0, 1)
                .build();
        mediaSession.setPlaybackState(newState);
        mediaSession.setActive(false);
        notificationHelper.cancel();

        broadcastPlaybackState(0); // stopped
    }

    private void stopPlaybackService() {
        // Does not go through resetPlayback; onDestroy releases the player, focus and session.
        broadcastPlaybackState(3); // error
        stopForeground( true );
        stopSelf();
    }

    /**
     * If the service is already running, this reaches that instance. Otherwise it creates one.
     */
    public static void startPlayback(Context context, String url) {
        Intent intent = new Intent(context, StreamService.class);
        intent.setAction(ACTION_CMD);
        intent.putExtra(CMD_NAME, CMD_START);
        intent.putExtra("key_url", url );
        context.startService(intent);
    }

    public static void sendStopCommand( Context context ) {
        Intent intent = new Intent(context, StreamService.class);
        intent.setAction(ACTION_CMD);
        intent.putExtra(CMD_NAME, CMD_STOP);
        context.startService(intent);
    }

    private void registerAudioReceiver(){
        if (!receiverRegistered) {
            // Registered on the application context, so unregisterAudioReceiver must use that same
            // context.
            getApplicationContext().registerReceiver(audioFocusManager, AudioFocusManager.noisyFilter);
            receiverRegistered = true;
        }
    }

    private void unregisterAudioReceiver(){
        if (receiverRegistered) {
            getApplicationContext().unregisterReceiver(audioFocusManager);
            receiverRegistered = false;
        }
    }
}
