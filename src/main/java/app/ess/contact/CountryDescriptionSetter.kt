/*
 * When a list item is picked, writes its codeDescription into the bound EditText; the position
 * argument is not used.
 */
package app.ess.contact

import android.widget.EditText
import app.ess.request.ui.ItemActionCallback
import com.valmeza.android.rws.ess.model.ESSStateData

class CountryDescriptionSetter(val text: EditText) : ItemActionCallback<ESSStateData> {
    override fun onAction(position: Int, item: ESSStateData) {
        val data = item
        text.setText(data.codeDescription)
    }
}
