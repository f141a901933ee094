package app.ess.request.ui

import android.view.View

/**
 * Instantiates a new request refresh clicked listener.
 *
 * @param presenter the presenter
 */
class RequestRefreshClickListener(private val presenter: RequestListFragment) : View.OnClickListener {

    /**
     * Tapping refresh reopens the start-date picker rather than reloading directly.
     */
    override fun onClick(view: View) {
        presenter.showStartDatePicker()
    }
}
