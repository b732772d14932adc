/*
 * Exposes the cache preference string resource id as a constant.
 */
package app.config;

import ar.unifetv.app.R;

public final class CacheConstants {

    public static final int cache_pref_key;

    static {
        cache_pref_key = R.string.cache_pref_key;
    }
}
