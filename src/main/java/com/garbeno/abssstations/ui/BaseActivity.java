/*
 * Base class for the app's activities. onCreate builds four helpers: a preference helper, a player
 * controller on the music stream that asks for transient audio focus, a language manager for "es"
 * and a navigation presenter. Subclasses reach them through the getters or the protected fields,
 * all of which stay null until onCreate has run.
 */
package com.garbeno.abssstations.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garbeno.abssstations.AppConfig;
import com.garbeno.abssstations.manager.LanguageManager;
import com.garbeno.abssstations.utils.PreferenceHelper;

import player.PlayerController;

import app.nav.NavPresenter;

public abstract class BaseActivity extends AppCompatActivity {

    protected NavPresenter navigator;
    private PreferenceHelper preferences;
    private PlayerController playerController;
    protected LanguageManager languageManager;

    public NavPresenter getNavigator() {
        return navigator;
    }

    /**
     * A main screen calls it once its content view is set and attaches its nav view here.
     */
    public void setupNavigation() {
    }

    /**
     * Registers a receiver of StreamService's playback status broadcasts, open to this app only.
     */
    protected void registerPlaybackReceiver(BroadcastReceiver receiver) {
        // This action must match StreamService's ACTION_STATUS. Its broadcasts carry an int under
        // "key_playback": 0 stopped, 1 buffering, 2 playing, 3 error.
        IntentFilter filter = new IntentFilter("com.garbeno.abssstations.UPDATES_UNIFE_TV_ARG");
        // The overload that takes an export flag exists only from API 33, so older releases
        // register without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    public int getConfigValue(){
        return AppConfig.current.getConfigValue();
    }

    public PreferenceHelper getPreferences() {
        return preferences;
    }

    public PlayerController getPlayerController() {
        return playerController;
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        // The helpers are created after super.onCreate, so nothing built here is available while
        // the framework restores state.
        super.onCreate( savedInstanceState);
        preferences = new PreferenceHelper( this);
        playerController = new PlayerController( this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        languageManager = LanguageManager.forLanguage("es");
        navigator = new NavPresenter( this);
    }
}
