/*
 * Passes the schedule item at the bound position to the adapter's listener on click.
 */
package app.norsalin

import android.view.View

class ItemClickListener(private val adapter: NorsalinAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.listener.onResult(adapter.scheduleData.get(position))
    }

}
