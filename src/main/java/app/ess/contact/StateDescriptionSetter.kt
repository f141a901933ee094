package app.ess.contact

import android.widget.EditText
import app.ess.request.ui.ItemActionCallback
import com.valmeza.android.rws.ess.model.ESSStateData

class StateDescriptionSetter(val text: EditText) : ItemActionCallback<String?> {
    override fun onAction(position: Int, item: Any) {
        // The item must be an ESSStateData; any other type throws ClassCastException.
        val data = item as ESSStateData
        text.setText(data.codeDescription)
    }
}
