/*
 * Shows the warnings that belong to one punch. When the view is created, the fragment loads the
 * warning list cached in GlobalPreferences under "TC_WARNINGS_LIST". It keeps the entries whose
 * errorCode matches one of the punch's warning codes and whose errorDate equals the punch's
 * shiftDate. The kept entries are sorted by errorDate and listed in a RecyclerView with section
 * headers and dividers; if none are kept, a message is shown instead. newInstance must supply
 * punchData before the view is created. Tapping a row opens ESSWarningDetailsActivity for that
 * warning.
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
import app.calendar.ui.DividerDecoration
import app.calendar.ui.SectionHeaderDecoration
import app.log.AppLogger
import app.ui.ids.ViewIds
import app.util.DimensionUtils
import app.util.collections.CollectionUtils2
import app.util.StringUtils
import com.valmeza.android.rws.ess.timecard.ESSWarningDetailsActivity
import com.valmeza.android.rws.ess.timecard.model.ESSPunchesData
import com.valmeza.android.rws.ess.timecard.model.ESSWarningsData
import com.reflexisinc.reflexisess43.R
import ess.timecard.adapter.WarningsAdapter

class WarningsTabFragment: CachedViewFragment(), WarningsAdapter.WarningSelectionListener {
    /**
     * Set by newInstance; its warning codes and shiftDate decide which cached warnings are kept.
     */
    var punchData: ESSPunchesData? = null
    /**
     * Replaced in onViewCreated by the full cached list, which is read through
     * WarningsListTypeToken2's type.
     */
    var warnings: List<ESSWarningsData>? = ArrayList()
    /**
     * Starts empty, collects each match in scan order, and is then sorted in place and handed to
     * the adapter as the same list.
     */
    var filteredWarnings: MutableList<ESSWarningsData>? = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.timecard_warnings_tab_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If getInstance() or the stored object is null, the !! throws NullPointerException. The
        // cast to List<ESSWarningsData> is unchecked.
        warnings = GlobalPreferences.getInstance()?.getObject<Any>(WarningsListTypeToken2().type, "TC_WARNINGS_LIST")!! as List<ESSWarningsData>
        // Keep only the warnings whose code and date match this punch
        if (!CollectionUtils2.isEmpty(punchData?.warnings)){
            // Each punch code is compared against the whole cached list. A cached warning is added
            // once for every punch entry that matches it, so a code repeated in punchData.warnings
            // adds the same warning again.
            for (i in punchData?.warnings!!.indices){
                for (j in warnings!!.indices){
                    // Punch entries are compared through toString() with errorCode, so only the
                    // text form has to match.
                    if (punchData?.warnings!![i].toString() == warnings!![j].errorCode){
                        // The date texts must be exactly equal, so both sides need the same
                        // format. A matching code with a different date is dropped.
                        if (warnings!![j].errorDate == punchData!!.shiftDate){
                            filteredWarnings?.add(warnings!![j])
                        }
                    }
                }
            }
        }
        if (!CollectionUtils2.isEmpty(filteredWarnings)) {
            requireView().findViewById<TextView>(ViewIds.tcWarningsErrorTv).visibility=View.GONE
            requireView().findViewById<RecyclerView>(ViewIds.tcWarningsRecyclerView).visibility=View.VISIBLE
            // The list is sorted before the adapter is built, so the rows and the section headers
            // follow errorDate order.
            CollectionUtils2.sortByField(filteredWarnings, "errorDate", true)
            val verticalLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            requireView().findViewById<RecyclerView>(ViewIds.tcWarningsRecyclerView).layoutManager = verticalLayoutManager
            // If the RecyclerView already has a decoration, only the first one is removed before
            // the header and divider decorations are added.
            if (requireView().findViewById<RecyclerView>(ViewIds.tcWarningsRecyclerView).itemDecorationCount > 0) {
                requireView().findViewById<RecyclerView>(ViewIds.tcWarningsRecyclerView).removeItemDecorationAt(0)
            }
            // Headers are 25 dp high, converted to pixels. WarningHeaderBinder gets this fragment.
            requireView().findViewById<RecyclerView>(ViewIds.tcWarningsRecyclerView).addItemDecoration(SectionHeaderDecoration(true, WarningHeaderBinder(this), DimensionUtils.dpToPx(25)))
            requireView().findViewById<RecyclerView>(ViewIds.tcWarningsRecyclerView).addItemDecoration(DividerDecoration(activity!!, LinearLayoutManager.VERTICAL))
            // The adapter reports taps back through onWarningSelected. activity!! and context!!
            // throw if the fragment is not attached.
            requireView().findViewById<RecyclerView>(ViewIds.tcWarningsRecyclerView).adapter= WarningsAdapter(filteredWarnings!!, context!!, this)
        }else{
            requireView().findViewById<RecyclerView>(ViewIds.tcWarningsRecyclerView).visibility=View.GONE
            requireView().findViewById<TextView>(ViewIds.tcWarningsErrorTv).visibility=View.VISIBLE
            // The empty-state message comes from a string resource.
            requireView().findViewById<TextView>(ViewIds.tcWarningsErrorTv).text=getString(R.string.R_1000000002482)

        }
    }

    companion object{
        val TAG: String = StringUtils.buildTag(WarningsTabFragment::class.java, StringUtils.newBuilder("\$"), "\$")

        /**
         * Use this to build the fragment, because onViewCreated reads punchData. title is
         * inherited from CachedViewFragment.
         */
        fun newInstance(title: String, punchData: ESSPunchesData):WarningsTabFragment{
            val fragment = WarningsTabFragment()
            fragment.title = title
            fragment.punchData = punchData
            return fragment
        }
    }

    /**
     * The putExtra overload chosen means ESSWarningsData is Parcelable or Serializable. Any
     * failure to start the activity is logged and not rethrown.
     */
    override fun onWarningSelected(position: Int, aTimecard: ESSWarningsData) {
        try {
            val intent = Intent(activity, ESSWarningDetailsActivity::class.java)
            intent.putExtra("WARNING_OBJ", aTimecard)
            startActivity(intent)
        } catch (e: Exception) {
            try {
                AppLogger.error(TAG, e)
            } catch (e: Exception) {
                AppLogger.error(TAG, e)
            }
        }
    }

}
