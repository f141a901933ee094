/*
 * Shows the cached timecard notes in a list with one section header, and saves new notes to the
 * server. onViewCreated reads the notes and associate details from GlobalPreferences and splits
 * day notes ("D") from the week note ("W"). It sorts the day notes by dateSkey and appends the
 * week note after them. Unless all dates are selected, the list is then narrowed to the notes of
 * TimecardFragment's selected date. notes stays public because NotesHeaderCallback labels headers
 * from it, and submitNote uses the associateDetails loaded here.
 */
package app.timecard.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.GlobalPreferences
import app.calendar.ui.SectionHeaderDecoration
import app.ess.api.TimecardApi
import app.log.AppLogger
import app.network.ApiClient
import app.ui.ids.ViewIds
import app.util.DimensionUtils
import app.util.collections.CollectionUtils2
import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.timecard.model.ESSNotesData
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardNotes
import com.reflexisinc.reflexisess43.R
import ess.timecard.adapter.TimecardNotesAdapter

class TimecardNotesFragment : CachedViewFragment() {

    companion object {
        /**
         * The class name wrapped in dollar signs, used as the log tag.
         */
        val TAG = "\$" + TimecardNotesFragment::class.java.simpleName + "\$"


        /**
         * title is set directly on the instance rather than through fragment arguments.
         */
        fun newInstance(title: String): TimecardNotesFragment {
            val fragment = TimecardNotesFragment()
            fragment.title = title
            return fragment
        }
    }

    /**
     * Rows backing the adapter and read by position in NotesHeaderCallback; null until
     * onViewCreated runs.
     */
    var notes: MutableList<ESSTimecardNotes>? = null
    private var associateDetails: ESSAssociateBasicDetails? = null
    var adapter: TimecardNotesAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.timecard_notes_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            var tcNotes: ESSTimecardNotes? = null

            // !! throws when nothing is cached under TC_NOTES_DATA; the catch below logs it, and
            // the views keep their layout defaults.
            val timeCardNotes = GlobalPreferences.getInstance()
                    .getObject<Any>(object : TypeToken<List<ESSTimecardNotes>>() {}.type,
                            "TC_NOTES_DATA")!! as List<ESSTimecardNotes>

            associateDetails = GlobalPreferences.getInstance()
                    .getObject<Any>(AssociateBasicDetailsTypeToken().type,
                            "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?

            notes = ArrayList()

            // Day notes are collected, the week note is kept aside to be shown last
            if (!CollectionUtils2.isEmpty(timeCardNotes)) {
                // Notes of any other type are skipped; if several "W" notes exist, the last one is
                // kept.
                for (index in timeCardNotes.indices) {
                    if ("D" == timeCardNotes[index].noteType) {
                        notes!!.add(timeCardNotes[index])
                    } else if ("W" == timeCardNotes[index].noteType) {
                        tcNotes = timeCardNotes[index]
                    }
                }
            }


            // Sorting before the append keeps the week note last, whatever its dateSkey.
            if (tcNotes != null) {
                if (!CollectionUtils2.isEmpty(notes))
                    CollectionUtils2.sortByField(notes, "dateSkey", true)
                notes!!.add(tcNotes)
            } else if (!CollectionUtils2.isEmpty(notes))
                CollectionUtils2.sortByField(notes, "dateSkey", true)

            // Empty here means the cache held no "D" or "W" notes at all.
            if (!CollectionUtils2.isEmpty(notes)) {
                requireView().findViewById<TextView>(ViewIds.tcNotesErrorTv).visibility = View.GONE
                requireView().findViewById<RecyclerView>(ViewIds.tcNotesRecyclerView).visibility = View.VISIBLE


                if (!TimecardFragment.isAllDatesSelected()) {
                    // Online, only the notes of the current date are shown
                    val rawPunchMap = CollectionUtils2.groupBy(notes, "dateSkey")
                    // groupBy keys are compared with the selected key converted to Int; a
                    // non-numeric key throws and ends in the catch. A date with no notes yields an
                    // empty list.
                    notes = if (rawPunchMap.containsKey(TimecardFragment.getSelectedDateKey().toInt()))
                        rawPunchMap[TimecardFragment.getSelectedDateKey().toInt()]!!
                    else
                        ArrayList()

                    // The week note is added back only when fewer than two notes match the date:
                    // one match gives [D, W], three give [D, D, D].
                    if (tcNotes != null && notes!!.size < 2) {
                        if (!CollectionUtils2.isEmpty(notes))
                            CollectionUtils2.sortByField(notes, "dateSkey", true)
                        notes!!.add(tcNotes)
                    }
                }

                // Reachable only without a week note, since an empty match list (size 0) otherwise
                // gets the week note added above.
                if (CollectionUtils2.isEmpty(notes)) {
                    requireView().findViewById<RecyclerView>(ViewIds.tcNotesRecyclerView).visibility = View.GONE
                    requireView().findViewById<TextView>(ViewIds.tcNotesErrorTv).apply {
                        visibility = View.VISIBLE
                        text = getString(R.string.R_1000000002478)
                    }
                    return
                }

                val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL,
                        false)
                val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.tcNotesRecyclerView)
                recyclerView.layoutManager = linearLayoutManager


                // Dropping decoration 0 before adding stops header decorations from piling up when
                // the view is created again.
                if (recyclerView.itemDecorationCount > 0) {
                    recyclerView.removeItemDecorationAt(0)
                }
                // Header height is 25 dp converted to pixels.
                recyclerView.addItemDecoration(SectionHeaderDecoration(true,
                        NotesHeaderCallback(this),
                        DimensionUtils.dpToPx(25)))


                // context!! throws if the fragment is detached; the exception is logged by the
                // catch below.
                adapter = TimecardNotesAdapter(notes!!, context!!, NotesDialogListener(this))
                recyclerView.adapter = adapter

            } else {
                // No notes at all: all-dates mode shows its own message, while a single date shows
                // the same message as an empty date match.
                if (TimecardFragment.isAllDatesSelected()) {
                    requireView().findViewById<RecyclerView>(ViewIds.tcNotesRecyclerView).visibility = View.GONE
                    requireView().findViewById<TextView>(ViewIds.tcNotesErrorTv).apply {
                        visibility = View.VISIBLE
                        text = getString(R.string.R_1000000002444)
                    }
                    return
                }
                requireView().findViewById<RecyclerView>(ViewIds.tcNotesRecyclerView).visibility = View.GONE
                requireView().findViewById<TextView>(ViewIds.tcNotesErrorTv).apply {
                    visibility = View.VISIBLE
                    text = getString(R.string.R_1000000002478)
                }
            }
        } catch (e: Exception) {
            // Any failure above lands here and leaves the views as far as they were set.
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Saves a day (D) or week (W) note under its date key. The response callback is handed this fragment and the date key. startProgressBar is
     * expected to be stopped there, because the only failure path here just logs.
     */
    fun submitNote(noteType: String, dateKey: String, data: ESSNotesData) {
        try {
            startProgressBar()
            val apiService = ApiClient.createService(TimecardApi::class.java)

            // If associateDetails is null, the safe call followed by toString sends the string
            // "null" as the person id.
            apiService.saveTimeNotes(associateDetails?.personId.toString(), dateKey,
                    noteType,
                    data)
                    .enqueue(TimecardNotesResponseCallback(this, dateKey, this))
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

}
