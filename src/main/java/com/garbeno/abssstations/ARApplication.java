/*
 * Sets up process-wide state when the app starts. MultiDex is installed first, then the
 * application records itself as the global instance. It gives the install a persistent random id
 * kept in the "abss" preferences and passes that id to AppComponent.init. On termination it
 * cancels loading and clears AppComponent's data and cache stores. It also supplies the
 * configuration WorkManager is built from.
 */
package com.garbeno.abssstations;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;
import androidx.work.Configuration;

import app.draneren.viewmodel.DranerenViewModel;
import core.AppComponent;

import java.util.UUID;

public class ARApplication extends Application implements Configuration.Provider {

    private static ARApplication instance;
    private static String uniqueIdKey = "unique_id";

    public static ARApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Done in attachBaseContext so classes in secondary dex files can load before onCreate
        // runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // getInstance returns null until this line has run.
        instance = this;
        SharedPreferences sharedPreferences = getSharedPreferences("abss", Context.MODE_PRIVATE);
        String id = sharedPreferences.getString(uniqueIdKey, null);
        // A new UUID is made only when no non-empty id is stored, normally on first launch, and
        // later launches reuse the saved value.
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            sharedPreferences.edit().putString(uniqueIdKey, id).apply();
        }

        AppComponent.init(getApplicationContext(), id);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        DranerenViewModel.cancelLoading();

        AppComponent appComponent = AppComponent.INSTANCE;
        appComponent.getDataStore().clear();
        appComponent.getCacheStore().clear();
    }

    /**
     * WorkManager (the analytics workers) is initialised on demand from this configuration; it runs
     * in the app's own process.
     */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder()
                .setDefaultProcessName(getPackageName())
                .build();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

    }

}
