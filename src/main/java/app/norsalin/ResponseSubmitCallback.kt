/*
 * After a swap response is submitted, counts one more response on the request, stores the result
 * as the user's own response and leaves the details screen via back.
 */
package app.norsalin

import app.ui.common.ResultCallback
import com.valmeza.android.rws.ess.model.ESSOtherResponseData
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinRequestDetailsActivity

class ResponseSubmitCallback(private val owner: RequestActionClickListener) : ResultCallback<Any> {
    override fun onResult(result: Any) {
        val responseObj = result as ESSOtherResponseData
        val data = owner.activity.data
        data.numResponses++
        owner.activity.data.loggedInUserResponseObj = responseObj
        owner.activity.onBackPressed()
    }

}
