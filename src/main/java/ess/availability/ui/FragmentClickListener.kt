/*
 * Click handler that opens the fragment's start-date picker on any tap.
 */
package ess.availability.ui

import android.view.View

class FragmentClickListener(val fragment: AvailabilityRequestsFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.showStartDatePicker()
    }
}
