/*
 * Gives Gson the reified type of ESSUICData through a TypeToken subclass.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSUICData

class UiDataToken: TypeToken<ESSUICData>()
