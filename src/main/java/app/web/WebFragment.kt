/*
 * Builds the web screen. It inflates the layout through data binding, keeps the binding's colors
 * and wallpaper in step with the current radio from the activity-scoped view model, and loads the
 * url argument into a WebView. A WebViewClient shows the progress bar when a page starts and hides
 * it when the page finishes. newInstance stores the url under KEY_URL, and onCreateView reads it
 * back with the same key.
 */
package app.web

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import app.links.DownloadableImage
import app.ui.binding.FragmentWebViewBinding
import ar.unifetv.app.R
import com.garbeno.abssstations.ui.BaseFragment
import com.garbeno.abssstations.ui.main.MainViewModel
import com.garbeno.abssstations.utils.AppUtils
import utils.showOrHide

/**
 * Shows a web page under the current radio's wallpaper, with a progress bar while it loads.
 */
class WebFragment : BaseFragment() {
    /**
     * The view model is scoped to the activity, so every fragment of that activity that asks for
     * MainViewModel this way gets the same instance.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun getLogTag() = WebFragment::class.java.simpleName

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<FragmentWebViewBinding>(
            inflater, R.layout.home_fragment, container, false
        )
        // 1, 4 and 5 are the binding variable ids of backgroundColor, image and imageBackgroundColor
        val settings = mainViewModel.settings
        // The observer uses the view's lifecycle owner, so updates stop when the view is
        // destroyed. Each radio emission sets all three variables again, using the settings read
        // once above.
        mainViewModel.currentRadio.observe(viewLifecycleOwner) { radio ->
            binding.setVariable(1, AppUtils.parseColor(radio.firstColor, settings.primaryColor))
            binding.setVariable(5, AppUtils.parseColor(radio.secondColor, settings.secondaryColor))
            binding.setVariable(4, DownloadableImage(radio.wallpaperUrl, settings.placeholderImage))
        }

        val progressBar = binding.root.findViewById<ProgressBar>(R.id.progressBar)
        val webView = binding.root.findViewById<WebView>(R.id.webView)
        // This turns on JavaScript for every page loaded in this WebView. The matching lint
        // warning is suppressed on the method.
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                progressBar.showOrHide(true)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                progressBar.showOrHide(false)
            }
        }
        // requireArguments throws if the fragment was created without arguments. A missing url
        // leaves the WebView without a page.
        requireArguments().getString(KEY_URL)?.let { webView.loadUrl(it) }
        return binding.root
    }

    companion object {
        private const val KEY_URL = "url"
        private const val KEY_EXTRA = "extra"

        /**
         * url is the page to show; extra is the title of the item that opened it.
         */
        @JvmStatic
        fun newInstance(url: String, extra: String?) = WebFragment().apply {
            // Both values are stored under the keys declared above. A null extra is stored as
            // null.
            arguments = Bundle().apply {
                putString(KEY_URL, url)
                putString(KEY_EXTRA, extra)
            }
        }
    }
}
