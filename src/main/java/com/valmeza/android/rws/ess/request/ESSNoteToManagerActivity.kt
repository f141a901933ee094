/*
 * Wires the note screen's views to two listeners: the toolbar's navigation goes to
 * NoteToManagerBackListener, and one NoteToManagerClickListener instance is shared by the note
 * field, Send and Cancel. validateNote sits in the companion so that code outside the activity can
 * run the note check against this activity's views.
 */
package com.valmeza.android.rws.ess.request

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.ess.base.BaseActivity
import app.ess.request.ui.ActivityHelper
import app.ess.request.ui.NoteToManagerBackListener
import app.ess.request.ui.NoteToManagerClickListener
import app.ui.ids.ViewIds
import com.google.android.material.textfield.TextInputLayout
import com.reflexisinc.reflexisess43.R

/**
 * A note to the manager on its own: the note field opens the note editor (NoteToManagerDialogFragment), Send closes
 * the screen once a note is written, Cancel closes it. The app has no server call for such a note.
 */
class ESSNoteToManagerActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ess_note_to_manager_activity)
        findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener(NoteToManagerBackListener(this))
        // The same instance is attached to three views, so the clicked view passed to onClick is
        // the only thing that differs between calls.
        val clickListener = NoteToManagerClickListener(this)
        findViewById<EditText>(ViewIds.noteEdt).setOnClickListener(clickListener)
        findViewById<TextView>(ViewIds.tvNotesSend).setOnClickListener(clickListener)
        findViewById<TextView>(ViewIds.tvNotesCancel).setOnClickListener(clickListener)
    }

    companion object {
        /**
         * The simple class name wrapped in dollar signs, as the other screens build their TAG.
         */
        val TAG = "\$" + ESSNoteToManagerActivity::class.java.simpleName + "\$"

        /** True when a note is written; otherwise the field shows why not. */
        fun validateNote(activity: ESSNoteToManagerActivity): Boolean {
            // The views are looked up on the given activity at each call, so this only works after
            // onCreate has set the content view. The helper receives the field, its
            // TextInputLayout and the required-note message, and its result is negated before it
            // is returned.
            return !ActivityHelper(activity).validateNotBlankButtonLayout(
                activity.findViewById(ViewIds.noteEdt),
                activity.findViewById<TextInputLayout>(ViewIds.notesInputLayout),
                activity.getString(R.string.note_to_manager_required)
            )
        }
    }
}
