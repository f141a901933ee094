package app.ess.contact

import android.widget.EditText
import app.ess.request.ui.ItemActionCallback
import com.valmeza.android.rws.ess.model.ESSStateData

class CountryDescriptionSetter(val text: EditText) : ItemActionCallback<String?> {
    override fun onAction(position: Int, item: Any) {
        // Countries also arrive as ESSStateData; any other item type throws ClassCastException.
        val data = item as ESSStateData
        text.setText(data.codeDescription)
    }
}
