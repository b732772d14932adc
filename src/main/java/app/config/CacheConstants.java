package app.config;

import resources.PreferenceKeys;

/**
 * Assigned in a static block, so this is not a compile-time constant.
 */
public final class CacheConstants {

    public static final int cache_pref_key;

    static {
        cache_pref_key = PreferenceKeys.cache_pref_key;
    }
}
