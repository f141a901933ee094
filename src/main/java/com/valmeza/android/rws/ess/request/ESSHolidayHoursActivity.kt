/*
 * Shows a week-by-week grid for entering hours on each day of a date range given in the launching
 * intent, and checks those hours before they are submitted. onCreate reads the range, the
 * read-only and edit flags and any prefilled hours from the extras, and reads cached settings from
 * GlobalPreferences. It then builds one HolidayWeekRow for each week, from the week holding the
 * start date through the week holding the end date. Each row fills its seven inputs and keeps its
 * own total, and updateRowTotal pushes each change into updateTotalHours. The dates and allowEdit
 * must be final before any row is built, because the row constructor reads them.
 */
package com.valmeza.android.rws.ess.request

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.ess.base.BaseActivity
import app.ess.request.ui.AssociateDetailsTypeToken
import app.ess.request.ui.BackPressClickListener
import app.ess.request.ui.DismissDialogClickListener
import app.ess.request.ui.HolidayHoursClickListener
import app.ess.request.ui.HolidayHoursTextWatcher
import app.ess.request.ui.UiDataTypeToken
import app.ess.request.ui.WeekCalendarListType
import app.dialog.TimedDialog
import app.cache.GlobalPreferences
import app.calendar.ui.DatePatterns
import app.log.AppLogger
import app.config.CalendarSettings
import app.util.collections.CollectionUtils2
import app.timecard.ui.DateUtils
import app.util.StringUtils
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSMobileWeekCalendar
import com.valmeza.android.rws.ess.model.ESSRequestContext
import com.valmeza.android.rws.ess.model.ESSUICData
import com.reflexisinc.reflexisess43.R
import kotlinx.android.synthetic.main.ess_holiday_hours_row_item.view.*
import kotlinx.android.synthetic.main.holiday_hours_activity.*
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException

class ESSHolidayHoursActivity : BaseActivity() {

	companion object {
		@JvmField
		val TAG: String = StringUtils.buildTag(ESSHolidayHoursActivity::class.java, StringUtils.newBuilder("$"), "$")
	}

