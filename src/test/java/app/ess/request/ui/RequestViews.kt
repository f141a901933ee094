/*
 * Helpers for request-hub tests. They find the hub's view in the landing activity, switch its
 * tabs, and read list rows from a RecyclerView after forcing a layout, because a list that has not
 * been measured and laid out has no child rows to read. requestRows builds on rowsOf and turns
 * each row into one "dates|reason" string for tests to compare.
 */
package app.ess.request.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity

/** Lays a list out on a phone-sized area and returns its rows, as the screen shows them. */
fun rowsOf(list: RecyclerView): List<View> {
    // The exact 1080 by 1920 specs give the list a fixed size, so only the rows that fit in that
    // height are bound and returned.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    return (0 until list.childCount).map { list.getChildAt(it) }
}

/** The rows of my requests list as "dates|reason". */
fun requestRows(hub: View): List<String> = rowsOf(hub.findViewById(R.id.requestRecyclerView)).map {
    it.findViewById<TextView>(R.id.requestDatesTv).text.toString() + "|" + it.findViewById<TextView>(R.id.requestReasonTv).text
}

/** The request hub's view once the landing shows it. */
fun hubOf(landing: ESSLandingActivity): View? =
    (landing.supportFragmentManager.findFragmentById(R.id.flLandingSpace) as? LeaveRequestScreen)?.view

/**
 * The !! makes an index past the last tab throw instead of selecting nothing.
 */
fun selectTab(hub: View, index: Int) = hub.findViewById<TabLayout>(R.id.timecardTabLayout).getTabAt(index)!!.select()
