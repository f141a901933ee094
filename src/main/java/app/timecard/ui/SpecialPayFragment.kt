/*
 * Shows the timecard's special-pay entries in a list with date headers. When the view is created,
 * the cached list is loaded. It is sorted by segment date if all dates are selected, or cut down
 * to the selected day otherwise. The result is either bound to a sectioned recycler or replaced by
 * an empty message. Tapping an entry opens its details screen through openDetails, and any failure
 * while building the view is logged, not thrown.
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
import app.calendar.ui.SectionHeaderDecoration
import app.log.AppLogger
import app.cache.GlobalPreferences
import app.ui.ids.ViewIds
import app.util.DimensionUtils
import app.util.collections.CollectionUtils2
import com.valmeza.android.rws.ess.timecard.ESSSpecialPayDetailsActivity
import com.valmeza.android.rws.ess.timecard.model.ESSSpecialPayData
import com.reflexisinc.reflexisess43.R
import ess.timecard.adapter.SpecialPayAdapter

class SpecialPayFragment : CachedViewFragment(), SpecialPayAdapter.SpecialPayListener {

    /**
     * SegmentHeaderCallbacks reads this list by position, so it must match the list given to the
     * adapter.
     */
    var specialPays: List<ESSSpecialPayData>? = listOf()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.timecard_spl_pay_tab_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // The not-null assertion throws when nothing is cached under the key; the catch below
            // then leaves the layout as inflated.
            specialPays = GlobalPreferences.getInstance().getObject(
                SpecialPayListTypeToken().type,
                "TC_SPECIAL_PAY_LIST"
            )!!
            if (TimecardFragment.isAllDatesSelected()) {
                if (!CollectionUtils2.isEmpty(specialPays)) {
                    // No result is assigned, so only an in-place sort changes what is shown; the
                    // headers need equal dates kept together.
                    CollectionUtils2.sortByField(specialPays, "segmentDate", true)
                }
            } else {
                if (!CollectionUtils2.isEmpty(specialPays)) {
                    // Keep only the entries of the current segment day
                    val specialPayMap = CollectionUtils2.groupBy(specialPays, "segmentDate")
                    // A day with no group yields null, which the emptiness check below treats like
                    // an empty list.
                    specialPays =
                        specialPayMap[TimecardFragment.getSelectedDateKey().toInt()] as List<ESSSpecialPayData>?
                }
            }
            if (!CollectionUtils2.isEmpty(specialPays)) {
                requireView().findViewById<TextView>(ViewIds.tcSpecialPayErrorTv).visibility =
                    View.GONE
                requireView().findViewById<RecyclerView>(ViewIds.tcSpecialPayRecyclerView).visibility =
                    View.VISIBLE
                val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                requireView().findViewById<RecyclerView>(ViewIds.tcSpecialPayRecyclerView).layoutManager = manager
                // Removing the old decoration first keeps headers from stacking when the view is
                // built again.
                if (requireView().findViewById<RecyclerView>(ViewIds.tcSpecialPayRecyclerView).itemDecorationCount > 0)
                    requireView().findViewById<RecyclerView>(ViewIds.tcSpecialPayRecyclerView).removeItemDecorationAt(0)
                requireView().findViewById<RecyclerView>(ViewIds.tcSpecialPayRecyclerView).addItemDecoration(
                    SectionHeaderDecoration(
                        true,
                        SegmentHeaderCallbacks(this),
                        DimensionUtils.dpToPx(25)
                    )
                )
                requireView().findViewById<RecyclerView>(ViewIds.tcSpecialPayRecyclerView).adapter = SpecialPayAdapter(specialPays!!,context!!,this)

            } else {
                requireView().findViewById<RecyclerView>(ViewIds.tcSpecialPayRecyclerView).visibility =
                    View.GONE
                val errorTv =
                    requireView().findViewById<TextView>(ViewIds.tcSpecialPayErrorTv)
                errorTv.visibility = View.VISIBLE
                // The empty message differs between all dates and a single selected day.
                if (TimecardFragment.isAllDatesSelected()) {
                    errorTv.text = getString(R.string.R_1000000002480)
                } else {
                    errorTv.text = getString(R.string.R_1000000002441)
                }
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    companion object {
        /**
         * The log tag is the class name wrapped in dollar signs.
         */
        private val TAG : String = "\$" + SpecialPayFragment::class.java.simpleName + "\$"
        fun newInstance(title: String): SpecialPayFragment {
            val tcSummaryTabFragment =
                SpecialPayFragment()
            // Only the title is set here; the data comes from the cache in onViewCreated.
            tcSummaryTabFragment.title = title
            return tcSummaryTabFragment
        }
    }

    fun openDetails(position: Int, aTimecard: ESSSpecialPayData) {
        try{
            // The entry travels as the SPECIAL_PAY_OBJ extra; a failed start is logged and
            // ignored.
            val intent = Intent(activity, ESSSpecialPayDetailsActivity::class.java)
            intent.putExtra("SPECIAL_PAY_OBJ",aTimecard)
            startActivity(intent)
        }catch (e: Exception){
            AppLogger.error(TAG,e)
        }
    }
}
