package app.ess.setup.types

import com.google.gson.reflect.TypeToken

/**
 * Response Type specific for the TC Approval policy map
 */
class TimecardApprovalMapType : TypeToken<Map<String, out String>>()
