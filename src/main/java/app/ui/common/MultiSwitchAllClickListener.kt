/*
 * Click handler for a multi-switch All control that sets all button states at once and recolours
 * the buttons to match.
 */
package app.ui.common

import android.view.View
import android.widget.TextView
import com.valmeza.android.rws.ess.util.RUIMultiSwitch

class MultiSwitchAllClickListener(private val multiSwitch: RUIMultiSwitch,
                                  private val label: TextView) : View.OnClickListener {
    override fun onClick(v: View?) {
        // When All is active every state becomes INACTIVE, otherwise ACTIVE, and the label is styled to match.
        if(multiSwitch.isAllActive) {
            multiSwitch.buttonStates = MutableList(multiSwitch.buttonStates.size) { RUIMultiSwitch.INACTIVE }
        } else {
            multiSwitch.buttonStates = MutableList(multiSwitch.buttonStates.size) { RUIMultiSwitch.ACTIVE }
        }
        for (i in 0 until multiSwitch.buttonStates.size) {
            // Buttons sit at even child indices starting from 2, so button 0 is child 2 and button
            // 1 is child 4.
            multiSwitch.setButtonColors(multiSwitch.getChildAt(i*2+2) as TextView, multiSwitch.buttonStates[i])
        }
        // isAllActive is read after the states were replaced, so the label follows the new states.
        multiSwitch.setButtonColors(label, if (multiSwitch.isAllActive) RUIMultiSwitch.ACTIVE else RUIMultiSwitch.INACTIVE)
    }
}
