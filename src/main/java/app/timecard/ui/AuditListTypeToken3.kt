/*
 * Captures the generic type List of ESSAuditData as a Gson TypeToken.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.timecard.model.ESSAuditData

class AuditListTypeToken3 : TypeToken<List<ESSAuditData>>()
