/*
 * Gson type token for a nullable list of nullable ESSAuditData items.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.timecard.model.ESSAuditData

class AuditListTypeToken22 : TypeToken<List<ESSAuditData?>?>()
