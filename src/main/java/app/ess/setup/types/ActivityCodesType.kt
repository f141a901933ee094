package app.ess.setup.types

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSActivityCodes

/**
 * @see ESSActivityCodes
 *
 * Response Type specific for Activity Codes
 */
class ActivityCodesType : TypeToken<Map<String, ESSActivityCodes>>()
