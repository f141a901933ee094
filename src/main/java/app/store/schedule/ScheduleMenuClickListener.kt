/*
 * Handles the store schedule toolbar's menu actions: opening the filter dialog, toggling an inline
 * search bar, and showing a legend that matches the current view type. While search is open, the
 * toggle hides the menu item at index 1 and restores it on close, so the toolbar menu needs at
 * least two items. Every view lookup goes through requireView, so clicks must arrive while the
 * fragment's view exists.
 */
package app.store.schedule

import android.content.Context
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.ui.common.LegendDialog
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R

internal class ScheduleMenuClickListener(private val fragment: StoreScheduleFragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_schedule_filter -> fragment.showFilterDialog()
            R.id.action_schedule_search -> {
                val searchLayout = fragment.requireView().findViewById<View>(ViewIds.ilSearchView)
                if (searchLayout.visibility == View.GONE) {
                    searchLayout.visibility = View.VISIBLE
                    item.setIcon(R.drawable.ic_cross)
                    item.title = fragment.getString(R.string.R_1000000002095)
                    val toolbar = fragment.requireView().findViewById<View>(ViewIds.toolbar) as Toolbar
                    // Index 1 is chosen by position, not by id; the close branch below makes it
                    // visible again.
                    val refreshMenuItem = toolbar.menu.getItem(1)
                    refreshMenuItem.isVisible = false
                    val edtSearch = fragment.requireView().findViewById<View>(ViewIds.etSearchText) as EditText
                    edtSearch.requestFocus()
                    // Focus is requested before asking for the keyboard; SHOW_IMPLICIT is only a
                    // hint, so the keyboard may stay hidden.
                    val imm = fragment.requireView().findViewById<View>(ViewIds.ilSearchView).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(fragment.requireView().findViewById(ViewIds.etSearchText), InputMethodManager.SHOW_IMPLICIT)
                } else {
                    searchLayout.visibility = View.GONE
                    val toolbar = fragment.requireView().findViewById<View>(ViewIds.toolbar) as Toolbar
                    val refreshMenuItem = toolbar.menu.getItem(1)
                    refreshMenuItem.isVisible = true
                    (fragment.requireView().findViewById<View>(ViewIds.etSearchText) as EditText).setText("")
                    item.setIcon(R.drawable.ic_search)
                    item.title = fragment.getString(R.string.R_1000000002588)
                }
            }
            R.id.action_schedule_legend -> {
                val legendDialog = LegendDialog(fragment.context!!)
                val legendObjects = ArrayList<LegendDialog.LegendObject>()
                // View types 1 and 2 get one red bar entry and 3 gets one grey entry; any other
                // value leaves the list empty, and the dialog is still shown.
                when (fragment.filterData.viewType) {
                    1, 2 -> {
                        val barColor = ContextCompat.getColor(fragment.context!!, R.color.red)
                        legendObjects.add(LegendDialog.LegendObject(R.drawable.legend_bar, R.string.R_1000000002810, barColor))
                    }
                    3 -> {
                        val grayColor = ContextCompat.getColor(fragment.context!!, R.color.grey)
                        legendObjects.add(LegendDialog.LegendObject(R.drawable.ic_non_homeicon, R.string.R_1000000003417, grayColor))
                    }
                }
                legendDialog.legendItems = legendObjects
                legendDialog.show()
            }
        }
        // Returns true for every item, including ids not matched above, so each click is reported
        // as handled.
        return true
    }
}
