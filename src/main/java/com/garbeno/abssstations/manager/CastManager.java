/*
 * Connects the shared Cast context to a lifecycle owner. On ON_CREATE, connect registers the state
 * listener and session callback, and on ON_DESTROY, release unregisters them and drops references.
 * The many session events collapse into two CastSessionListener callbacks: started on a start or
 * resume, ended on an end or on a failed start or resume. castSession is seeded from the session
 * manager at construction and replaced on each start or resume. An ended session does not clear
 * it, so isSessionConnected also asks the session whether it is connected. setStateListener must
 * run before connect, because connect registers whatever the field holds at that moment.
 */
package com.garbeno.abssstations.manager;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.garbeno.abssstations.utils.Logger;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ar.unifetv.app.R;

public class CastManager implements LifecycleObserver {

    public interface CastSessionListener {
        void onSessionEnded();

        void onSessionStarted(CastSession castSession);
    }

    private CastContext castContext;
    private CastSession castSession;
    private CastSessionListener castListener;
    private CastStateListener stateListener;

    /**
     * Null until setupMenuItem succeeds, and null again after release.
     */
    private MenuItem mediaRouteMenuItem;

    /**
     * Used for both start and resume, so the listener's onSessionStarted also fires when an
     * existing session resumes.
     */
    private void updateSession(CastSession castSession) {
        this.castSession = castSession;

        if (castListener != null)
            castListener.onSessionStarted(castSession);
    }

    /**
     * Leaves castSession pointing at the old session.
     */
    private void notifySessionEnded() {
        if (castListener != null)
            castListener.onSessionEnded();

    }

    /**
     * onSessionResumed and onSessionStarted store the session, while onSessionEnded,
     * onSessionStartFailed and onSessionResumeFailed report an ended session. The
     * remaining callbacks do nothing.
     */
    private SessionManagerListener<CastSession> sessionCallback = new SessionManagerListener<CastSession>() {
        @Override
        public void onSessionStarting(CastSession castSession) {

        }

        @Override
        public void onSessionEnded(CastSession castSession, int error) {
            notifySessionEnded();
        }

        @Override
        public void onSessionResumed(CastSession castSession, boolean wasSuspended) {
            updateSession(castSession);
        }

        @Override
        public void onSessionStartFailed(CastSession castSession, int error) {
            notifySessionEnded();
        }

        @Override
        public void onSessionResumeFailed(CastSession castSession, int error) {
            notifySessionEnded();
        }

        @Override
        public void onSessionResuming(CastSession castSession, String sessionId) {

        }

        @Override
        public void onSessionSuspended(CastSession castSession, int reason) {

        }

        @Override
        public void onSessionStarted(CastSession castSession, String sessionId) {
            updateSession(castSession);
        }

        @Override
        public void onSessionEnding(CastSession castSession) {

        }
    };

    public CastManager(Context context) {
        this.castContext = CastContext.getSharedInstance(context);
        this.castSession = castContext.getSessionManager().getCurrentCastSession();
    }

    /**
     * Each registration sits in its own try block, so a failure in the first does not stop the
     * second. Both failures go to Crashlytics rather than being thrown.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void connect() {
        try {
            // Registers the current stateListener. Setting a different one later does not register
            // it.
            this.castContext.addCastStateListener(stateListener);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        try {
            this.castContext.getSessionManager().addSessionManagerListener(sessionCallback, CastSession.class);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        Logger.debug("MyActivityLifecycle", "CastManager connect");
    }

    /**
     * Needs stateListener and sessionCallback still set in order to remove them, so release runs
     * it before it nulls both.
     */
    public void disconnect() {
        try {
            this.castContext.removeCastStateListener(stateListener);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        try {
            this.castContext.getSessionManager().removeSessionManagerListener(sessionCallback, CastSession.class);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        Logger.debug("MyActivityLifecycle", "CastManager disconnect");
    }

    public CastSession getCastSession() {
        return castSession;
    }

    public MenuItem getMediaRouteMenuItem() {
        return mediaRouteMenuItem;
    }

    public boolean isSessionConnected() {

        // A local copy, so the null check and isConnected read the same reference.
        Session session = castSession;
        return session != null && session.isConnected();
    }

    public void setupMenuItem(Context context, Menu menu) {
        if (castContext != null) {

            // Catches Throwable, so any failure is only recorded and leaves mediaRouteMenuItem
            // unchanged.
            try {
                // The menu must contain an item with the id media_route_menu_item.
                mediaRouteMenuItem = CastButtonFactory.setUpMediaRouteButton(context, menu, R.id.media_route_menu_item);
            } catch (Throwable e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }

        }
    }

    /**
     * Only one listener is held. Setting another replaces it, and null stops session
     * notifications.
     */
    public void setCastListener(CastSessionListener castListener) {
        this.castListener = castListener;
    }

    public void setStateListener(CastStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * disconnect must run first, because it needs stateListener and sessionCallback to remove
     * them.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        disconnect();
        this.mediaRouteMenuItem = null;
        this.stateListener = null;
        // sessionCallback is created only by its field initializer, so a connect after release has
        // no session callback to register.
        this.sessionCallback = null;
        this.castListener = null;

        Logger.debug("MyActivityLifecycle", "CastManager release");
    }
}
