/*
 * When any result arrives, marks the owner's shift details activity as changed and then closes it
 * through its back handling.
 */
package app.norsalin

import app.ui.common.ResultCallback

class FinishOnSuccessCallback(val owner: ShiftRequestClickListener) : ResultCallback<Any> {

    override fun onResult(returnObject: Any) {
        owner.shiftDetailsActivity.changed = true
        owner.shiftDetailsActivity.onBackPressed()

    }

}
