/*
 * Handles a successful setup response by writing parts of the ESSSetupData body into
 * GlobalPreferences. Each map is written with putObject and a Gson type token that fixes how it is
 * serialized. Three codeset entries and the certifications map are written only when their source
 * map passes the CollectionUtils2.isEmptyMap check. The staff-group department map and the unit
 * time zone are always written. Any exception during these writes is logged and reported to the
 * owning ESSScheduleLevelSetup as a failed worker Result.
 */
package setup.tokens

import androidx.work.ListenableWorker
import app.cache.GlobalPreferences
import app.log.AppLogger
import app.util.collections.CollectionUtils2
import ess.commons.callback.WorkerCallback
import ess.commons.callback.WorkerResultHandler
import com.valmeza.android.rws.ess.model.ESSSetupData
import com.valmeza.android.rws.ess.schedule.backdrop.ESSScheduleLevelSetup
import retrofit2.Call
import retrofit2.Response

class SetupResponseCallback(
    setup: ESSScheduleLevelSetup,
    workerResultHandler: WorkerResultHandler
) : WorkerCallback<ESSSetupData>(workerResultHandler) {

    /**
     * Kept only so the catch block can report a failure back to the setup work.
     */
    private val setup: ESSScheduleLevelSetup

    init {
        this.setup = setup
    }

    override fun onResponseSuccess(call: Call<ESSSetupData>, response: Response<ESSSetupData>) {
        try {
            val prefs = GlobalPreferences.getInstance()
            val setupData = response.body()

            // Codeset value maps
            val codesetIdVsValueVsDescriptionMap = setupData?.codesetIdVsValueVsDescriptionMap
            // The three keys below are written only when this check passes. Inside it, each key is
            // always written, with an empty LinkedHashMap when the codeset map has no entry for
            // that key.
            if (!CollectionUtils2.isEmptyMap(codesetIdVsValueVsDescriptionMap)) {
                codesetIdVsValueVsDescriptionMap.let { map ->
                    var rwsTaskGroupRequestMap = map?.get("RWS_TASK_GROUP_SEC")
                    if (rwsTaskGroupRequestMap == null) {
                        rwsTaskGroupRequestMap = LinkedHashMap()
                    }
                    // Each codeset key is stored with its own token type. This one declares String
                    // values, while the next two declare out String values.
                    prefs.putObject(StringMapToken().type, "RWS_TASK_GROUP_SEC", rwsTaskGroupRequestMap)
                }
                codesetIdVsValueVsDescriptionMap.let { map ->
                    var onlineTacUrlRequestMap = map?.get("ONLINE_TAC_URL")
                    if (onlineTacUrlRequestMap == null) {
                        onlineTacUrlRequestMap = LinkedHashMap()
                    }
                    prefs.putObject(WildcardStringMapToken().type, "ONLINE_TAC_URL", onlineTacUrlRequestMap)
                }
                codesetIdVsValueVsDescriptionMap.let { map ->
                    var onlineHelpUrlRequestMap = map?.get("ONLINE_HELP_URL")
                    if (onlineHelpUrlRequestMap == null) {
                        onlineHelpUrlRequestMap = LinkedHashMap()
                    }
                    prefs.putObject(ExtendsStringMapToken().type, "ONLINE_HELP_URL", onlineHelpUrlRequestMap)
                }
            }

            // Certification Id vs Description Map
            val certificationIdVsDescriptionMap = setupData?.certificationIdVsDescriptionMap
            if (!CollectionUtils2.isEmptyMap(certificationIdVsDescriptionMap)) {
                // The elvis fallback produces a non-null Map<String, String> for the typed put.
                val certf: Map<String, String> = certificationIdVsDescriptionMap ?: linkedMapOf()
                prefs.putObject(CertificationMapToken().type, "CERTIFICATIONS_MAP", certf)
            }
            // staffGroup wise Department details
            val staffGroupWiseDeptMap: Map<String, Map<String, String>>? = setupData?.staffGrpToDeptIdMap
            // Written unconditionally. A missing map is stored as an empty LinkedHashMap.
            prefs.putObject(
                NestedStringMapToken().type,
                "STAFF_GRP_TO_DEPT_ID_MAP",
                staffGroupWiseDeptMap ?: linkedMapOf()
            )
            // Unit Time Zone
            prefs.putString("UNIT_TIME_ZONE", setupData?.unitTimeZone)
        } catch (t: Exception) {
            // Any failure in the writes above ends up here. The worker is told to fail, and
            // whatever was stored before the failure stays stored.
            AppLogger.error(ESSScheduleLevelSetup.TAG, t)
            setup.deliverResult(ListenableWorker.Result.failure())
        }
    }
}
