/*
 * Builds ACTION_VIEW intents for links: viewUrl normalizes the URL through AppUtils first, while
 * facebookIntent passes the page through the Facebook app's fb scheme when that app can take it
 * and otherwise opens the raw URL.
 */
package app.links

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.garbeno.abssstations.utils.AppUtils

object LinkIntents {
    @JvmStatic
    fun viewUrl(url: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(AppUtils.normalizeUrl(url))
        return intent
    }

    @JvmStatic
    fun facebookIntent(activity: Activity, url: String?): Intent? {
        // A null URL returns null and no intent is built.
        val rawUrl = url ?: return null
        return try {
            // Prefer the Facebook app when it is installed, enabled and able to open the page
            val info = activity.packageManager.getApplicationInfo("com.facebook.katana", 0)
            if (info.enabled) {
                val candidate = Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=$rawUrl"))
                // A null result from resolveActivity means no activity handles the fb URI, so the
                // plain web intent is used.
                if (candidate.resolveActivity(activity.packageManager) != null) candidate else Intent(Intent.ACTION_VIEW, Uri.parse(rawUrl))
            } else {
                Intent(Intent.ACTION_VIEW, Uri.parse(rawUrl))
            }
        } catch (e: Exception) {
            Intent(Intent.ACTION_VIEW, Uri.parse(rawUrl))
        }
    }
}
