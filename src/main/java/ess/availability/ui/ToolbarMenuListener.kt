/*
 * Handles the availability screen's toolbar menu. Add launches the review activity with a new
 * ESSAvailabilityData, filter starts the filter activity for a result, and legend shows a
 * LegendDialog whose entries depend on the selected tab. Add, filter and the tab 1 legend act only
 * when the fragment's menuActionListener is set, and each casts it to
 * AvailabilityRequestsFragment, so the listener must be that type. Every branch, and any unmatched
 * item, returns true, so each click counts as handled.
 */
package ess.availability.ui

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.timecard.ui.DateUtils
import app.ui.common.LegendDialog
import app.ui.common.LegendDialog.LegendObject
import app.ui.ids.ViewIds
import com.google.android.material.tabs.TabLayout
import com.valmeza.android.rws.ess.availability.ESSAvailabilityFilterActivity
import com.valmeza.android.rws.ess.availability.ESSReviewAvailabilityActivity
import com.valmeza.android.rws.ess.model.ESSAvailabilityData
import com.reflexisinc.reflexisess43.R
import java.util.Date

internal class ToolbarMenuListener(val fragment: AvailabilityMainFragment) :
    Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_add -> {
                // Without a listener the click is still consumed, but nothing opens.
                if (fragment.menuActionListener != null
                ) {
                    ESSReviewAvailabilityActivity.launcher
                        .launch(
                            fragment.menuActionListener as AvailabilityRequestsFragment,
                            2311,
                            ESSAvailabilityData()
                                .apply {
                                    requestNo = null
                                    permTempInd = "P"
                                    // Both dates come from today: formatDate renders the start and
                                    // the end of the day as yyyyMMdd, and toInt makes an
                                    // eight-digit number. Start and end of the same day give equal
                                    // effDateSkey and endDateSkey values.
                                    effDateSkey = DateUtils.formatDate(
                                        DateUtils.startOfDay(Date()),
                                        "yyyyMMdd"
                                    ).toInt()
                                    endDateSkey = DateUtils.formatDate(
                                        DateUtils.endOfDay(Date()),
                                        "yyyyMMdd"
                                    ).toInt()
                                }
                        )
                }

                return true
            }

            R.id.action_filter -> {
                if (fragment.menuActionListener != null
                ) {
                    // This local shadows the outer fragment, so the calls below use the requests
                    // fragment, not AvailabilityMainFragment.
                    val fragment =
                        fragment.menuActionListener as AvailabilityRequestsFragment
                    // The intent carries the requests fragment's current filter, and because that
                    // fragment starts the activity, the result with code 7000 is delivered back to
                    // it.
                    fragment.startActivityForResult(
                        ESSAvailabilityFilterActivity
                            .createIntent(
                                fragment.activity!!,
                                fragment.filter
                            ),
                        7000
                    )
                }
                return true
            }

            R.id.action_legend -> {
                // The legend follows the selected tab of the main fragment's TabLayout; any
                // position other than 0 or 1 shows nothing.
                val tabLayout =
                    fragment.requireView().findViewById<TabLayout>(
                        ViewIds.tabs
                    )
                when (tabLayout.selectedTabPosition) {
                    0 -> {
                        // Tab 0 needs no menuActionListener and uses the main fragment's context,
                        // which must be attached. Its four entries share one radio icon and differ
                        // by tint (green, red, grey, black) and label.
                        run {
                            val infoDialog =
                                LegendDialog(
                                    fragment.context!!
                                )
                            val legendItems: MutableList<LegendDialog.LegendObject> =
                                ArrayList()
                            legendItems.add(
                                LegendObject(
                                    R.drawable.ic_radio_on,
                                    R.string.R_1000000002206,
                                    ContextCompat.getColor(
                                        fragment.context!!,
                                        R.color.green
                                    )
                                )
                            )
                            legendItems.add(
                                LegendObject(
                                    R.drawable.ic_radio_on,
                                    R.string.R_1000000002125,
                                    ContextCompat.getColor(
                                        fragment.context!!,
                                        R.color.red
                                    )
                                )
                            )
                            legendItems.add(
                                LegendObject(
                                    R.drawable.ic_radio_on,
                                    R.string.R_1000000002683,
                                    ContextCompat.getColor(
                                        fragment.context!!,
                                        R.color.text_grey
                                    )
                                )
                            )
                            legendItems.add(
                                LegendObject(
                                    R.drawable.ic_radio_on,
                                    R.string.R_1000000002194,
                                    ContextCompat.getColor(
                                        fragment.context!!,
                                        R.color.black
                                    )
                                )
                            )
                            infoDialog.legendItems = legendItems
                            infoDialog.show()
                        }
                    }

                    1 -> {
                        if (fragment.menuActionListener != null
                        ) {
                            // Shadowed again, so this dialog uses the requests fragment's context,
                            // which must be attached.
                            val fragment =
                                fragment.menuActionListener as AvailabilityRequestsFragment
                            val infoDialog =
                                LegendDialog(fragment.context!!)
                            val legendItems: MutableList<LegendDialog.LegendObject> =
                                ArrayList()
                            // Tab 1's three entries use distinct icons and pass no colour.
                            legendItems.add(
                                LegendObject(
                                    R.drawable.ic_check_green,
                                    R.string.R_1000000002122
                                )
                            )
                            legendItems.add(
                                LegendObject(
                                    R.drawable.ic_pending,
                                    R.string.R_1000000002276
                                )
                            )
                            legendItems.add(
                                LegendObject(
                                    R.drawable.ic_cross_red,
                                    R.string.R_1000000002811
                                )
                            )
                            infoDialog.legendItems = legendItems
                            infoDialog.show()
                        }
                    }

                    else -> {}
                }
                return true
            }

            else -> {}
        }
        // Item ids that match no branch fall through to here and are still reported as handled.
        return true
    }
}
