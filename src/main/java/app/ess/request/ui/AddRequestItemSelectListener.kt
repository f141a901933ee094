/*
 * Routes a tapped entry in the add-request list to the screen for that request type. The adapter
 * calls onRequestItemSelected, and the entry's title is compared, one branch after another,
 * against localized strings read from the hosting activity. Depending on the match, it relaunches
 * ESSAddRequestActivity with that title, starts another activity, or shows a toast. Titles that
 * match no branch do nothing.
 */
package app.ess.request.ui

import android.content.Intent
import android.widget.Toast
import app.request.adapter.AddRequestAdapter
import com.valmeza.android.rws.ess.availability.ESSAddAvailabilityRequestActivity
import com.valmeza.android.rws.ess.request.ESSAddDayOfActivity
import com.valmeza.android.rws.ess.request.ESSAddRequestActivity
import com.valmeza.android.rws.ess.request.ESSNoteToManagerActivity
import com.reflexisinc.reflexisess43.R

class AddRequestItemSelectListener constructor(
        private val activity: ESSAddRequestActivity
) : AddRequestAdapter.AddRequestClickListener {
        override fun onRequestItemSelected(position: Int, requestItem: ESSAddRequestActivity.RequestItem) {
            // Matching uses the displayed title rather than the position, so changing the resource
            // text changes which branch runs. Branches are tried in order and the first equal
            // string wins.
            if (requestItem.requestTitle == activity.getString(R.string.R_1000000002129)) {
                // The matched title string is passed to launch, so the new screen receives the
                // same text that was tapped.
                ESSAddRequestActivity.launch(activity, activity.getString(R.string.R_1000000002129))
            } else if (requestItem.requestTitle == activity.getString(R.string.R_1000000002124)
            ) {
                activity.startActivity(
                    Intent(activity, ESSAddAvailabilityRequestActivity::class.java)
                )
            } else if (requestItem.requestTitle == activity.getString(R.string.R_1000000002125)
            ) {
                // FLAG_ACTIVITY_FORWARD_RESULT hands the caller's pending result on to the new
                // activity. Finishing this activity right after removes it from the back stack, so
                // Back goes past it. This is the only branch that closes the list.
                val intent = Intent(activity.baseContext, ESSAddDayOfActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                activity.startActivity(intent)
                activity.finish()
            } else if (requestItem.requestTitle == activity.getString(R.string.R_1000000002130)
            ) {
                ESSAddRequestActivity.launch(
                    activity,
                    activity.getString(R.string.R_1000000002130)
                )
            } else if (requestItem.requestTitle == activity.getString(R.string.R_1000000002131)
            ) {
                ESSAddRequestActivity.launch(
                    activity,
                    activity.getString(R.string.R_1000000002131)
                )
            } else if (requestItem.requestTitle == activity.getString(R.string.R_1000000002132)
            ) {
                ESSAddRequestActivity.launch(
                    activity,
                    activity.getString(R.string.R_1000000002132)
                )
            } else if (requestItem.requestTitle == activity.getString(R.string.R_1000000002133)
            ) {
                ESSAddRequestActivity.launch(
                    activity,
                    activity.getString(R.string.R_1000000002133)
                )
            } else if (requestItem.requestTitle == activity.getString(R.string.R_1000000002145)
            ) {
                // Opens the note screen without finishing this list, so Back returns here.
                val intent = Intent(activity, ESSNoteToManagerActivity::class.java)
                activity.startActivity(intent)
            } else if (requestItem.requestTitle == activity.getString(R.string.R_1000000002134)
            ) {
                ESSAddRequestActivity.launch(
                    activity,
                    activity.getString(R.string.R_1000000002134)
                )
            } else if (requestItem.requestTitle == activity.getString(R.string.R_1000000002135)
            ) {
                // This branch only shows a short English message and opens no screen.
                Toast.makeText(
                    activity,
                    "You Selected Alternate Work Location", Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }
