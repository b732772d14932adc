package app.message

import android.view.View
import app.ui.binding.AbstractEmailFieldBinding
import ar.unifetv.app.R
import utils.showOrHide

/**
 * Shows one MessageItem in an email_field row and checks it against the field's rule.
 */
class MessageItemHolder(private val binding: AbstractEmailFieldBinding) {
    private var item: MessageItem? = null

    fun bind(item: MessageItem) {
        this.item = item
        binding.setViewModel(item)
        binding.executePendingBindings()
    }

    fun setDividerVisible(visible: Boolean) {
        binding.root.findViewById<View>(R.id.divider)?.showOrHide(visible)
    }

    /**
     * True when the field passes its rule; otherwise the field shows why it does not.
     */
    val isChecked: Boolean
        get() {
            val item = item ?: return true
            val context = binding.root.context
            item.error = when {
                item.isMissing -> context.getString(R.string.message_field_required)
                item.isTooShort -> context.getString(R.string.message_field_too_short, item.minLength)
                else -> null
            }
            return item.error == null
        }
}
