/*
 * A further ESSUICData token; all three of them yield one Type.
 */
package app.login.callbacks

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSUICData

class UicDataSettingsType : TypeToken<ESSUICData>()
