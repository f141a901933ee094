/*
 * Toggles one option's flag in the shared states list and shows or hides that row's check mark to
 * match.
 */
package app.ui.common

import android.view.View
import android.widget.ImageView
import app.ui.ids.ViewIds

class OptionClickListener(
    private val states: MutableList<Boolean>,
    private val position: Int,
    private val optionView: View
) : View.OnClickListener {
    override fun onClick(view: View?) {
        states[position] = !states[position]
        val image = optionView.findViewById<ImageView>(ViewIds.checkImage)!!
        image.visibility = if (states[position]) View.VISIBLE else View.GONE
    }
}
