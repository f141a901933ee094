/*
 * Toolbar menu handler that, for the item whose title matches a given string, opens an EmailPopup
 * on the email action view. The popup is prefilled with the associate's email id, or with an empty
 * string when the details or id are missing. Every click is reported as consumed, and a detached
 * fragment or null item throws.
 */
package app.ess.contact

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.reflexisinc.reflexisess43.R

class EmailMenuItemListener(val fragment: ProfileFragment) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
        val viewProfile = fragment.activity!!.findViewById<View>(R.id.action_email_my_pass)

        if(menuItem!!.title == fragment.getString(R.string.R_1000000002126)) {
            val email = if(!ProfileFragment.getBasicDetails(fragment)?.emailId.isNullOrEmpty()) ProfileFragment.getBasicDetails(fragment)?.emailId.toString() else ""
            EmailPopup(fragment.requireContext(), viewProfile, email, EmailPickerCallback(this ))
        }



        return true
    }
}
