/*
 * Sets the loaded profile drawable as the toolbar's navigation icon. Any exception is swallowed,
 * such as requireView throwing because the fragment has no view when the load finishes.
 */
package ess.accrual.ui

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.Toolbar
import app.ui.ids.ViewIds
import app.ui.common.ResultCallback

class ToolbarIconCallback(private val fragment: AccrualBalanceFragment) : ResultCallback<Drawable> {

    override fun onResult(returnObject: Drawable) {
        try {
            fragment.requireView().findViewById<Toolbar>(ViewIds.toolbar).navigationIcon = returnObject
        } catch (ignore: Exception) {
        }
    }
}
