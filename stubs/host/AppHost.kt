/*
 * Stand-in for the Android device that hosts the app, which these machines don't have: Robolectric is
 * the host. It starts the stub backend (stubs/server), keeps the app's data folder between runs as a
 * device does, creates the Application and the content providers that the manifest names, starts the
 * manifest's launcher activity, starts each activity the app asks for, and runs the main looper until
 * the main screen shows. Then it prints what the screen shows and saves a screenshot to
 * target/app-start.png.
 *
 * Start: mvn -B -q test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false -Dtests.quiet=false   (see README.md)
 */
package apphost

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import ar.unifetv.app.R
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import stubserver.StubServer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {
    private val stored = File("target/app-host/data")

    @Test
    fun start() {
        val server = StubServer.start(0, StubServer.DEFAULT_DATA)
        System.setProperty("app.api.host", server.origin())
        // The device keeps the app's data folder from one start to the next.
        val dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists("ar.unifetv.app-dataDir").toFile()
        val firstLaunch = !stored.exists()
        if (!firstLaunch) stored.copyRecursively(dataDir, overwrite = true)

        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS)
            .providers?.forEach { app.contentResolver.acquireContentProviderClient(it.authority)?.close() }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

        var activity: Activity = start(launch)
        val end = System.currentTimeMillis() + 30_000
        while (!mainScreenShows(activity) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(app).nextStartedActivity?.let { activity = start(it) }
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNotNull("the main screen did not show", mainScreenShows(activity).takeIf { it })

        println("== ${if (firstLaunch) "first launch" else "started from the stored data"}")
        println("activity: ${activity.javaClass.name}")
        activity.findViewById<View>(R.id.toolbar)?.let { println("toolbar / top bar: ${texts(it)}") }
        activity.findViewById<RecyclerView>(R.id.drawerList)?.let { println("nav items (drawer): ${texts(it, hidden = true)}") }
        val fragment = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.frame_container)
        println("frame_container: ${fragment?.javaClass?.name} ${fragment?.view?.let { texts(it) }}")

        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream("target/app-start.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: target/app-start.png")

        stored.deleteRecursively()
        dataDir.copyRecursively(stored, overwrite = true)
        server.stop()
    }

    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get()

    private fun mainScreenShows(activity: Activity) =
        (activity as? FragmentActivity)?.supportFragmentManager?.findFragmentById(R.id.frame_container)?.view != null &&
            (activity.findViewById<RecyclerView>(R.id.drawerList)?.childCount ?: 1) > 0

    private fun texts(view: View, hidden: Boolean = false): List<String> = when {
        view.visibility != View.VISIBLE && !hidden -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), hidden) }
        else -> emptyList()
    }
}
