// Stand-in for play-services-cast-framework's CastContext (no Google Play services nor Cast
// device on these machines). As on a device it reads the app's OptionsProvider from the manifest
// meta-data OPTIONS_PROVIDER_CLASS_NAME; there is one per application. No receiver is found on the
// network: the state is NO_DEVICES_AVAILABLE until a caller starts a session with the
// SessionManager.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class CastContext {
    public static final String OPTIONS_PROVIDER_CLASS_NAME_KEY =
            "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";

    private static CastContext sharedInstance;

    private final Context appContext;
    private final CastOptions castOptions;
    private final SessionManager sessionManager = new SessionManager(this);
    private final List<CastStateListener> stateListeners = new ArrayList<>();
    private int castState = CastState.NO_DEVICES_AVAILABLE;

    private CastContext(Context appContext, CastOptions castOptions) {
        this.appContext = appContext;
        this.castOptions = castOptions;
    }

    /**
     * Any thread may call this stub, which only synchronizes, while the real getSharedInstance
     * throws IllegalStateException when it is called off the main thread.
     */
    public static synchronized CastContext getSharedInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A new instance replaces the old one whenever a different application context asks, while
        // the real CastContext makes one instance per process and keeps it.
        if (sharedInstance == null || sharedInstance.appContext != appContext) {
            OptionsProvider provider = loadOptionsProvider(appContext);
            sharedInstance = new CastContext(appContext, provider.getCastOptions(appContext));
        }
        return sharedInstance;
    }

    private static OptionsProvider loadOptionsProvider(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String className = metaData == null ? null : metaData.getString(OPTIONS_PROVIDER_CLASS_NAME_KEY);
            if (className == null) {
                throw new IllegalStateException("The fully qualified name of the implementation of OptionsProvider must be provided as a metadata in the AndroidManifest.xml with key " + OPTIONS_PROVIDER_CLASS_NAME_KEY + ".");
            }
            return (OptionsProvider) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to initialize CastContext.", e);
        }
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public void addCastStateListener(CastStateListener listener) {
        if (listener == null) {
            throw new NullPointerException("castStateListener can't be null");
        }
        stateListeners.add(listener);
    }

    public void removeCastStateListener(CastStateListener listener) {
        if (listener != null) {
            stateListeners.remove(listener);
        }
    }

    void setCastState(int newState) {
        if (castState == newState) {
            return;
        }
        castState = newState;
        for (CastStateListener listener : new ArrayList<>(stateListeners)) {
            listener.onCastStateChanged(newState);
        }
    }
}
