/*
 * Captures List<ESSAuditData> for Gson, used to parse a reply's audits entry.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.timecard.model.ESSAuditData

class AuditListToken : TypeToken<List<ESSAuditData>>()
