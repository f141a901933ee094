/*
 * Handles the transaction type picked in the add-punch dialog. It writes the picked text into the
 * transaction field, maps it to a type code and stores that code on the activity. The
 * activity-code field is shown for codes 1, 4, 6, 9 and 10, and the department field only for 9.
 */
package app.timecard.ui

import android.app.Activity
import android.view.View
import android.widget.EditText
import app.ui.ids.ViewIds
import app.ess.request.ui.ItemActionCallback
import com.google.android.material.textfield.TextInputLayout
import com.valmeza.android.rws.ess.timecard.ESSTcAddPunchActivity
import com.reflexisinc.reflexisess43.R

class TransactionTypeCallback(private val listener:PunchClickListener) : ItemActionCallback<String> {

  override fun onAction(i: Int, response: String) {

    listener.activity.findViewById<EditText>(ViewIds.tcPunchTransactionEdt).setText(response.toString())
    // An empty response only updates the text; the code and field visibility stay as they were.
    if (response.toString().isNotEmpty()) {

      val activity = listener.activity
      // Three descriptions map to fixed codes through string resources. Any other description is
      // looked up by value in transactionTypeDescs, taking the first matching key; a description
      // stored under key "4" yields "4".
      val transactionType = if (activity.getString(R.string.R_1000000002469) == response.toString()) {
        "1"
      } else if (activity.getString(R.string.R_1000000002307) == response.toString()) {
        "2"
      } else if (activity.getString(R.string.R_1000000002589) == response.toString()) {
        "9"
      } else {
        // Look up the transaction type code whose description was picked
        listener.activity.transactionTypeDescs?.filter { it.value == response.toString() }!!.keys.first()
      }
      activity.transactionType = transactionType
      activity.findViewById<TextInputLayout>(ViewIds.tcPunchTransactionTypeInputLayout).isErrorEnabled = false
      if(activity.transactionType == "1" || activity.transactionType == "4" ||
          activity.transactionType == "6" || activity.transactionType == "9" ||
         activity.transactionType == "10" ) {
        activity.findViewById<TextInputLayout>(ViewIds.tcPunchActivityInputLayout).visibility= View.VISIBLE
      }else {
        activity.findViewById<TextInputLayout>(ViewIds.tcPunchActivityInputLayout).visibility= View.GONE
      }
      if(activity.transactionType == "9") {
        activity.findViewById<TextInputLayout>(ViewIds.tcPunchDeptInputLayout).visibility= View.VISIBLE
      }else {
        activity.findViewById<TextInputLayout>(ViewIds.tcPunchDeptInputLayout).visibility= View.GONE
      }
    }

    // Separately from the choice, any result code other than RESULT_OK reopens the date picker.
    if(i != Activity.RESULT_OK) {
      listener.activity.showDatePicker()
    }

  }

}
