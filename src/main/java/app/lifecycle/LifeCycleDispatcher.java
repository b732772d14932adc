/*
 * Holds one process-wide list of listeners and passes activity pause and resume events to them.
 * getInstance creates the single instance on first call while holding the class lock. addListener
 * and removeListener change the ArrayList that both dispatch methods walk in insertion order, so a
 * listener added twice is called twice. A listener must not add or remove listeners while a
 * dispatch is running, or the ArrayList iterator throws ConcurrentModificationException.
 */
package app.lifecycle;

import com.theoplayer.android.internal.util.lifecycle.LifeCycleListener;

import java.util.ArrayList;

public class LifeCycleDispatcher {
    private static LifeCycleDispatcher instance;
    private ArrayList<LifeCycleListener> listeners = new ArrayList<>();

    private LifeCycleDispatcher() {
    }

    public static synchronized LifeCycleDispatcher getInstance() {
        if (instance == null) {
            instance = new LifeCycleDispatcher();
        }
        return instance;
    }

    public void addListener(LifeCycleListener listener) {
        this.listeners.add(listener);
    }

    public void dispatchPause() {
        for (LifeCycleListener listener : listeners) {
            listener.onTPVActivityPause();
        }
    }

    public void removeListener(LifeCycleListener listener) {
        // Removes only the first entry that is equal to the argument.
        listeners.remove(listener);
    }

    public void dispatchResume() {
        for (LifeCycleListener listener : listeners) {
            listener.onTPVActivityResume();
        }
    }

    public void clearListeners() {
        listeners.clear();
    }
}
