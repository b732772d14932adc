// Stand-in for play-services-cast-framework's OptionsProvider (no Cast SDK on these machines):
// the app class named by the manifest meta-data OPTIONS_PROVIDER_CLASS_NAME.
package com.google.android.gms.cast.framework;

import android.content.Context;

public interface OptionsProvider {
    CastOptions getCastOptions(Context context);
}
