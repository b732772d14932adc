/*
 * Holds app-wide settings: a default radio id, theme colors, placeholder drawables, the version
 * name, a live label and thumbnail pixel sizes. Values that need a context get it from
 * ARApplication.getInstance(), so the application instance must exist before they are read. Most
 * are lazy and computed once, on first read. The two thumbnail sizes are plain vals, so the first
 * access to this object computes them and forces the density lazy at that moment.
 */
package app.links

import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import ar.unifetv.app.R

import com.garbeno.abssstations.ARApplication
import com.garbeno.abssstations.manager.LanguageManager
import com.garbeno.abssstations.utils.Logger

object AppConfigs {
    val defaultRadioId: Long = 93L
    val primaryColor: Int by lazy {
        ContextCompat.getColor(ARApplication.getInstance().applicationContext, R.color.app_first_color)
    }
    val secondaryColor: Int by lazy {
        ContextCompat.getColor(ARApplication.getInstance().applicationContext, R.color.app_second_color)
    }
    val placeholderIcon: Int = R.drawable.icon_cef
    val placeholderImage: Int = R.drawable.image_radio
    /**
     * Reads the installed version name once; if the package lookup throws NameNotFoundException,
     * it logs and uses "1.0".
     */
    val appVersion: String by lazy {
        val context = ARApplication.getInstance().applicationContext
        try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.debug("AppConfigsDefaults", "Get App Version Name Package Exception${e.localizedMessage}")
            "1.0"
        }
    }
    val defaultText: String
        get() = ""
    val liveLabel: String by lazy {
        // Always uses the "es" language and caches the result.
        LanguageManager.forLanguage("es").liveLabel()
    }

    private val density: Float by lazy {
        ARApplication.getInstance().applicationContext.resources.displayMetrics.density
    }
    /**
     * Converts dp to pixels: with a density of 2.0 this is 800f, and the small size below is 300f.
     */
    val thumbnailSize: Float = 400 * density
    val smallThumbnailSize: Float = 150 * density
}
