// Stand-in for THEOplayer Android SDK's com.theoplayer.android.internal.util.lifecycle.LifeCycleListener (the SDK
// is not served on these machines; used only by app/ads, app/lifecycle, app/media). See stubs/theoplayer/README.md.
package com.theoplayer.android.internal.util.lifecycle;

/** Told when the activity holding the player pauses or resumes. */
public interface LifeCycleListener {
    void onTPVActivityPause();

    void onTPVActivityResume();
}
