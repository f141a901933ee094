/*
 * Opens the fragment's start-date picker, but only for clicks on the view with the work locations
 * filter icon id.
 */
package app.worklocation.ui

import android.view.View
import com.reflexisinc.reflexisess43.R

internal class WorkLocationFilterClickListener(private val fragment: AltWorkRequestTabFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (v.id == R.id.workLocationsFilterIv) {
            fragment.showStartDatePicker()
        }
    }
}
