/*
 * Implements the week-click listener of the week list adapter around a week dialog, and declares
 * no members of its own.
 */
package ess.availability.ui

class FilterBinder(val filter: WeekSelectionDialog) :
    WeekSelectionDialog.WeekListAdapter.OnWeekClickListener {

}
