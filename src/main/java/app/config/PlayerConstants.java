/*
 * Republishes view id resources as static int constants, so code can compare or look up these ids
 * through one class.
 */
package app.config;

import ar.unifetv.app.R;

public final class PlayerConstants {

    public static final int auto;
    public static final int dai_container;
    public static final int disabled;
    public static final int manual;
    public static final int midroll_and_postroll;
    public static final int none;
    public static final int playAll;
    public static final int playLast;
    public static final int playNone;

    public static final int webview_container;

    static {
        auto = R.id.auto;
        dai_container = R.id.dai_container;
        disabled = R.id.disabled;
        manual = R.id.manual;
        midroll_and_postroll = R.id.midroll_and_postroll;
        none = R.id.none;
        playAll = R.id.playAll;
        playLast = R.id.playLast;
        playNone = R.id.playNone;
        webview_container = R.id.webview_container;
    }
}
