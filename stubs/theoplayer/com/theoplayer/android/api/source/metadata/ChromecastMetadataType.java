// Stand-in for THEOplayer Android SDK's
// com.theoplayer.android.api.source.metadata.ChromecastMetadataType (the SDK is not served on these
// machines). See stubs/theoplayer/README.md.
package com.theoplayer.android.api.source.metadata;

public enum ChromecastMetadataType {
    GENERIC
}
