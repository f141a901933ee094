/*
 * Handles the schedule toolbar's filter, share and legend items. The filter dialog starts from the
 * owner's filterData; on confirm it replaces filterData and redraws the calendar views. The share
 * dialog receives the week start, the sync calendar items and whether view type 1 is active. The
 * legend's entries depend on the view type and on permissions. Every item, matched or not, is
 * reported as handled.
 */
package app.schedule.calendar

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.ui.common.LegendDialog
import app.ui.common.ResourceControl
import com.valmeza.android.rws.ess.model.ESSUICData
import com.reflexisinc.reflexisess43.R

internal class OtherOptionsClickListener(private val owner: ScheduleFragment2) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem?): Boolean {

        // item!! throws if the toolbar passes a null item.
        when (item!!.itemId) {
            R.id.action_schedule_filter -> {
                ScheduleFilterDialog(owner.context!!, owner.filterData) {
                    owner.filterData = it
                    owner.refreshCalendarViews()
                }.show()

            }
            R.id.action_schedule_share -> {
                val ctx = owner.context
                // Share opens only when the fragment has a context and a fragment manager, whereas
                // filter and legend use context!! and throw when detached.
                if (ctx != null && owner.fragmentManager != null) {
                    val f = ShareScheduleDialog.newInstance(owner.weekStartDate, owner.syncCalendarItems, owner, owner.filterData.viewType == 1)
                    f.show(owner.fragmentManager!!, "shareSchedule")
                }

            }
            R.id.legend -> {
                val legendDialog = LegendDialog(owner.context!!)

                val legendItems = ArrayList<LegendDialog.LegendObject>()

                // Outside view type 1 the legend shows three fixed entries: a star, a green radio
                // and a red radio.
                if (owner.filterData.viewType != 1) {
                    legendItems.add(LegendDialog.LegendObject(R.drawable.ic_star, R.string.R_1000000002812, ContextCompat.getColor(owner.context!!, R.color.toolbarDividerColor)))
                    legendItems.add(LegendDialog.LegendObject(R.drawable.ic_radio_on, R.string.R_1000000002410, ContextCompat.getColor(owner.context!!, R.color.green)))
                    legendItems.add(LegendDialog.LegendObject(R.drawable.ic_radio_on, R.string.R_1000000002125, ContextCompat.getColor(owner.context!!, R.color.red)))
                } else {
                    // In view type 1 each entry is conditional. The swap and advertise colors need
                    // their read permissions, and the two additional-work colors appear unless the
                    // UIC setting hides that tab.
                    if (ResourceControl.isAllowed(owner.getString(R.string.READ_SWAP))) {
                        legendItems.add(LegendDialog.LegendObject(R.drawable.legend_bar, R.string.R_1000000002863, ContextCompat.getColor(owner.context!!, R.color.swap_shift)))
                    }

                    if (ResourceControl.isAllowed(owner.getString(R.string.READ_ADVERTISE))) {
                        legendItems.add(LegendDialog.LegendObject(R.drawable.legend_bar, R.string.R_1000000002864, ContextCompat.getColor(owner.context!!, R.color.advertised_shift)))
                    }

                    if (!ESSUICData.get().hideAdditionalWorkRequests.HIDE_ADDITIONAL_WORK_TAB) {
                        legendItems.add(LegendDialog.LegendObject(R.drawable.legend_bar, R.string.R_1000000002176, ContextCompat.getColor(owner.context!!, R.color.offered)))
                        legendItems.add(LegendDialog.LegendObject(R.drawable.legend_bar, R.string.R_1000000002865, ContextCompat.getColor(owner.context!!, R.color.extra_work)))
                    }
                }

                legendDialog.legendItems = legendItems

                legendDialog.show()
            }
        }

        return true;
    }

}
