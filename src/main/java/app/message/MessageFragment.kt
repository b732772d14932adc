/*
 * Shows one editable field row per message item for the radio currently selected in the
 * activity-wide MainViewModel, and sends the entered values through MessageViewModel. When the
 * shared current radio changes, the fragment hands it to MessageViewModel and rebuilds the rows
 * from the item list that comes back. A click sends the collected parameters only if every row
 * reports itself checked, and shows a loading dialog while it waits. When the send status arrives,
 * the fragment hides the keyboard, dismisses the dialog, scrolls to the top and shows a success or
 * failure dialog. Observers are registered at the end of onCreateView, so the binding and the
 * loading dialog exist before any callback uses them.
 */
package app.message

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.ui.binding.AbstractEmailFieldBinding
import app.ui.binding.FragmentSendEmailFieldsBinding
import ar.unifetv.app.R
import com.garbeno.abssstations.domain.Radio
import com.garbeno.abssstations.manager.LanguageManager
import com.garbeno.abssstations.ui.BaseFragment
import com.garbeno.abssstations.ui.main.MainViewModel
import com.garbeno.abssstations.utils.AppUtils
import com.garbeno.abssstations.utils.DialogUtils
import core.AppComponent
import util.FragmentUtils

class MessageFragment : BaseFragment(), View.OnClickListener {

    companion object {
        fun create(): MessageFragment {
            return MessageFragment()
        }
    }

    private lateinit var binding: FragmentSendEmailFieldsBinding

    /**
     * Scoped to the activity rather than this fragment, so it is the instance the activity's other
     * screens share, and the current radio comes from there.
     */
    private val mainViewModel: MainViewModel by viewModels(
        { requireActivity() },
        { requireActivity().defaultViewModelProviderFactory }
    )
    private val viewModel: MessageViewModel by viewModels()

    private val tracker = AppComponent.instance.provideTracker()

    /**
     * Replaced on every renderItems call and read by areAllItemsSelected, so the click check
     * always reflects the rows now on screen.
     */
    private var messageItems: MutableList<MessageItemHolder> = mutableListOf()
    private var loadingDialog: Dialog? = null

    private fun clearFocusAndReset() {
        activity?.currentFocus?.clearFocus()
        viewModel.clearItemSelections()
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // callbacks never touch a binding that belongs to a dead view.
        viewModel.getItems().observe(viewLifecycleOwner, Observer<List<MessageItem>> { renderItems(it) })
        viewModel.getSendStatus().observe(viewLifecycleOwner, Observer<MessageViewModel.SendStatus> { handleSendResult(it) })
        mainViewModel.currentRadio.observe(viewLifecycleOwner, Observer<Radio> { onRadioChanged(it) })
    }

    private fun renderItems(list: List<MessageItem>) {
        // Both the holders and the inflated views are dropped first, so rows from an earlier list
        // never stay next to the new ones.
        messageItems.clear()
        binding.container.removeAllViews()

        val inflater = LayoutInflater.from(binding.container.context)
        messageItems = list.mapIndexed { index, item ->
            val itemBinding = AbstractEmailFieldBinding.inflate(inflater, binding.container, true)
            MessageItemHolder(itemBinding).apply {
                bind(item)
                // Only the row at the final index shows its divider; with three items that is
                // index 2.
                setDividerVisible(index == list.size - 1)
            }
        }.toMutableList()
    }

    private fun handleSendResult(status: MessageViewModel.SendStatus?) {
        AppUtils.hideKeyboard(activity)
        loadingDialog?.dismiss()
        binding.scrollView.scrollTo(0,0)

        // A null status falls into the else branch and shows the failure text.
        when (status) {
            MessageViewModel.SendStatus.SUCCESS -> {
                // Selections are cleared only after a successful send, so a failed send leaves the
                // rows as the user left them.
                clearFocusAndReset()
                DialogUtils.showDialog(context, "", LanguageManager.forLanguage("es").getSendSuccessText(), "Ok", true, null)
            }
            else -> {
                DialogUtils.showDialog(context, "", LanguageManager.forLanguage("es").getSendFailureText(), "Ok", true, null)
            }
        }
    }

    private fun onRadioChanged(radio: Radio) {
        viewModel.setRadio(radio)
    }

    // True only when every field holder reports itself checked
    private fun areAllItemsSelected() =
        messageItems.fold(true) { acc, item -> item.isChecked && acc }

    override fun getLogTag() = MessageFragment::class.java.simpleName

    override fun onResume() {
        super.onResume()
        if (!FragmentUtils.isHidden(this)) {
            tracker.logScreen("Message", MessageFragment::class.java.simpleName)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_send_email_fields, container, false
        )
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.clickListener = this

        // Created once per view; onClick and handleSendResult only show or dismiss this same
        // dialog.
        loadingDialog = DialogUtils.loadingDialog(context, languageManager.getLoadingMessage())

        observeViewModel()

        return binding.root
    }

    override fun onClick(v: View) {
        if (areAllItemsSelected()) {
            // Without a current radio there is no id to post to, so the click does nothing at all.
            val radio = mainViewModel.currentRadio.value ?: return
            val params  = viewModel.getParams()

            loadingDialog?.show()
            viewModel.post(radio.id, params)
        } else {
            // If any row is unchecked, nothing is sent.
            loadingDialog?.dismiss()
        }
    }
}
