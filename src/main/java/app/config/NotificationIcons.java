package app.config;

import resources.DrawableIds;

/**
 * These are assigned in a static block, so they are not compile-time constants and cannot be used
 * as switch case labels.
 */
public final class NotificationIcons {

    public static final int ic_stat_cloud_done;
    public static final int ic_stat_cloud_download;
    public static final int ic_stat_error;

    static {
        ic_stat_cloud_done = DrawableIds.ic_stat_cloud_done;
        ic_stat_cloud_download = DrawableIds.ic_stat_cloud_download;
        ic_stat_error = DrawableIds.ic_stat_error;
    }
}
