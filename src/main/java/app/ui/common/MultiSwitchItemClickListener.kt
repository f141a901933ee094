/*
 * Click handler for one multi-switch button that flips its state and recolours its label, and can
 * also recolour the All control.
 */
package app.ui.common

import android.view.View
import android.widget.TextView
import com.valmeza.android.rws.ess.util.RUIMultiSwitch

class MultiSwitchItemClickListener(private val multiSwitch: RUIMultiSwitch,
                                   private val index: Int,
                                   private val label: TextView,
                                   private val updateFirst: Boolean) : View.OnClickListener {
    override fun onClick(v: View?) {
        // a NONAPPLICABLE button is not toggled
        if (multiSwitch.buttonStates[index] != RUIMultiSwitch.NONAPPLICABLE) {
            // INACTIVE becomes ACTIVE, and any other state becomes INACTIVE.
            multiSwitch.buttonStates[index] = if (multiSwitch.buttonStates[index] == RUIMultiSwitch.INACTIVE) RUIMultiSwitch.ACTIVE else RUIMultiSwitch.INACTIVE
            multiSwitch.setButtonColors(label, multiSwitch.buttonStates[index])
            // Child 0 is recoloured from isAllActive after the change, so the All control reflects
            // this click.
            if (updateFirst) multiSwitch.setButtonColors(multiSwitch.getChildAt(0) as TextView, if (multiSwitch.isAllActive) RUIMultiSwitch.ACTIVE else RUIMultiSwitch.INACTIVE)
        }
    }
}
