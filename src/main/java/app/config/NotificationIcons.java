/*
 * Republishes three notification drawable resource ids as static int constants, each assigned once
 * when the class is initialised.
 */
package app.config;

import ar.unifetv.app.R;

public final class NotificationIcons {

    public static final int ic_stat_cloud_done;
    public static final int ic_stat_cloud_download;
    public static final int ic_stat_error;

    static {
        ic_stat_cloud_done = R.drawable.ic_stat_cloud_done;
        ic_stat_cloud_download = R.drawable.ic_stat_cloud_download;
        ic_stat_error = R.drawable.ic_stat_error;
    }
}
