/*
 * Opens the other-request form directly with a title extra, as the chooser does, and checks the
 * e-mail change. A well-formed address is sent and stored on the server's associate record. An
 * address without an @ is stopped with a field error, and no update call is made. startLanding
 * runs first, and its returned activity is not used here.
 */
package com.valmeza.android.rws.ess.request

import android.content.Intent
import android.view.View
import android.widget.EditText
import app.dialog.TimedDialog
import com.google.android.material.textfield.TextInputLayout
import com.reflexisinc.reflexisess43.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.StandInTest

/** Other requests, as the chooser opens them: a new e-mail address sent to the server, or refused on the form. */
@RunWith(RobolectricTestRunner::class)
class ESSAddOtherRequestActivityTest : StandInTest() {

    /**
     * The form is chosen by the REQUEST_TITLE text, the same extra the chooser sets for each kind.
     */
    private fun open(title: Int): ESSAddOtherRequestActivity {
        startLanding()
        val intent = Intent(context, ESSAddOtherRequestActivity::class.java).putExtra("REQUEST_TITLE", context.getString(title))
        return Robolectric.buildActivity(ESSAddOtherRequestActivity::class.java, intent).setup().get()
    }

    /**
     * The first associate in the server data, whose emailId the form changes.
     */
    private fun associate() = server.data().getAsJsonArray("associates")[0].asJsonObject

    @Test
    fun newEmailAddressIsSent() {
        val screen = open(R.string.R_1000000002130)
        screen.findViewById<EditText>(R.id.newEmailEdt).setText("anna.new@example.com")
        screen.findViewById<View>(R.id.tvOtherRequestSubmit).performClick()
        // The answer dialog appears only after the server call returns, so the test waits for it.
        waitFor("the server's answer") { ShadowDialog.getLatestDialog() is TimedDialog }

        assertEquals("Your e-mail address is changed to anna.new@example.com.", (ShadowDialog.getLatestDialog() as TimedDialog).message)
        assertEquals("anna.new@example.com", associate()["emailId"].asString)
    }

    @Test
    fun aMalformedEmailAddressIsRefusedOnTheForm() {
        val screen = open(R.string.R_1000000002130)
        // Kept so the test can show the stored value is untouched, whatever the seed held.
        val before = associate()["emailId"]
        screen.findViewById<EditText>(R.id.newEmailEdt).setText("anna.example.com")
        screen.findViewById<View>(R.id.tvOtherRequestSubmit).performClick()

        assertEquals(context.getString(R.string.other_request_invalid_email),
            screen.findViewById<TextInputLayout>(R.id.newEmailInputLayout).error.toString())
        // server.calls() records each request line; no line may mention the update endpoint, so
        // the address is refused before any network call.
        assertFalse(server.calls().any { it.contains("update/emailId") })
        assertEquals(before, associate()["emailId"])
    }
}
