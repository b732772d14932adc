/*
 * Turns the current Radio into the ordered presenter list and background color that the info
 * screen shows, and exposes both as read-only LiveData. update calls buildItems, which adds rows
 * in a fixed order: wallpaper image, HTML info text, contacts sorted by type, then the footer. A
 * null radio changes nothing, so the last list stays on screen. Until a radio arrives, the
 * background is the configured primary color.
 */
package app.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.links.AppConfigs
import app.links.DownloadableImage
import com.garbeno.abssstations.component.BasePresenter
import com.garbeno.abssstations.domain.ContactType
import com.garbeno.abssstations.domain.Radio
import com.garbeno.abssstations.ui.component.InfoContactPresenter
import com.garbeno.abssstations.ui.component.InfoImagePresenter
import com.garbeno.abssstations.ui.component.InfoTextViewPresenter
import com.garbeno.abssstations.utils.AppUtils
import helpers.HtmlHelper
import entity.DomainRadioContact

internal class InfoViewModel(private val appConfigs: AppConfigs) : ViewModel() {

    private val items = MutableLiveData<List<BasePresenter>>()
    private val backgroundColor: MutableLiveData<Int?> = MutableLiveData()

    fun getBackgroundColor(): LiveData<Int?> {
        return backgroundColor
    }

    fun getItems(): LiveData<List<BasePresenter>> {
        return items
    }

    /**
     * Contacts are ordered by the natural order of their type. sortedWith is stable, so contacts
     * of the same type keep the order they arrived in.
     */
    private class ContactTypeComparator : Comparator<DomainRadioContact> {
        override fun compare(o1: DomainRadioContact, o2: DomainRadioContact): Int {
            return compareValues(o1.type, o2.type)
        }
    }

    private fun buildItems(radio: Radio?): List<BasePresenter> {
        val presenters: MutableList<BasePresenter> = ArrayList()
        var image: String? = null
        if (radio != null) {
            image = radio.wallpaperUrl
        }
        // The image row appears only when the radio has a wallpaper URL. Its color comes from the
        // radio's secondColor, with the configured secondary color passed as the fallback
        // argument.
        if (radio != null && image != null) {
            val info = DownloadableImage(image, appConfigs.placeholderImage)
            presenters.add(
                InfoImagePresenter(
                    info,
                    AppUtils.parseColor(
                        radio.secondColor, appConfigs.secondaryColor
                    )
                )
            )
        }

        // The info text is parsed as HTML, unlike INFO_WEB contacts below, whose value is shown as
        // given.
        var info = radio?.info
        if (info != null) {
            presenters.add(
                InfoTextViewPresenter(
                    HtmlHelper.fromHtml(info), false
                )
            )
        }
        val contacts = radio?.contacts
        if (contacts != null) {
            for (contact in contacts.sortedWith(ContactTypeComparator())) {
                // Phone, email and WhatsApp contacts become contact rows, which the adapter wires
                // to the listener; INFO_WEB becomes a text row, and every other type is dropped.
                when (contact.type) {

                    ContactType.PHONE, ContactType.EMAIL, ContactType.WHATSAPP -> presenters.add(
                        InfoContactPresenter(
                            contact.type,
                            contact.value
                        )
                    )

                    ContactType.INFO_WEB -> presenters.add(
                        InfoTextViewPresenter(
                            contact.value, true
                        )
                    )

                    else -> {}
                }
            }
        }
        val footer = radio?.footer
        if (footer != null) {
            // The footer carries a "%1s" placeholder for the app version
            info = footer.replace("%1s", appConfigs.appVersion)
            presenters.add(
                InfoTextViewPresenter(
                    HtmlHelper.fromHtml(info), true
                )
            )
        }
        return presenters
    }

    fun update(radio: Radio?) {
        if (radio != null) {
            // The background is set before the items, both from the same radio, with the
            // configured primary color as the fallback argument for firstColor.
            backgroundColor.value = AppUtils.parseColor(radio.firstColor, appConfigs.primaryColor)
            items.value = buildItems(radio)
        }
    }

    init {
        // This gives the screen a background before the first radio arrives; the items stay unset
        // until then.
        backgroundColor.value = appConfigs.primaryColor
    }

}
