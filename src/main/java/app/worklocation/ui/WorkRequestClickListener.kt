/*
 * Clicking a request view resets every request view, highlights the one at requestIndex and
 * fetches that request by its number.
 */
package app.worklocation.ui

import android.view.View
import android.widget.TextView
import com.valmeza.android.rws.ess.workLocations.ESSWorkLocationDetailsActivity
import com.valmeza.android.rws.ess.workLocations.model.ESSWorkLocationRequest

class WorkRequestClickListener(
        private val activity: ESSWorkLocationDetailsActivity,
        private val views: Array<TextView?>,
        private val data: List<*>,
        private val requestIndex: Int
) : View.OnClickListener {

    /**
     * Invoked when a request view is clicked.
     *
     * @param view the view
     */
    override fun onClick(view: View?) {
        activity.resetViews(views, data)
        // views and data are both read at requestIndex, so both must hold that index. A null view
        // there throws, as does a data item that is not an ESSWorkLocationRequest.
        val textView : TextView = views[requestIndex]!!
        activity.highlightView(textView)
        activity.fetchRequest((data[requestIndex] as ESSWorkLocationRequest).requestNo)
    }

}
