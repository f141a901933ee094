/*
 * Gives Gson the List<ESSAuditData> type, which a plain class literal cannot express.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.timecard.model.ESSAuditData

class AuditDataListTypeToken2 : TypeToken<List<ESSAuditData>>() {}