	/**
	 * One row per displayed week, in date order. It is non-null from the middle of onCreate
	 * onward, and updateTotalHours and validateHours dereference it.
	 */
	var weeks: ArrayList<HolidayWeekRow>? = null
	/**
	 * Weekly cap checked in validateHours; a value of 0.0 turns the cap off.
	 */
	private var minNormalHours: Double = 0.0
	/**
	 * Prefilled hours from the intent, as objects with leaveDateSkey (yyyyMMdd) and hours. It
	 * stays null when the extra is missing, empty or not valid JSON.
	 */
	private var employeeAvailableHours: JSONArray? = null
	private var requestContext: ESSRequestContext? = null
	private var uicData: ESSUICData? = null
	private var isRequestEdit: Boolean = false
	private var isReadOnly: Boolean = false
	private val startDate: Calendar = Calendar.getInstance()
	private val endDate: Calendar = Calendar.getInstance()
	/**
	 * Starts true. After onCreate's checks it decides whether the day inputs are enabled, and
	 * read-only mode always forces it to false.
	 */
	private var allowEdit: Boolean = true
	/**
	 * Maps the string form of each cached week start date to its fiscalWeek number. Rows look it
	 * up with a yyyyMMdd key to label themselves.
	 */
	private val availableHoursByDate = mutableMapOf<String, Int>()
	/**
	 * One listener handles both the cancel and the submit buttons.
	 */
	private val clickListener: View.OnClickListener = HolidayHoursClickListener(this)

	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.holiday_hours_activity)
		setSupportActionBar(findViewById(R.id.toolbar))

		findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(BackPressClickListener(this))
		val startDateStr: String
		val endDateStr: String
		val intent = intent
		val bundle = intent.extras
		if (bundle != null) {
			startDateStr = bundle.getString("START_DATE")!!
			endDateStr = bundle.getString("END_DATE")!!
			if (bundle.containsKey("IS_READ_ONLY")) isReadOnly = bundle.getBoolean("IS_READ_ONLY")
			if (bundle.containsKey("REQUEST_CONTEXT")) requestContext = bundle.getSerializable("REQUEST_CONTEXT") as ESSRequestContext?
			if (bundle.containsKey("isRequestEdit")) isRequestEdit = bundle.getBoolean("isRequestEdit")
			if (bundle.containsKey("employeeAvailableHoursDetail")) {
				try {
					if (bundle.getString("employeeAvailableHoursDetail")!!.length > 0) {
						employeeAvailableHours = JSONArray(bundle.getString("employeeAvailableHoursDetail"))
					}
				} catch (e: JSONException) {
					AppLogger.error(TAG, e)
				}
			}
		} else {
			startDateStr = ""
			endDateStr = ""
		}

		uicData = GlobalPreferences.getInstance().getObject(UiDataTypeToken().type, "UIC_DATA") as ESSUICData?
		val leaveEditConfig = requestContext?.leaveEditConfig
		// When the key is absent but the edit config allows editing, the current value is kept.
		if (uicData?.empAvailableHrs?.containsKey("ALLOW_EDIT") == true || leaveEditConfig != null && leaveEditConfig.allowEdit) {
			allowEdit = uicData?.empAvailableHrs?.get("ALLOW_EDIT") ?: allowEdit
		}

		// Read-only hides the buttons here and then also clears allowEdit, so rows built later
		// disable their inputs as well.
		if (!allowEdit || isReadOnly) {
			val buttonLayout = findViewById<LinearLayout>(R.id.holidayHoursButtonLayout)
			buttonLayout.visibility = View.GONE
		}
		if (isReadOnly) {
			allowEdit = false
		}
		val headers = arrayOf(getString(R.string.R_1000000002295), getString(R.string.R_1000000002296), getString(R.string.R_1000000002297), getString(R.string.R_1000000002298), getString(R.string.R_1000000002299), getString(R.string.R_1000000002300), getString(R.string.R_1000000002301))

		val cancel = findViewById<TextView>(R.id.tvHolidayHoursCancel)
		cancel.setOnClickListener(clickListener)
		val submit = findViewById<TextView>(R.id.tvHolidayHoursSubmit)
		submit.setOnClickListener(clickListener)

		// A missing cache makes the !! throw; the catch logs it and leaves the week labels without
		// fiscal week numbers.
		val weekLst = GlobalPreferences.getInstance().getObject(WeekCalendarListType().type, "MOBILE_WEEK_CALENDAR") as List<ESSMobileWeekCalendar>?
		try {
			for (i in weekLst!!.indices) {
				availableHoursByDate[weekLst[i].weekStartDate.toString()] = weekLst[i].fiscalWeek
			}
		} catch (e: Exception) {
			AppLogger.error(TAG, e)
		}

		// Example: if startWeek is 2, column 0 gets headers[1] and column 6 gets
		// headers[(2+6-1)%7] = headers[0].
		val startWeek = CalendarSettings.firstDayOfWeek()
		// Header labels are rotated so that the first column is the configured first day of the week
		for (i in 0..6) {
			(headerLL.getChildAt(i + 1) as TextView).text = headers[(startWeek + i - 1) % 7]
		}
		try {
			// The string is parsed with the same slash pattern on both sides. If parsing fails,
			// the Calendar keeps the time it was created with.
			val startReformattedDate = DateUtils.formatDate(startDateStr, DatePatterns.ACCESSOR.slashDayMonthYear, DatePatterns.ACCESSOR.slashDayMonthYear)
			startDate.time = DateUtils.parseDate(startReformattedDate, DatePatterns.ACCESSOR.slashDayMonthYear)
			val endReformattedDate = DateUtils.formatDate(endDateStr, DatePatterns.ACCESSOR.slashDayMonthYear, DatePatterns.ACCESSOR.slashDayMonthYear)
			endDate.time = DateUtils.parseDate(endReformattedDate, DatePatterns.ACCESSOR.slashDayMonthYear)
		} catch (e: ParseException) {
			e.printStackTrace()
		}

		val associateDetails = GlobalPreferences.getInstance().getObject(AssociateDetailsTypeToken().type, "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?
		minNormalHours = associateDetails?.minNormalHours!!
		weeklyHrsTV.text = associateDetails.minNormalHours.toString()
		weeks = ArrayList<HolidayWeekRow>()
		// Move back to the first day of the week that contains the start date
		val firstCal = startDate.clone() as Calendar
		// Subtracts the distance from the week start. For a Wednesday (DAY_OF_WEEK 4) with
		// startWeek 2, it goes back 2 days to Monday. With startWeek 7 it moves 3 days forward to
		// Saturday, which is caught by the check below.
		firstCal.add(Calendar.DAY_OF_MONTH, -(startDate[Calendar.DAY_OF_WEEK] - startWeek))
		// A week start that lands after startDate means the offset was negative, so the code steps
		// back a whole week.
		if (firstCal > startDate) {
			firstCal.add(Calendar.DATE, -7)
		}
		// Works like a do-while loop, so at least one row is always added. Rows continue until a
		// week start passes endDate.
		while (true) {
			weeks!!.add(HolidayWeekRow(firstCal))
			weekLL.addView(weeks!![weeks!!.size - 1].itemView)
			firstCal.add(Calendar.DATE, 7)
			if (firstCal > endDate) {
				break
			}
		}

		// Each row's constructor already called updateTotalHours, but only rows added before it
		// were counted. This call gives the sum over all the rows.
		updateTotalHours()
	}

	/**
	 * Shows a TimedDialog with a single dismiss button. validateHours uses it to report the first
	 * rule that fails.
	 */
	fun showErrorDialog(message: String) {
		val dialog = TimedDialog(this)
		dialog.type = 1
		dialog.title = getString(R.string.R_1000000002252)
		dialog.message = message
		dialog.rightText = resources.getString(R.string.R_1000000002070)
		dialog.rightListener = DismissDialogClickListener
		dialog.show()
	}

	@SuppressLint("SetTextI18n")
    fun updateTotalHours() {
		var totalHours = 0f
		// Sums the totals each row has already shown, and does not re-read the day inputs.
		for (i in weeks!!.indices) totalHours += weeks!![i].totalHours
		totalHrsTV.text = "$totalHours"
	}

	/**
	 * Checks run in this order: a nonzero grand total, then for each week the cap followed by the
	 * quarter-hour steps. Only the first failure is reported.
	 */
	fun validateHours(): Boolean {
		if (totalHrsTV.text.toString().toFloat() == 0f) {
			showErrorDialog(getString(R.string.R_1000000002398))
			return false
		}

		for (row in weeks!!) {
			if (row.totalHours > minNormalHours && minNormalHours != 0.0) {
				showErrorDialog(getString(R.string.R_1000000002399) + row.totalHours + getString(R.string.R_1000000002400) + minNormalHours + ")")
				return false
			}
			// Each entered value must be a multiple of a quarter hour
			var valid = true
			for (dayView in row.dayInputs) {
				if (dayView.text.toString().length > 0) {
					val hrs = dayView.text.toString().toFloat().toDouble()
					// Example: 7.75 % .25 is 0 and passes, while 7.3 leaves a remainder and fails.
					// Empty inputs are skipped.
					if (hrs % .25 != 0.0) {
						valid = false
						break
					}
				}
			}
			if (!valid) {
				showErrorDialog(getString(R.string.R_1000000002401))
				return false
			}
		}
		return true
	}

	inner class HolidayWeekRow(cal: Calendar) {
		/**
		 * Inflated with no parent; onCreate attaches it to weekLL.
		 */
		val itemView: View = getLayoutInflater().inflate(R.layout.ess_holiday_hours_row_item, null)
		/**
		 * A single watcher, given this row, is shared by all seven inputs of the row.
		 */
		val textWatcher: TextWatcher = HolidayHoursTextWatcher(this)
		val dayInputs = arrayOf(
				itemView.findViewById(R.id.day1) as EditText, itemView.findViewById(R.id.day2) as EditText, itemView.findViewById(R.id.day3) as EditText, itemView.findViewById(R.id.day4) as EditText,
				itemView.findViewById(R.id.day5) as EditText, itemView.findViewById(R.id.day6) as EditText,
				itemView.findViewById(R.id.day7) as EditText)
		val calendarDay: Calendar

		init {
			// i moves forward one day per column, while calendarDay stays on the first day of the
			// week.
			val i = (cal.clone() as Calendar)
			calendarDay = i.clone() as Calendar
			val availableHoursKey = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(calendarDay.time)

			itemView.weekTV.text = "${availableHoursByDate[availableHoursKey]} - ${SimpleDateFormat(DatePatterns.ACCESSOR.weekdaySlashDayMonth, Locale.getDefault()).format(calendarDay.time)}"

			for (j in 0..6) {
				// Only days inside the requested range are editable
				if (i >= startDate && i <= endDate) {
					val fDate = (calendarDay.clone() as Calendar).apply {
						add(Calendar.DATE, j)
					}
					// Sources are tried in order: a JSON entry whose leaveDateSkey matches the
					// day, then requestContext.empAvailHours (only when not editing an existing
					// request), and otherwise "0.0".
					if (employeeAvailableHours != null) {
						var foundMatch = false
						for (k in 0 until employeeAvailableHours!!.length()) {
							try {
								if (employeeAvailableHours!!.getJSONObject(k).getString("leaveDateSkey") ==
										SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(fDate.time)) {
									foundMatch = true
									// Hours are read as a double, so a stored fractional value is
									// shown as is, for example 7.5 shows as 7.5.
									dayInputs[j].setText(employeeAvailableHours!!.getJSONObject(k).getDouble("hours").toFloat().toString())
									foundMatch = true
									continue
								}
							} catch (e: JSONException) {
								AppLogger.error(TAG, e)
							}
						}
						if (!foundMatch) {
							val key = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(fDate.time)
							if (!isRequestEdit && requestContext != null && !CollectionUtils2.isEmptyMap(requestContext!!.empAvailHours)) {
								if (requestContext!!.empAvailHours.containsKey(key)) {
									dayInputs[j].setText("${requestContext!!.empAvailHours.get(key)?.hours}")
								} else {
									dayInputs[j].setText("0.0")
								}
							} else {
								dayInputs[j].setText("0.0")
							}
						}
					} else {
						val key = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(fDate.time)
						if (!isRequestEdit && requestContext != null && !CollectionUtils2.isEmptyMap(requestContext!!.empAvailHours)) {
							if (requestContext!!.empAvailHours.containsKey(key)) {
								dayInputs[j].setText("${requestContext!!.empAvailHours.get(key)?.hours}")
							} else {
								dayInputs[j].setText("0.0")
							}
						} else {
							dayInputs[j].setText("0.0")
						}
					}
					// The watcher is attached after setText, so filling the input does not trigger
					// it. updateRowTotal at the end of init computes the first total instead.
					dayInputs[j].addTextChangedListener(textWatcher)
					// Inputs in the range are disabled when editing is off. They get a white
					// background only when the request's leaveEditConfig forbids editing.
					if (!allowEdit) {
						dayInputs[j].isEnabled = allowEdit
						if (requestContext != null && requestContext!!.leaveEditConfig != null && !requestContext!!.leaveEditConfig.allowEdit) {
							dayInputs[j].setBackgroundColor(ContextCompat.getColor(this@ESSHolidayHoursActivity, R.color.white))
						}
					}
				} else {
					dayInputs[j].isEnabled = false
					dayInputs[j].setBackgroundColor(ContextCompat.getColor(this@ESSHolidayHoursActivity, R.color.form_grey))
				}
				i.add(Calendar.DATE, 1)
			}
			updateRowTotal()
		}

		/**
		 * Gives one entry per enabled day with hours above zero, keyed yyyyMMdd. When allowEdit is
		 * false every input is disabled, so the list is empty.
		 */
		val dayEntries: List<DayEntry>
			get() {
				val hours = ArrayList<DayEntry>()
				val cal = calendarDay.clone() as Calendar
				for (i in 0..6) {
					if (dayInputs[i].isEnabled) {
						val entry = DayEntry()
						val key = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(cal.time)
						entry.date = key
						if (dayInputs[i].text.toString().length > 0) {
							entry.hours = dayInputs[i].text.toString().toFloat()
						}
						if (entry.hours > 0) {
							hours.add(entry)
						}
					}
					cal.add(Calendar.DATE, 1)
				}
				return hours
			}

		/**
		 * Parsed from the row total label, so it is only current after updateRowTotal has run.
		 */
		val totalHours: Float
			get() = itemView.totalHrsWeekTV.text.toString().toFloat()

		@SuppressLint("SetTextI18n")
        fun updateRowTotal() {
			var totalHours = 0f
			for (i in 0..6) {
				try {
					if (dayInputs[i].text.toString().length > 0) {
						totalHours += dayInputs[i].text.toString().toFloat()
					}
				} catch (e: Exception) {
					AppLogger.error(TAG, e)
				}
			}
			itemView.totalHrsWeekTV.text = "$totalHours"
			updateTotalHours()
		}
	}

	/**
	 * A single day's hours as collected by dayEntries; date holds the yyyyMMdd key.
	 */
	class DayEntry {
		var hours = 0f
		var date = ""
	}

}
