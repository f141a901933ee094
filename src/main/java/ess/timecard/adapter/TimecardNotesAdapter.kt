/*
 * Fills a RecyclerView with timecard notes, showing each note's text, an author name and its
 * last-edit time. The associate details are read once in init through AssociateDetailsTypeToken,
 * so every row shows the same displayName. A row click passes its position and note to
 * OnNoteClickListener. Any error while binding is logged instead of being thrown.
 */
package ess.timecard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.StringUtils
import app.cache.GlobalPreferences
import app.log.AppLogger
import app.ui.ids.ViewIds
import app.calendar.ui.DatePatterns
import app.calendar.ui.ZonedDateFormat
import app.timecard.ui.DateUtils
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardNotes
import com.reflexisinc.reflexisess43.R

class TimecardNotesAdapter(private val notesItems: List<ESSTimecardNotes>, private val mContext: Context, private val listener: OnNoteClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Recomputed on every bind and used only inside that bind.
     */
    private var showDateHeader = false
    /**
     * Loaded once at construction. Stays null if nothing is stored.
     */
    private var associateDetails: ESSAssociateBasicDetails? = null
    override fun getItemCount(): Int {
        return notesItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(mContext)
        val v = inflater.inflate(R.layout.tc_notes_list_item, parent, false)
        return NoteViewHolder(v)
    }

    /**
     * The first row always gets the header flag, and so does any row whose next row has a
     * different dateSkey. For dateSkeys [5, 5, 6], rows 0 and 1 get it and row 2 does not.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val noteHolder: NoteViewHolder = holder as NoteViewHolder
        // Header space on the first item and where the next item has another date
        showDateHeader = if (position == 0) true else if (position + 1 < notesItems.size && notesItems[position + 1].dateSkey != notesItems[position].dateSkey) true else false
        val note: ESSTimecardNotes = notesItems[position]
        try {
            if (showDateHeader) {
                noteHolder.itemView.findViewById<View>(ViewIds.vHeaderSpace).visibility = View.VISIBLE
            } else {
                noteHolder.itemView.findViewById<View>(ViewIds.vHeaderSpace).visibility = View.GONE
            }
            noteHolder.itemView.findViewById<TextView>(ViewIds.dailyNotesTv).text = note.noteValue
            // When the details are null, the text is set to null and the view shows nothing.
            noteHolder.itemView.findViewById<TextView>(ViewIds.dailyNotesByTv).text = associateDetails?.displayName
            // The edit time is turned into a string, parsed and formatted with the slash date-time
            // pattern.
            val format: String = ZonedDateFormat(DatePatterns.ACCESSOR.slashDateTime, mContext).format(DateUtils.parseDateTime(note
                .lastEditTime.toString()))
            noteHolder.itemView.findViewById<TextView>(ViewIds.dailyNotesLastUpdatedTv).text = format
        } catch (e: Exception) {
            // A failure leaves the row only partly filled.
            AppLogger.error(TAG, e)
        }
    }

    interface OnNoteClickListener {
        fun onNoteClick(position: Int, note: ESSTimecardNotes?)
    }

    inner class NoteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        override fun onClick(v: View) {
            // Uses the holder's current adapter position both as the reported index and to pick
            // the note.
            listener.onNoteClick(adapterPosition, notesItems[adapterPosition])
        }

        init {
            itemView.setOnClickListener(this)
        }
    }

    companion object {
        /**
         * The tag is built from the note model class, not from this adapter.
         */
        private val TAG: String = StringUtils.buildTag(ESSTimecardNotes::class.java, StringUtils.newBuilder("$"), "$")
    }

    init {
        // The cast is nullable, so a missing stored value leaves associateDetails null.
        associateDetails = GlobalPreferences.getInstance().getObject(AssociateDetailsTypeToken().type, "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?
    }
}
