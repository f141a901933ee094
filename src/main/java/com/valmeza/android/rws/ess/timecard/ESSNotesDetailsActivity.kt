/*
 * Shows one timecard note as a read-only screen. onCreate sets up the toolbar's back navigation,
 * reads the serialized note from the "NOTES_OBJ" extra into the notes field, and passes it to
 * bindNotes, which fills the views. Each of the two methods catches any exception and logs it
 * under TAG, so a failure leaves the screen partly filled instead of crashing it.
 */
package com.valmeza.android.rws.ess.timecard

import android.os.Bundle
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.log.AppLogger
import app.timecard.ui.DateUtils
import app.ui.ids.ViewIds
import app.ess.base.BaseActivity
import app.calendar.ui.DatePatterns
import app.timecard.ui.NotesBackClickListener
import app.util.StringUtils
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardNotes
import com.reflexisinc.reflexisess43.R

class ESSNotesDetailsActivity : BaseActivity() {

    var notes: ESSTimecardNotes? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.notes_details_activity)
        try {
            setSupportActionBar(findViewById(ViewIds.toolbar))
            findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener(NotesBackClickListener(this))
            val intent = intent
            val extras = intent.extras
            if (extras != null) {
                // The cast is non-null, so a missing "NOTES_OBJ" key throws here; the exception is
                // logged and bindNotes is never reached.
                notes = extras.getSerializable("NOTES_OBJ") as ESSTimecardNotes
            }
            // Without extras, notes stays null and bindNotes still runs: neither radio button is
            // checked, and formatDate is given the text "null".
            bindNotes(notes)
        }
        catch (ex: Exception) {
            AppLogger.error(TAG, ex)
        }
    }

    fun bindNotes(notes: ESSTimecardNotes?) {
        try {
            (findViewById(ViewIds.dailyNoteRB) as RadioButton).isFocusable = false
            (findViewById(ViewIds.weeklyNoteRB) as RadioButton).isFocusable = false
            (findViewById(ViewIds.dailyNoteRB) as RadioButton).isEnabled = false
            (findViewById(ViewIds.weeklyNoteRB) as RadioButton).isEnabled = false
            // Both radio buttons were disabled above, so the note type can be shown but not
            // edited; "D" checks daily, "W" checks weekly, and any other value leaves both
            // unchecked.
            if ("D" == notes?.noteType) {
                (findViewById(ViewIds.dailyNoteRB) as RadioButton).isChecked = true
            }
            else if ("W" == notes?.noteType) {
                (findViewById(ViewIds.weeklyNoteRB) as RadioButton).isChecked = true
            }
            (findViewById(ViewIds.notesDateTv) as TextView).text = DateUtils.formatDate(notes?.dateSkey.toString(), "yyyyMMdd", DatePatterns.ACCESSOR.fullWeekdayDayMonth)
            (findViewById(ViewIds.notesValueTv) as TextView).text = notes?.noteValue
        }
        catch (ex: Exception) {
            AppLogger.error(TAG, ex)
        }
    }

    companion object {
        // Log tag built from the class name
        @JvmField
        val TAG: String = StringUtils.buildTag(ESSNotesDetailsActivity::class.java, StringUtils.newBuilder("\$"), "\$")
    }
}
