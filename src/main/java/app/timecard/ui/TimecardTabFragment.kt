/*
 * Shows punches in a RecyclerView. newInstance stores the week's rows, and onViewCreated filters
 * them by the date selection held in TimecardFragment, then binds a TimecardAdapter that calls
 * back into this fragment. showPunchDetails starts the details activity for a result. When the
 * result code is 9595, the fragment finds the TimecardFragment in the activity's fragment manager
 * and has it reload the timecard.
 */
package app.timecard.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.AppLogger
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.timecard.ESSTimecardDetailsActivity
import com.valmeza.android.rws.ess.timecard.model.ESSPunchesData
import ess.timecard.adapter.TimecardAdapter

/**
 * First timecard tab: the punches of the day picked in the calendar, or of the whole week. A
 * punch opens its details.
 */
class TimecardTabFragment : CachedViewFragment(), TimecardAdapter.OnItemClickListener {

    private var rows: List<ESSPunchesData> = ArrayList()
    private var listener: TimecardListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.timecard_tab_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // A row matches the picked day when the text of its shiftDate equals the selected date
            // key, so both must use the same text form; with all dates selected, no row is
            // filtered out.
            val shown = if (TimecardFragment.isAllDatesSelected()) rows
            else rows.filter { it.shiftDate.toString() == TimecardFragment.getSelectedDateKey() }
            val recyclerView = view.findViewById<RecyclerView>(ViewIds.timecardRecyclerView)
            val errorTv = view.findViewById<TextView>(ViewIds.timecardErrorTv)
            if (shown.isEmpty()) {
                recyclerView.visibility = View.GONE
                errorTv.visibility = View.VISIBLE
                // An empty list shows a message instead of the list: one text when the whole week
                // has no punches, another when only the picked day has none.
                errorTv.text = getString(if (TimecardFragment.isAllDatesSelected()) R.string.R_1000000002436 else R.string.R_1000000002484)
            } else {
                errorTv.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
                recyclerView.layoutManager = LinearLayoutManager(context)
                recyclerView.adapter = TimecardAdapter(shown, requireContext(), this)
            }
        } catch (e: Exception) {
            // Any failure while filtering or binding is only logged, so the tab stays as it was
            // inflated.
            AppLogger.error(TAG, e)
        }
    }

    /** Opens the details of a punch: its edit form and its warnings. */
    fun showPunchDetails(position: Int, punch: ESSPunchesData) {
        val intent = Intent(activity, ESSTimecardDetailsActivity::class.java)
        intent.putExtra("PUNCH_OBJ", punch)
        // 9595 is the request code; onActivityResult below compares the result code with the same
        // number.
        startActivityForResult(intent, 9595)
    }

    /** A punch changed or deleted in its details: the timecard screen loads the week again. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result code of 9595 triggers the reload. Any other result, such as a cancel,
        // leaves the list as it is, and so does finding no TimecardFragment.
        if (resultCode == 9595) {
            (activity?.supportFragmentManager?.fragments?.firstOrNull { it is TimecardFragment } as? TimecardFragment)
                ?.reloadTimecard()
        }
    }

    companion object {
        private val TAG = "\$" + TimecardTabFragment::class.java.simpleName + "\$"

        fun newInstance(title: String, rows: List<*>, listener: TimecardListener): TimecardTabFragment {
            val fragment = TimecardTabFragment()
            fragment.title = title
            @Suppress("UNCHECKED_CAST")
            fragment.rows = rows as List<ESSPunchesData>
            fragment.listener = listener
            return fragment
        }
    }
}
