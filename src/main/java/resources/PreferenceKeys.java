package resources;

import ar.unifetv.app.R;

/**
 * The app's string resource ids that app/config reads as preference keys.
 */
public final class PreferenceKeys {
    public static final int cache_pref_key = R.string.cache_pref_key;

    private PreferenceKeys() {
    }
}
