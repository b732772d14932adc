package resources;

import ar.unifetv.app.R;

/**
 * The app's drawable resource ids that app/config reads as notification icons.
 */
public final class DrawableIds {
    public static final int ic_stat_cloud_done = R.drawable.ic_stat_cloud_done;
    public static final int ic_stat_cloud_download = R.drawable.ic_stat_cloud_download;
    public static final int ic_stat_error = R.drawable.ic_stat_error;

    private DrawableIds() {
    }
}
