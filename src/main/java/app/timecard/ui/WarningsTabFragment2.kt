/*
 * Tab fragment that lists timecard warnings for either one selected date or all dates. When the
 * view is created, it reads the warnings list from GlobalPreferences and keeps only entries whose
 * errorType is "W". It then either keeps the selected date's group or sorts everything by
 * errorDate. Finally it fills a RecyclerView with a sticky section-header decoration, or shows a
 * message that depends on whether one date or all dates are selected. Tapping a warning opens
 * ESSWarningDetailsActivity with that warning as an extra.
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
import app.util.DimensionUtils
import app.util.collections.CollectionUtils2
import ess.timecard.adapter.WarningsAdapter
import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.timecard.ESSWarningDetailsActivity
import com.valmeza.android.rws.ess.timecard.model.ESSWarningsData
import com.reflexisinc.reflexisess43.R
import app.calendar.ui.SectionHeaderDecoration

class WarningsTabFragment2 : CachedViewFragment(), WarningsAdapter.WarningSelectionListener {
    /**
     * Rebuilt on every onViewCreated. It becomes null when the selected date has no group.
     */
    var warnings: MutableList<ESSWarningsData>? = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.timecard_warnings_tab_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // When TC_WARNINGS_LIST yields null, `!!` throws, the catch below logs it, and the
            // view stays as inflated.
            val warningsList: List<ESSWarningsData> =
                GlobalPreferences.getInstance().getObject(
                    object : TypeToken<List<ESSWarningsData>>() {
                    }.getType(),
                    "TC_WARNINGS_LIST",
                )!!
            // Starting from a new list keeps repeated view creation from piling up entries from
            // earlier passes.
            warnings = ArrayList()
            if (!CollectionUtils2.isEmpty(warningsList)) {
                for (i in warningsList.indices) {
                    // The literal sits on the left of the comparison. For errorTypes W, E, W, two
                    // entries are kept.
                    if ("W" == warningsList.get(i).errorType) {
                        val mutableList: MutableList<ESSWarningsData> = warnings ?: throw NullPointerException()
                        mutableList.add(warningsList.get(i))
                    }
                }
            }
            // In single-date mode the "W" entries are grouped by errorDate. The selected key
            // string is parsed to an Int, for example "15" becomes 15, and that group becomes the
            // list. A date with no group leaves warnings null, and that null goes to the emptiness
            // check below.
            if (!TimecardFragment.isAllDatesSelected()) {
                val warningMap: Map<Int, MutableList<ESSWarningsData>?> =
                    CollectionUtils2.groupBy(warnings, "errorDate") as Map<Int, MutableList<ESSWarningsData>?>
                warnings = warningMap.get(Integer.parseInt(TimecardFragment.getSelectedDateKey()))
            } else {
                // In all-dates mode the whole list is sorted in place by errorDate.
                CollectionUtils2.sortByField(warnings, "errorDate", true)
            }
            if (!CollectionUtils2.isEmpty(warnings)) {
                (requireView().findViewById<View>(R.id.tcWarningsErrorTv) as TextView).setVisibility(View.GONE)
                (requireView().findViewById<View>(R.id.tcWarningsRecyclerView) as RecyclerView).setVisibility(View.VISIBLE)
                // When the adapter is set, warnings is non-null here, because it has passed the
                // emptiness check.
                val llm: LinearLayoutManager = LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
                (requireView().findViewById<View>(R.id.tcWarningsRecyclerView) as RecyclerView).setLayoutManager(llm)
                // Removing decoration 0 before adding a new one stops repeated onViewCreated calls
                // from stacking header decorations. At most one decoration is removed.
                if ((requireView().findViewById<View>(R.id.tcWarningsRecyclerView) as RecyclerView).getItemDecorationCount() > 0) {
                    (requireView().findViewById<View>(R.id.tcWarningsRecyclerView) as RecyclerView).removeItemDecorationAt(
                        0,
                    )
                }
                (requireView().findViewById<View>(R.id.tcWarningsRecyclerView) as RecyclerView).addItemDecoration(
                    SectionHeaderDecoration(
                        true,
                        WarningsStickyHeader(this),
                        DimensionUtils.dpToPx(25),
                    ),
                )
                (requireView().findViewById<View>(R.id.tcWarningsRecyclerView) as RecyclerView).setAdapter(
                    WarningsAdapter(warnings ?: throw NullPointerException(), context!!, this),
                )
            } else {
                (requireView().findViewById<View>(R.id.tcWarningsRecyclerView) as RecyclerView).setVisibility(View.GONE)
                (requireView().findViewById<View>(R.id.tcWarningsErrorTv) as TextView).setVisibility(View.VISIBLE)
                // An empty result gets one message for a single selected date and a different
                // message for all dates.
                if (!TimecardFragment.isAllDatesSelected()) {
                    (requireView().findViewById<View>(R.id.tcWarningsErrorTv) as TextView).setText(
                        this.getString(R.string.R_1000000002482),
                    )
                } else {
                    (requireView().findViewById<View>(R.id.tcWarningsErrorTv) as TextView).setText(
                        this.getString(R.string.R_1000000002435),
                    )
                }
            }
        } catch (ex: Exception) {
            // Any exception in this setup is logged and not rethrown.
            AppLogger.error(TAG, ex)
        }
    }

    /**
     * The position is ignored. Only the tapped warning is passed on, under the extra key
     * "WARNING_OBJ".
     */
    override fun onWarningSelected(position: Int, aTimecard: ESSWarningsData) {
        try {
            val intent: Intent = Intent(getActivity(), ESSWarningDetailsActivity::class.java)
            intent.putExtra("WARNING_OBJ", aTimecard)
            startActivity(intent)
        } catch (ex: Exception) {
            // A failure to start the activity is logged and not rethrown.
            try {
                AppLogger.error(TAG, ex)
            } catch (exf: Exception) {
                AppLogger.error(TAG, exf)
            }
        }
    }

    companion object {
        /**
         * The simple class name is wrapped in dollar signs, giving "$WarningsTabFragment2$".
         */
        val TAG = "$" + WarningsTabFragment2::class.java.simpleName + "$"

        /**
         * The title is assigned straight to the new instance's title property.
         */
        fun newInstance(title: String): WarningsTabFragment2 {
            val fragmentFirst: WarningsTabFragment2 = WarningsTabFragment2()
            fragmentFirst.title = title
            return fragmentFirst
        }
    }
}
