/*
 * Shows cached raw punches in a RecyclerView with a sticky date header. onViewCreated loads the
 * list stored under "TC_RAW_PUNCHES_LIST". It then either sorts the whole list by punchDate or
 * keeps only the group for TimecardFragment's selected date. After that it shows either an error
 * text or the list fed by RawPunchesAdapter. Exceptions in onViewCreated and openPunchDetails are
 * logged and not rethrown.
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
import app.cache.GlobalPreferences
import app.log.AppLogger
import app.ui.ids.ViewIds
import app.util.DimensionUtils
import app.util.collections.CollectionUtils2
import com.valmeza.android.rws.ess.timecard.ESSRawPunchesDetailsActivity
import com.valmeza.android.rws.ess.timecard.model.ESSRawPunches
import com.reflexisinc.reflexisess43.R
import app.calendar.ui.SectionHeaderDecoration
import ess.timecard.adapter.RawPunchesAdapter

class TimecardRawPunchesFragment : CachedViewFragment(), RawPunchesAdapter.RawPunchesListener {

    /**
     * Set in onViewCreated and read by position in RawPunchesStickyHeader.
     */
    var punches: List<ESSRawPunches>? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.timecard_raw_punches_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            punches = GlobalPreferences.getInstance().getObject(RawPunchesListTypeTokenA().type, "TC_RAW_PUNCHES_LIST") as List<ESSRawPunches>?
            // Either all punches sorted by date, or only the group of the selected date
            if (TimecardFragment.isAllDatesSelected())
                // In the other branch the selected date key is converted with toInt. A non-numeric
                // key throws and is only logged, and a date with no group leaves punches null.
                CollectionUtils2.sortByField(punches, "punchDate", true)
            else
                punches = CollectionUtils2.groupBy(punches, "punchDate")[TimecardFragment.getSelectedDateKey().toInt()] as List<ESSRawPunches>?
            if (CollectionUtils2.isEmpty(punches)) {
                (requireView().findViewById<View>(ViewIds.tcRawPunchesRecyclerView) as RecyclerView).visibility = View.GONE
                (requireView().findViewById<View>(ViewIds.tcRawPunchesErrorTv) as TextView).visibility = View.VISIBLE
                // The error message follows the same choice: one text when all dates are shown,
                // another for a single date.
                if (TimecardFragment.isAllDatesSelected())
                    (requireView().findViewById<View>(ViewIds.tcRawPunchesErrorTv) as TextView).text = getString(R.string.R_1000000002436)
                else
                    (requireView().findViewById<View>(ViewIds.tcRawPunchesErrorTv) as TextView).text = getString(R.string.R_1000000002484)

            } else {
                (requireView().findViewById<View>(ViewIds.tcRawPunchesErrorTv) as TextView).visibility = View.GONE
                val recyclerView = (requireView().findViewById<View>(ViewIds.tcRawPunchesRecyclerView) as RecyclerView)
                recyclerView.visibility = View.VISIBLE
                recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                // Removes the decoration added by an earlier run, so a second setup on this
                // RecyclerView doesn't stack two headers.
                if (recyclerView.itemDecorationCount > 0)
                    recyclerView.removeItemDecorationAt(0)
                // Passing this fragment as the header's owner makes the header read the same
                // punches list as the adapter.
                recyclerView.addItemDecoration(
                        SectionHeaderDecoration(true,
                                RawPunchesStickyHeader(this),
                                DimensionUtils.dpToPx(25)
                        )
                )
                // context!! throws if the fragment is detached, and the catch below logs that.
                val adapter = RawPunchesAdapter(punches!!, context!!, this)
                recyclerView.adapter = adapter
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    fun openPunchDetails(position: Int, aTimecard: ESSRawPunches) {
        try {
            val rawPunchesDetailsIntent = Intent(activity, ESSRawPunchesDetailsActivity::class.java)
            // putExtra only accepts this object if ESSRawPunches is Serializable or Parcelable.
            rawPunchesDetailsIntent.putExtra("RAW_PUNCHES_OBJ", aTimecard)
            startActivity(rawPunchesDetailsIntent)
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    companion object Factory {
        /**
         * Log tag is the class's simple name between two dollar signs.
         */
        private val TAG = "\$" + TimecardRawPunchesFragment::class.java.simpleName + "\$"

        fun newInstance(title: String): TimecardRawPunchesFragment {
            val fragment = TimecardRawPunchesFragment()
            fragment.title = title
            return fragment
        }
    }

}
