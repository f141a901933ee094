/*
 * Reads the captured button's tag as an integer request code and passes it to
 * ClockFragment.performClockAction. A tag that is not numeric throws.
 */
package app.ess.clock

import android.view.View
import com.valmeza.android.reflexisui.buttons.RfxButton

internal class RfxButtonClickListener(val fragment: ClockFragment, val button: RfxButton) : View.OnClickListener {
	override fun onClick(v: View?) {
		val requestCode = button.tag.toString().toInt()
		fragment.performClockAction(requestCode)
	}
}
