/*
 * Callbacks the navigation presenter fires after launching an intent, fragment or url.
 */
package app.nav

import android.content.Intent

import androidx.fragment.app.Fragment

interface NavActions {
    fun onIntent(intent: Intent)
    fun onFragment(fragment: Fragment)
    fun onUrl(url: String)
}
