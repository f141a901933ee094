/*
 * Lists the cached conflicts as plain text rows: first the shift conflicts, then the AVP
 * conflicts, each in stored order. Nothing is fetched here; the screen shows whatever the two
 * preference entries hold, and an absent entry adds no rows.
 */
package com.valmeza.android.rws.ess.request

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.cache.GlobalPreferences
import app.calendar.ui.DatePatterns
import app.ess.base.BaseActivity
import app.ess.request.ui.AvpConflictsListType
import app.ess.request.ui.ConflictsBackClickListener
import app.ess.request.ui.ShiftConflictsListType
import app.timecard.ui.DateUtils
import app.ui.ids.ViewIds
import app.util.time.TimeFormatter
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.model.ESSAvpConflicts
import com.valmeza.android.rws.ess.model.ESSShiftConflicts

/**
 * The conflicts of the request being entered, as cached by the request form from the request context
 * (SHIFT_CONFLICTS_LIST: shift date, start and end time; AVP_CONFLICTS_LIST: the two texts of each clash).
 */
class ESSConflictsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ess_conflicts_activity)
        findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener(ConflictsBackClickListener(this))
        val store = GlobalPreferences.getInstance()
        val shiftConflicts: List<ESSShiftConflicts?>? = store.getObject(ShiftConflictsListType().type, "SHIFT_CONFLICTS_LIST")
        val avpConflicts: List<ESSAvpConflicts?>? = store.getObject(AvpConflictsListType().type, "AVP_CONFLICTS_LIST")
        val list = findViewById<LinearLayout>(R.id.conflictsListLayout)
        val timePattern = DatePatterns.ACCESSOR.timeOnly
        // orEmpty covers a missing list and filterNotNull skips null entries. The date is parsed
        // from startDate's text as yyyyMMdd.
        for (conflict in shiftConflicts.orEmpty().filterNotNull()) {
            addRow(list, DateUtils.formatDate(conflict.startDate.toString(), "yyyyMMdd", DatePatterns.ACCESSOR.slashDayMonthYear) + "  " +
                TimeFormatter.format(conflict.startTime, timePattern) + " - " +
                TimeFormatter.format((conflict.startTime + conflict.duration) % 1440, timePattern))
        }
        for (conflict in avpConflicts.orEmpty().filterNotNull()) {
            // Two spaces separate the two texts, as they separate the date and the times above.
            addRow(list, conflict.first + "  " + conflict.second)
        }
    }

    /**
     * Rows are bare TextViews with default styling, appended to the layout in call order.
     */
    private fun addRow(list: LinearLayout, text: String) {
        val row = TextView(this)
        row.text = text
        list.addView(row)
    }
}
