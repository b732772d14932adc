/*
 * Shows the current radio's info list and carries out the actions that its contact rows request.
 * onCreateView observes the current radio in the activity-scoped MainViewModel and hands each
 * value to this fragment's InfoViewModel, which the layout binding reads. The fragment passes
 * itself to InfoAdapter as the InfoListener. Each action starts another activity, and the failures
 * it catches end in a toast or a log entry.
 */
package app.info

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import ar.unifetv.app.R
import app.ui.binding.FragmentInfoBinding
import com.garbeno.abssstations.analytics.Tracker
import com.garbeno.abssstations.domain.Radio
import com.garbeno.abssstations.ui.BaseFragment
import com.garbeno.abssstations.ui.main.MainViewModel
import com.garbeno.abssstations.utils.Logger
import core.AppComponent
import helpers.ViewModelHelper
import util.FragmentUtils

class InfoFragment : BaseFragment(), InfoListener {
    private lateinit var binding: FragmentInfoBinding
    private val infoViewModel by viewModels<InfoViewModel> { ViewModelHelper.factory() }
    private val mainViewModel: MainViewModel by activityViewModels()
    private val tracker: Tracker = AppComponent.provideTracker()

    override fun onResume() {
        super.onResume()
        // The screen is logged only when FragmentUtils.isHidden reports false, so a hidden
        // fragment that resumes with its activity is not counted.
        if (!FragmentUtils.isHidden(this)) {
            tracker.logScreen("Info", InfoFragment::class.java.simpleName)
        }
    }

    override fun dialPhone(phone: String) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        val phoneDial = Intent(Intent.ACTION_DIAL)
        phoneDial.data = Uri.parse("tel:$phone")
        try {
            startActivity(phoneDial)
        } catch (ex: ActivityNotFoundException) {
            // Shown when no app can dial, as on a tablet without telephony.
            Toast.makeText(context, getString(R.string.something_went_wrong_string), Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun openUrl(url: String) {
        var nextUrl = url
        try {
            val viewIntent = Intent("android.intent.action.VIEW")
            if (!nextUrl.startsWith("http://") && !nextUrl.startsWith("https://")) nextUrl =
                "http://$nextUrl"
            viewIntent.data = Uri.parse(nextUrl)
            startActivity(viewIntent)
        } catch (e: Exception) {
            // Any failure, such as no app being able to open the link, is only logged, and the
            // user sees nothing.
            Log.e(TAG, "error opening url: $nextUrl", e)
        }
    }

    override fun sendEmail(email: String) {
        val prefix = getString(R.string.app_name)
        val emailSubject = "$prefix Android App"
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.type = "message/rfc822"
        try {
            // Uri.encode escapes the spaces in the subject so it stays intact as a query parameter
            // of the mailto URI.
            intent.data =
                Uri.parse("mailto:$email?subject=" + Uri.encode(emailSubject))
        } catch (e: Exception) {
            // If building the mailto URI throws, the address and the subject go into extras
            // instead.
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject)
            intent.putExtra(Intent.EXTRA_TEXT, "")
        }
        try {
            // A chooser is shown rather than starting the intent directly, so the user picks the
            // app each time.
            startActivity(
                Intent.createChooser(
                    intent,
                    languageManager.chooserTitle()
                )
            )
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(
                context,
                getString(R.string.something_went_wrong_string),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    override fun openWhatsApp(phone: String) {
        // This goes through openUrl, so a failure is only logged, and the https prefix means no
        // scheme is added.
        openUrl("https://wa.me/$phone")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInfoBinding.inflate(inflater, container, false)
        val recyclerView = binding.recyclerView
        recyclerView.setHasFixedSize(true)
        // The lifecycle owner is needed for the LiveData read by the layout's binding expressions
        // to update the views.
        binding.lifecycleOwner = this
        binding.viewModel = infoViewModel
        // Observing with viewLifecycleOwner ends updates when the view is destroyed, so a
        // recreated view does not add a second observer.
        mainViewModel.currentRadio
            .observe(viewLifecycleOwner) { radio: Radio? ->
                infoViewModel.update(
                    radio
                )
            }
        // The fragment is the adapter's listener, so contact row actions arrive in the methods
        // above.
        recyclerView.adapter = InfoAdapter(this)
        return binding.root
    }

    companion object FACTORY {
        private val TAG: String = Logger.tag(InfoFragment::class.java)

        fun create(): InfoFragment {
            return InfoFragment()
        }
    }
}
