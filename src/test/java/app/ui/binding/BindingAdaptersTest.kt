/*
 * Exercises the binding adapters: a station row bound through StationBinding, a colour bound as a
 * background, and ImageAdapter.loadImage downloading from a stub server. JUnit builds one instance
 * per test, so each test gets its own server on a free port, and stopServer stops it afterwards.
 * idleUntil advances the main looper in 50 ms steps and sleeps between them, so downloads can
 * finish and their callbacks get delivered. It gives up silently after 5 s and leaves the failure
 * to the assertions.
 */
package app.ui.binding

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.images.ImageAdapter
import app.links.DownloadableImage
import app.stations.Station
import app.stations.StationClickHandler
import app.stations.StationPresenter
import ar.unifetv.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BindingAdaptersTest {
    private val context = RuntimeEnvironment.getApplication()
    private val inflater = LayoutInflater.from(context)
    private val server = StubServer.start(0, StubServer.DEFAULT_DATA)

    @After
    fun stopServer() = server.stop()

    /** Runs the main looper, frames included, until the condition holds. */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    @Test
    fun stationRowShowsItsPresenterAndForwardsTheClick() {
        val binding = StationBinding.inflate(inflater, null, false)
        val station = Station(7, Station.StationType.audio, "Unife Radio", isPlaying = true)
        val clicked = mutableListOf<Station>()
        binding.setPresenter(StationPresenter(station))
        binding.setListener(StationClickHandler { clicked.add(it) })
        // Applies the presenter and listener at once; without this call the views would still show
        // their inflated state.
        binding.executePendingBindings()

        assertEquals("Unife Radio", binding.tvStation.text.toString())
        // A playing audio station shows the listening icon.
        assertEquals(R.drawable.station_audio_listening, shadowOf(binding.ivStation.drawable).createdFromResId)
        // A click on the root reaches the handler once, carrying the bound station.
        binding.root.performClick()
        assertEquals(listOf(station), clicked)
    }

    @Test
    fun boundColourBecomesTheBackgroundAndNullIsTransparent() {
        val binding = DataBindingUtil.inflate<WallpaperMenuBinding>(inflater, R.layout.home_single_fragment, null, false)
        // Binding variable 1 takes a colour int; here that is an opaque ARGB value.
        binding.setVariable(1, 0xFF0D47A1.toInt())
        binding.executePendingBindings()
        // The colour is set as a ColorDrawable background with the same value.
        assertEquals(0xFF0D47A1.toInt(), (binding.root.background as ColorDrawable).color)

        binding.setVariable(1, null)
        binding.executePendingBindings()
        // A null colour gives colour 0, which is fully transparent.
        assertEquals(0, (binding.root.background as ColorDrawable).color)
    }

    @Test
    fun imageShowsThePlaceholderThenTheDownloadedImage() {
        val view = ImageView(context)
        ImageAdapter.loadImage(view, DownloadableImage(server.origin() + "/v1/media/wallpaper.png", R.drawable.image_radio))
        // The placeholder is shown synchronously, before any download.
        assertEquals(R.drawable.image_radio, shadowOf(view.drawable).createdFromResId)

        // A 64-pixel-wide BitmapDrawable means the downloaded image was decoded and set on the
        // view.
        idleUntil { view.drawable is BitmapDrawable && (view.drawable as BitmapDrawable).bitmap.width == 64 }
        assertEquals(64, (view.drawable as BitmapDrawable).bitmap.width)
        // The server records each request as "METHOD path".
        assertTrue(server.requests.contains("GET /v1/media/wallpaper.png"))
    }

    @Test
    fun aFailedOrReplacedDownloadLeavesThePlaceholder() {
        val missing = ImageView(context)
        ImageAdapter.loadImage(missing, DownloadableImage(server.origin() + "/v1/media/missing.jpg", R.drawable.image_radio))
        // a recycled row given another image before the first arrives
        val recycled = ImageView(context)
        ImageAdapter.loadImage(recycled, DownloadableImage(server.origin() + "/v1/media/old.png", R.drawable.image_radio))
        // A second call with a null URL replaces the download that is still pending for this view.
        ImageAdapter.loadImage(recycled, DownloadableImage(null, R.drawable.icon_cef))

        // Two media requests are expected, missing.jpg and old.png; the null URL makes no request.
        idleUntil { server.requests.count { it.startsWith("GET /v1/media/") } == 2 }
        // Waits another 500 ms so that a late result for old.png would have had time to land on
        // the recycled view.
        val settled = System.currentTimeMillis() + 500
        idleUntil { System.currentTimeMillis() > settled }
        assertEquals(R.drawable.image_radio, shadowOf(missing.drawable).createdFromResId)
        // The recycled view keeps the icon from the second call, not the old download.
        assertEquals(R.drawable.icon_cef, shadowOf(recycled.drawable).createdFromResId)
    }
}
