package startup;

import android.app.Application;

import androidx.multidex.MultiDex;

/**
 * Installs the secondary dex files on platforms without native multidex support.
 */
public final class Installer {

    private Installer() {
    }

    public static void install(Application application) {
        MultiDex.install(application);
    }
}
