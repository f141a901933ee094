/*
 * Opens the tab's date range picker when the filter icon is clicked and ignores clicks on any
 * other view.
 */
package app.worklocation.ui

import android.view.View
import com.reflexisinc.reflexisess43.R

internal class FilterClickListener(private val fragment: WorkLocationsTabFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        if (view.id == R.id.workLocationsFilterIv) {
            fragment.showDateRangePicker()
        }
    }
}
