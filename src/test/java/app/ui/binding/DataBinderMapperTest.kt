/*
 * Checks the data binding mapper: each layout must inflate to the expected binding class, and the
 * mapper must refuse views that do not match. inflate wraps the application in AppTheme so that
 * layouts using theme attributes can inflate. The first test walks the portrait map, then switches
 * to landscape for three layouts whose landscape variant has its own binding class. The second
 * test calls DataBinderMapperImpl directly with a tagged view and an untagged view, and checks how
 * tags map to layout ids and how a BR id maps to its name.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import ar.unifetv.app.R
import com.garbeno.abssstations.DataBinderMapperImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperTest {

    private fun inflate(layout: Int): ViewDataBinding {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        // The binding is inflated with no parent and not attached, so each layout is inflated
        // alone.
        return DataBindingUtil.inflate(LayoutInflater.from(context), layout, null, false)
    }

    @Test
    fun eachLayoutVariantGetsItsBinding() {
        val portrait = mapOf(
            R.layout.activity_main to MainBindingImpl::class.java,
            R.layout.activity_side_menu to MainTopBarLabelsBinding::class.java,
            R.layout.activity_single_main to InfoViewContainerBinding::class.java,
            R.layout.email_field to EmailFieldBindingImpl::class.java,
            R.layout.fragment_info to FragmentInfoBindingImpl::class.java,
            R.layout.fragment_more to FragmentMoreBindingImpl::class.java,
            R.layout.fragment_send_email_fields to FragmentSendEmailFieldsBindingImpl::class.java,
            R.layout.fragment_stations to FragmentStationsBindingImpl::class.java,
            R.layout.fragment_video_main to FragmentVideoMainBindingImpl::class.java,
            R.layout.home_bolivia_fragment to HomeBoliviaFragmentBindingImpl::class.java,
            R.layout.home_draneren_video_fragment to FragmentHomeDranerenBindingImpl::class.java,
            R.layout.home_fragment to FragmentWebViewBindingImpl::class.java,
            R.layout.home_single_fragment to WallpaperMenuBindingImpl::class.java,
            R.layout.home_with_video_fragment to HomeWithVideoFragmentBindingImpl::class.java,
            R.layout.info_text_view to InfoTextBinding::class.java,
            R.layout.item_info_contact to InfoContactBinding::class.java,
            R.layout.item_info_image to ItemInfoImageBindingImpl::class.java,
            R.layout.item_more to ItemMoreBindingImpl::class.java,
            R.layout.side_menu_item to SideMenuItemBindingImpl::class.java,
            R.layout.station_row to StationRowBindingImpl::class.java,
            R.layout.top_bar_labels to TopBarLabelsBindingImpl::class.java,
            R.layout.top_bar_left_view to TopBarLeftViewBindingImpl::class.java,
            R.layout.top_bar_right_view to TopBarRightViewBindingImpl::class.java,
            R.layout.top_bar_with_menu_view to TopBarWithMenuBindingImpl::class.java,
        )
        // Every layout is inflated fresh and only its binding class is compared.
        portrait.forEach { (layout, binding) -> assertEquals(binding, inflate(layout).javaClass) }

        // "+land" adds landscape to the current qualifiers, so the inflations below resolve
        // layout-land resources; this applies to the rest of this test.
        RuntimeEnvironment.setQualifiers("+land")
        assertEquals(MainLayoutBindingImpl::class.java, inflate(R.layout.activity_main).javaClass)
        assertEquals(MainTopBarMenuBinding::class.java, inflate(R.layout.activity_side_menu).javaClass)
        assertEquals(VideoFragmentBindingImpl::class.java, inflate(R.layout.home_with_video_fragment).javaClass)
    }

    @Test
    fun aViewOfAnotherLayoutIsRefused() {
        val mapper = DataBinderMapperImpl()
        // The root tag names the layout the view came from; here that is station_row, not the
        // layout asked for.
        val row = View(RuntimeEnvironment.getApplication()).apply { tag = "layout/station_row_0" }
        // A view tagged for station_row but requested as activity_main throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, row, R.layout.activity_main) }
        // A view with no tag at all throws a RuntimeException.
        assertThrows(RuntimeException::class.java) {
            mapper.getDataBinder(null, View(RuntimeEnvironment.getApplication()), R.layout.station_row)
        }
        // A landscape tag maps to the same layout id as the portrait one.
        assertEquals(R.layout.activity_main, mapper.getLayoutId("layout-land/activity_main_0"))
        // An unknown tag gives 0 instead of throwing.
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"))
        // convertBrIdToString turns a BR id back into its variable name; here 14 gives
        // "viewModel".
        assertEquals("viewModel", DataBindingUtil.convertBrIdToString(14))
    }
}
