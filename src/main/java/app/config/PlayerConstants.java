package app.config;

import resources.ViewIds;

/**
 * These are assigned in a static block rather than as constant initializers. They are read when
 * the class initializes and cannot serve as switch case labels.
 */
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
        auto = ViewIds.auto;
        dai_container = ViewIds.dai_container;
        disabled = ViewIds.disabled;
        manual = ViewIds.manual;
        midroll_and_postroll = ViewIds.midroll_and_postroll;
        none = ViewIds.none;
        playAll = ViewIds.playAll;
        playLast = ViewIds.playLast;
        playNone = ViewIds.playNone;
        webview_container = ViewIds.webview_container;
    }
}
