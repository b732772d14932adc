// Stand-in for play-services-cast-framework's IntroductoryOverlay (no Cast SDK on these
// machines): the one-time hint over the cast button. It draws nothing here; a single-time overlay
// counts as shown once show() was called, and remove() takes a showing overlay away as the user's
// tap would, telling the dismissal listener.
package com.google.android.gms.cast.framework;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

public interface IntroductoryOverlay {
    void show();

    void remove();

    interface OnOverlayDismissedListener {
        void onOverlayDismissed();
    }

    class Builder {
        private final Activity activity;
        private boolean singleTime;
        private OnOverlayDismissedListener listener;

        public Builder(Activity activity, MenuItem menuItem) {
            this.activity = activity;
        }

        public Builder setTitleText(String titleText) {
            return this;
        }

        public Builder setSingleTime() {
            this.singleTime = true;
            return this;
        }

        public Builder setOnOverlayDismissedListener(OnOverlayDismissedListener listener) {
            this.listener = listener;
            return this;
        }

        public IntroductoryOverlay build() {
            final SharedPreferences prefs =
                    activity.getSharedPreferences("cast_intro_overlay", Context.MODE_PRIVATE);
            final boolean once = singleTime;
            final OnOverlayDismissedListener dismissed = listener;
            return new IntroductoryOverlay() {
                private boolean showing;

                @Override
                public void show() {
                    if (once && prefs.getBoolean("shown", false)) {
                        return;
                    }
                    prefs.edit().putBoolean("shown", true).apply();
                    showing = true;
                }

                @Override
                public void remove() {
                    if (showing) {
                        showing = false;
                        if (dismissed != null) {
                            dismissed.onOverlayDismissed();
                        }
                    }
                }
            };
        }
    }
}
