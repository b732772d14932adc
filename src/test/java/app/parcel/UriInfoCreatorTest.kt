/*
 * Writes UriInfo to a Parcel and reads it back with UriInfoCreator. read rewinds the parcel to
 * position 0 first, because writing leaves the position at the end and reading from there would
 * find no data. The second test writes a SafeParcelWriter object by hand, with its fields out of
 * order, an unknown field 9 and data after the object. It checks that the reader matches fields by
 * id and stops at the end of the object.
 */
package app.parcel

import android.net.Uri
import android.os.Parcel
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UriInfoCreatorTest {
    private val url = Uri.parse("http://127.0.0.1/radios/7/thumbnail")

    private fun read(parcel: Parcel): UriInfo {
        parcel.setDataPosition(0)
        return UriInfoCreator().createFromParcel(parcel) as UriInfo
    }

    @Test
    fun readsBackWhatUriInfoWrites() {
        val parcel = Parcel.obtain()
        UriInfo(1, url, 640, 360).writeToParcel(parcel, 0)
        val info = read(parcel)
        // By the values checked, field id 1 holds versionCode (1), 2 the url, 3 width (640) and 4
        // height (360).
        assertEquals(listOf(1, 640, 360), listOf(info.versionCode, info.width, info.height))
        assertEquals(url, info.url)
    }

    @Test
    fun readsFieldsInAnyOrderAndSkipsUnknownOnes() {
        val parcel = Parcel.obtain()
        val start = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeInt(parcel, 4, 360)
        SafeParcelWriter.writeString(parcel, 9, "unknown field", false)
        SafeParcelWriter.writeInt(parcel, 3, 640)
        SafeParcelWriter.writeParcelable(parcel, 2, url, 0, false)
        SafeParcelWriter.writeInt(parcel, 1, 1)
        // finishObjectHeader stores the object's size in the header that beginObjectHeader opened;
        // the reader uses that size to know where the object ends.
        SafeParcelWriter.finishObjectHeader(parcel, start)
        parcel.writeInt(12345) // whatever follows the object is not read

        val info = read(parcel)
        assertEquals(listOf(1, 640, 360), listOf(info.versionCode, info.width, info.height))
        assertEquals(url, info.url)
    }
}
