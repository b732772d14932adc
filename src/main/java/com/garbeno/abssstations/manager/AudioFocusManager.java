/*
 * Tracks the app's audio focus as one of three internal states and forwards focus changes and
 * audio-becoming-noisy broadcasts to a single weakly held listener. The owner calls
 * requestAudioFocus before playback and abandonAudioFocus when stopping. In between, the system
 * calls onAudioFocusChange, which updates focusState before it notifies the listener. onReceive
 * only fires if the caller registers this receiver, for example with noisyFilter. Stream volume
 * get and set pass straight through to AudioManager.
 */
package com.garbeno.abssstations.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.garbeno.abssstations.utils.Logger;

import java.lang.ref.WeakReference;

public class AudioFocusManager extends BroadcastReceiver implements AudioManager.OnAudioFocusChangeListener {

    // Internal focus states, distinct from the AudioManager focus-change codes
    public static final int FOCUS_NONE = 0;
    public static final int FOCUS_CAN_DUCK = 1;
    public static final int FOCUS_GAINED = 2;

    /**
     * Shared filter for registering this receiver, so that only the noisy broadcast is delivered.
     */
    public static final IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    private AudioManager audioManager;

    public int getFocusState() {
        return focusState;
    }

    private int focusState = FOCUS_NONE;
    private static final String tag = Logger.tag(AudioFocusListener.class);
    /**
     * A weak reference, so the manager does not keep the listener alive. Once the listener is
     * collected, notifications are skipped silently.
     */
    public WeakReference<AudioFocusListener> listener;

    public AudioFocusManager(Context context) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public int getStreamVolume(int streamType) {
        return audioManager.getStreamVolume(streamType);
    }

    /**
     * Abandons focus from any state, so that after a loss the system no longer calls this listener
     * back once the owner has stopped. The state resets only when the request is granted.
     */
    public void abandonAudioFocus() {
        Logger.debug(tag, "giveUpAudioFocus");
        if (audioManager.abandonAudioFocus(this) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
            focusState = FOCUS_NONE;
    }

    /**
     * The old reference is cleared before it is replaced. Passing null yields a reference whose
     * get returns null, which stops notifications.
     */
    public void setListener(AudioFocusListener listener) {
        if (this.listener != null) {
            this.listener.clear();
            this.listener = null;
        }
        this.listener = new WeakReference<>(listener);
    }

    public void setStreamVolume(int streamType, int index, int flags) {
        audioManager.setStreamVolume(streamType, index, flags);
    }

    public void requestAudioFocus() {
        Logger.debug(tag, "tryToGetAudioFocus");
        // Skips the request when focus is already held. The state changes only on a granted
        // request, so a refused request leaves the previous state in place.
        if (focusState != FOCUS_GAINED && audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
            focusState = FOCUS_GAINED;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {

        Logger.debug(tag, "onAudioFocusChange. focusChange=", focusChange);
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN: {
                focusState = FOCUS_GAINED;
                break;
            }

            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // LOSS_TRANSIENT_CAN_DUCK maps to FOCUS_CAN_DUCK. LOSS and LOSS_TRANSIENT map to
                // FOCUS_NONE.
                focusState = focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK ? FOCUS_CAN_DUCK : FOCUS_NONE;
                break;
            // An unsupported code leaves focusState unchanged, yet the listener below still
            // receives it.
            default:
                Logger.warn(tag, "onAudioFocusChange: Ignoring unsupported focusChange: ", focusChange);
                break;
        }

        // The listener gets the raw AudioManager code, not the internal state, so it can tell a
        // transient loss from a permanent one.
        if (listener != null) {
            AudioFocusListener listener2 = listener.get();

            if (listener2 != null) {
                listener2.onAudioFocusChange(focusChange);
            }
        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {

        // Any other broadcast action is ignored.
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())
                && (listener != null)) {

            AudioFocusListener listener2 = listener.get();

            if (listener2 != null) {
                listener2.onBecomingNoisy(context);
            }
        }
    }

    public interface AudioFocusListener {
        void onAudioFocusChange(int focusChange);

        void onBecomingNoisy(Context context);
    }
}
