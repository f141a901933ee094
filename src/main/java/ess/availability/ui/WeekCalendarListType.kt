/*
 * Captures the generic list-of-week-calendars type for Gson, which cannot recover it from an
 * erased List class.
 */
package ess.availability.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSMobileWeekCalendar

class WeekCalendarListType : TypeToken<List<ESSMobileWeekCalendar>>()
