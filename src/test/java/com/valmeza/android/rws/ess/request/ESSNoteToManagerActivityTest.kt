/*
 * Opens the note-to-manager screen on its own and taps send twice: with the note empty, the screen
 * stays open and shows the required-note error on its input layout, and once text is entered the
 * same tap finishes the screen.
 */
package com.valmeza.android.rws.ess.request

import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.reflexisinc.reflexisess43.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandInTest

/** The stand-alone note to manager: a note is required before it is sent. */
@RunWith(RobolectricTestRunner::class)
class ESSNoteToManagerActivityTest : StandInTest() {

    @Test
    fun aNoteIsRequiredToSend() {
        startLanding()
        val screen = Robolectric.buildActivity(ESSNoteToManagerActivity::class.java).setup().get()

        // Send with the field empty: the check runs on the form, so the screen must not finish.
        screen.findViewById<View>(R.id.tvNotesSend).performClick()
        assertFalse(screen.isFinishing)
        assertEquals(context.getString(R.string.note_to_manager_required),
            screen.findViewById<TextInputLayout>(R.id.notesInputLayout).error.toString())

        screen.findViewById<EditText>(R.id.noteEdt).setText("Can I swap Friday?")
        screen.findViewById<View>(R.id.tvNotesSend).performClick()
        assertTrue(screen.isFinishing)
    }
}
