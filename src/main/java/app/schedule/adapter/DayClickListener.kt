/*
 * Click listener that passes its fixed position to an optional callback and ignores clicks when
 * the callback is null.
 */
package app.schedule.adapter

import android.view.View

internal class DayClickListener(
    private val action: ((Int) -> Unit)?,
    private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        action?.invoke(position)
    }

}
