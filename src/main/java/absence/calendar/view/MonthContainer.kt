/*
 * Month header container exposing its weekday legend row; the !! throws at once if the header
 * layout lacks legendLayout.
 */
package absence.calendar.view

import android.view.View
import android.widget.LinearLayout
import app.ui.ids.ViewIds
import com.kizitonwose.calendarview.ui.ViewContainer

class MonthContainer(view: View) : ViewContainer(view) {
    val legendLayout = view.findViewById<LinearLayout>(ViewIds.legendLayout)!!
}
