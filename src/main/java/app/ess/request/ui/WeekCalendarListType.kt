package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSMobileWeekCalendar

/**
 * Subclass of TypeToken for list of Weeks
 */
class WeekCalendarListType : TypeToken<List<ESSMobileWeekCalendar>>()
