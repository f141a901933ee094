/*
 * Shows a tab of pay results read from the shared preference cache, with three totals on top and a
 * list below. In onViewCreated the cached results are summed into hourly-worked, daily and
 * hourly-fixed buckets before any date filter is applied. The list is then narrowed to the
 * selected date unless all dates are selected. The filtered list feeds a PayResultAdapter with
 * section-header decoration, and item clicks come back to onPayResultClick.
 */
package app.timecard.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.cache.GlobalPreferences
import app.calendar.ui.SectionHeaderDecoration
import app.log.AppLogger
import app.util.DimensionUtils
import app.util.collections.CollectionUtils2
import ess.timecard.adapter.PayResultAdapter
import com.valmeza.android.rws.ess.model.ESSPayCodeData
import com.valmeza.android.rws.ess.timecard.ESSPayResultDetailsActivity
import com.valmeza.android.rws.ess.timecard.model.ESSPayResultData
import com.reflexisinc.reflexisess43.R
import kotlinx.android.synthetic.main.timecard_pay_result_tab_fragment.*

class PayResultFragment : CachedViewFragment(), PayResultAdapter.OnItemClickListener {
    // Replaced in onViewCreated by the per-date subset when a single date is selected, so after
    // that it may hold fewer entries than the cache.
    var payResults: List<ESSPayResultData>? = null
    // Pay codes keyed by pay category; used only for results whose own unitUsage is empty.
    private var payCodeMap: Map<String, ESSPayCodeData>? = null

    private val cacheManager = GlobalPreferences.getInstance()

    companion object {
        // Produces the simple class name wrapped in dollar signs, e.g. "$PayResultFragment$".
        private val TAG = "\$" + PayResultFragment::class.java.simpleName + "\$"

        fun newInstance(title: String): PayResultFragment {
            return PayResultFragment().apply {
                this.title = title
            }
        }
    }

    // The binder receives this fragment, so header text can be drawn from its state.
    fun createDecorationCallback(): SectionHeaderDecoration.SectionCallback {
        return PayHeaderBinder(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.timecard_pay_result_tab_fragment,
            container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Both objects come from the cache under fixed keys; any failure while reading or
            // using them falls through to the catch at the end.
            payResults = cacheManager.getObject(PayResultsListTypeToken().type, "TC_PAY_RESULT_DATA")
            payCodeMap = cacheManager.getObject(PayCodeMapTypeToken3().type, "TC_PAY_CODE_MAP")
            var hourlyWorked = 0.0
            var dailyWorked = 0.0
            var hourlyFixed = 0.0

            // Each result goes to one bucket. "H" adds payDurationDec to hourlyFixed, "D" adds
            // unitsUsed to dailyWorked, and any other value adds payDurationDec to hourlyWorked.
            // Example: H 4.0, D with 1 unit and X 3.5 give 4.0, 1.0 and 3.5.
            if (!CollectionUtils2.isEmpty(payResults)) {
                payResults?.let {
                    for (pr in it) {
                        pr.payDurationDec
                        if (pr.unitUsage.isNotEmpty()) {
                            when (pr.unitUsage) {
                                "H" -> {
                                    hourlyFixed += pr.payDurationDec
                                }
                                "D" -> {
                                    dailyWorked += pr.unitsUsed
                                }
                                else -> {
                                    hourlyWorked += pr.payDurationDec
                                }
                            }
                        } else if (pr.payCategory.isNotEmpty() && !CollectionUtils2.isEmptyMap(payCodeMap)) {
                            val code = pr.payCategory
                            payCodeMap?.let {
                                if (it.containsKey(code)) {
                                    if (it[code] != null) {
                                        when {
                                            "H" == it[code]!!.unitUsage -> {
                                                hourlyFixed += pr.payDurationDec
                                            }
                                            "D" == it[code]!!.unitUsage -> {
                                                dailyWorked += pr.unitsUsed
                                            }
                                            else -> {
                                                hourlyWorked += pr.payDurationDec
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // A zero total shows " - ". Values under 10 get a leading zero, and here the dot
            // becomes a colon, so 7.5 gives "7.50", then "07.50", then "07:50".
            if (hourlyWorked != 0.0) {
                var hourlyHours = String.format("%.2f", hourlyWorked)
                if (hourlyWorked < 10) {
                    hourlyHours = "0$hourlyHours"
                }
                hourlyHours = hourlyHours.replace('.', ':')
                payResultUnitsTv.text = hourlyHours
            } else {
                payResultUnitsTv.text = " - "
            }

            if (dailyWorked != 0.0) {
                // Same padding as above without the colon swap, so 2.0 days shows "02.00".
                var daylyHours = String.format("%.2f", dailyWorked)
                if (dailyWorked < 10) {
                    daylyHours = "0$daylyHours"
                }
                payResultDaysTv.text = daylyHours
            } else {
                payResultDaysTv.text = " - "
            }

            if (hourlyFixed != 0.0) {
                var hourlyFixedHs = String.format("%.2f", hourlyFixed)
                if (hourlyFixed < 10) {
                    hourlyFixedHs = "0$hourlyFixedHs"
                }
                payResultHoursTv.text = hourlyFixedHs
            } else {
                payResultHoursTv.text = " - "
            }

            // Totals above were computed from the whole cached list, so they do not change when a
            // single date narrows the list below.
            if (TimecardFragment.isAllDatesSelected()) {
                if (!CollectionUtils2.isEmpty(payResults)) {
                    CollectionUtils2.groupBy(payResults, "segmentDate")
                }
            } else {
                if (!CollectionUtils2.isEmpty(payResults)) {
                    // Results are grouped by segmentDate, and the group matching the selected date
                    // key, converted to Int, becomes the displayed list.
                    val groupedData = CollectionUtils2.groupBy(payResults, "segmentDate")
                    payResults = groupedData[TimecardFragment.getSelectedDateKey().toInt()]
                }
            }

            // With no results the list and total header are hidden, and the message text depends
            // on whether all dates are selected.
            if (CollectionUtils2.isEmpty(payResults)) {
                payResultRecyclerView.visibility = View.GONE
                payResultTotalHeader.visibility = View.GONE
                payResultErrorTv.visibility = View.VISIBLE
                if (TimecardFragment.isAllDatesSelected()) {
                    payResultErrorTv.text = getString(R.string.R_1000000002479)
                } else {
                    payResultErrorTv.text = getString(R.string.R_1000000002443)
                }
            } else {
                payResultErrorTv.visibility = View.GONE
                payResultTotalHeader.visibility = View.VISIBLE
                payResultRecyclerView.visibility = View.VISIBLE
                payResultRecyclerView.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

                //remove an existing decoration before adding the section headers
                if (payResultRecyclerView.itemDecorationCount > 0) {
                    payResultRecyclerView.removeItemDecorationAt(0)
                }

                payResultRecyclerView.addItemDecoration(
                    SectionHeaderDecoration(
                        true,
                        createDecorationCallback(),
                        DimensionUtils.dpToPx(25)
                    )
                )

                // payResults is non-empty in this branch; a detached fragment makes context!!
                // throw, and the catch below logs it.
                payResultRecyclerView.adapter = PayResultAdapter(payResults!!, context!!, this)
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    // Opens the details screen with the clicked result under "PAY_RESULT_OBJ"; position is not
    // used.
    fun onPayResultClick(position: Int, aTimecard: ESSPayResultData) {
        try {
            val intent = Intent(activity, ESSPayResultDetailsActivity::class.java).apply {
                putExtra("PAY_RESULT_OBJ", aTimecard)
            }
            startActivity(intent)
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }
}
