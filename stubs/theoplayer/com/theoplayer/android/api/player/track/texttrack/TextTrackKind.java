// Stand-in for THEOplayer Android SDK's
// com.theoplayer.android.api.player.track.texttrack.TextTrackKind (the SDK is not served on these
// machines). See stubs/theoplayer/README.md.
package com.theoplayer.android.api.player.track.texttrack;

/** What a side-loaded text track holds. */
public enum TextTrackKind {
    SUBTITLES
}
