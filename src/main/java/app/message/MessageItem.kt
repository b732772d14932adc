package app.message

import androidx.databinding.BaseObservable
import entity.DomainEmailField

/**
 * One input of the message form, the email_field binding's viewModel: the field's title is the
 * hint, text is what the user typed (the binding writes it back) and error is shown under the
 * input.
 */
class MessageItem(field: DomainEmailField) : BaseObservable() {
    val key: Long = field.id
    val sortKey: Int = field.order
    val param: String = field.paramName
    val title: String = field.title
    val singleLine: Boolean = field.singleLine
    val mandatory: Boolean = field.mandatory
    val minLength: Int = field.minLength
    var last: Boolean = false

    var text: String = ""
        set(value) {
            if (field == value) return
            field = value
            notifyChange()
        }

    var error: String? = null
        set(value) {
            field = value
            notifyChange()
        }

    /** A mandatory field needs some text. */
    val isMissing: Boolean get() = mandatory && text.isBlank()

    /** Text given but shorter than the minimum length; empty text is isMissing's to judge. */
    val isTooShort: Boolean get() = text.isNotEmpty() && text.length < minLength

    fun clearSelection() {
        text = ""
        error = null
    }
}
