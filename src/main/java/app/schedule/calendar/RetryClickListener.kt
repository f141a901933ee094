/*
 * Retries a fetch page by calling refresh on its fetcher; a null fetcher throws.
 */
package app.schedule.calendar

import android.view.View

internal class RetryClickListener(private val fragment: ScheduleFetchFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fetcher = fragment.fetcher!!
        fetcher.refresh()
    }

}
