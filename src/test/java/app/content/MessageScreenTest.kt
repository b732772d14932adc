/*
 * Drives the message form through Robolectric against a stub backend and checks the field order,
 * the validation and the dialog that follows a send. Each test launches the main activity and
 * calls openForm to open the message destination and collect one input layout per row. It then
 * types values with fill and taps the button with send, and reads the outcome from the latest
 * dialog's message text and from what the stub server recorded. fill pairs values with the layouts
 * openForm returned, so it must come after it. fill and send both run an idle pass so that posted
 * work finishes before any assertion.
 */
package app.content

import android.view.ViewGroup
import android.widget.TextView
import ar.unifetv.app.R
import com.garbeno.abssstations.data.remote.ApiHost
import com.garbeno.abssstations.domain.Destination
import com.garbeno.abssstations.manager.LanguageManager
import com.garbeno.abssstations.ui.main.MainSideMenuActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MessageScreenTest {
    @get:Rule
    val backend = StubBackend()

    /**
     * Spanish texts, used to compare the dialog message with the loading, success and failure
     * strings.
     */
    private val texts = LanguageManager.forLanguage("es")

    private fun openForm(activity: MainSideMenuActivity): List<TextInputLayout> {
        ContentScreens.open(activity, Destination.MESSAGE)
        val container = ContentScreens.shown<ViewGroup>(activity, R.id.container)
        // Rows are added after the screen opens, so wait for at least one child; mapping at once
        // could return an empty list.
        ContentScreens.waitUntil { container.childCount > 0 }
        // Each row holds its TextInputLayout under R.id.inputLayout, so the returned list follows
        // the container's child order, which the tests treat as field order.
        return (0 until container.childCount).map { container.getChildAt(it).findViewById(R.id.inputLayout) }
    }

    private fun fill(fields: List<TextInputLayout>, vararg values: String) {
        // zip stops at the shorter list, so extra values or extra fields are left alone; with
        // three fields and three values, every field is set.
        fields.zip(values).forEach { (field, value) -> (field.editText as TextInputEditText).setText(value) }
        ContentScreens.idle()
    }

    private fun send(activity: MainSideMenuActivity) {
        ContentScreens.shown<TextView>(activity, R.id.btnSend).performClick()
        ContentScreens.idle()
    }

    /**
     * Null when no dialog has been shown yet or the dialog has no message view, so it never equals
     * an expected string in that case.
     */
    private fun dialogText(): String? =
        ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun waitForDialog(text: String) = ContentScreens.waitUntil { dialogText() == text }

    @Test
    fun sendsTheFieldsInFieldOrderAndShowsSuccess() {
        val activity = ContentScreens.launch()
        val fields = openForm(activity)
        // Uses the layout's hint, or the edit text's hint when the layout has none.
        assertEquals(listOf("Nombre", "Teléfono", "Mensaje"), fields.map { (it.hint ?: it.editText!!.hint).toString() })

        // The empty phone checks that a field which is not mandatory may stay blank.
        fill(fields, "Ana", "", "Hola radio")
        send(activity)

        waitForDialog(texts.getSendSuccessText())
        val sent = backend.server.messages.single()
        // The recorded message is read by key: the three field values, then a "radio" entry and a
        // "code" entry, which here are "93" and "200".
        assertEquals(listOf("Ana", "", "Hola radio", "93", "200"), listOf("name", "phone", "text", "radio", "code").map { sent[it] })
    }

    @Test
    fun anEmptyOrTooShortMandatoryFieldBlocksSending() {
        val activity = ContentScreens.launch()
        val fields = openForm(activity)

        fill(fields, "", "", "Hola radio")
        send(activity)
        // The empty first field gets an error and the filled third field does not.
        assertNotNull(fields[0].error)
        assertNull(fields[2].error)

        // Now the first field passes but "Hola" is too short for the third, while "Hola radio" was
        // accepted above.
        fill(fields, "Ana", "", "Hola")
        send(activity)
        assertNull(fields[0].error)
        assertNotNull(fields[2].error)

        val answers = listOf(texts.getLoadingMessage(), texts.getSendSuccessText(), texts.getSendFailureText())
        // No loading, success or failure dialog appeared, which means no send was started.
        assertTrue(dialogText() !in answers)
        // The server also saw no request to the send endpoint.
        assertTrue(backend.server.requests.none { it.endsWith("/sendEmail") })
    }

    @Test
    fun aRefusedMessageShowsTheFailureDialog() {
        val activity = ContentScreens.launch()
        val fields = openForm(activity)
        // a backend that knows no radio answers the form with code 404
        val empty = File.createTempFile("backend", ".json").apply { writeText("{\"applications\":{}}") }
        // Port 0 lets the second server take any free port.
        val other = StubServer.start(0, empty.path)
        // The form was opened against the first backend; changing the property afterwards sends
        // the message to the server that has no radios.
        System.setProperty(ApiHost.PROPERTY, other.origin())
        try {
            fill(fields, "Ana", "", "Hola radio")
            send(activity)
            waitForDialog(texts.getSendFailureText())
            assertEquals("404", other.messages.single()["code"])
        } finally {
            // Runs in finally so the second server stops even when the wait or an assertion fails.
            other.stop()
        }
    }
}
