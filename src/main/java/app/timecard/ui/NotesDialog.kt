/*
 * Shows a full-screen popup for reading and editing timecard notes for one week, with seven day
 * cells, an all-days cell and one text field. onCreate loads every saved note from
 * GlobalPreferences under "TC_NOTES_DATA" and groups them into notesByDate. It then builds
 * dateList for the week of the given date, labels the cells, and picks a layout from allDaysMode
 * and the note type. Day clicks reach onDayClick through NotesDayClickListener, which updates
 * selectedDate, noteType and the companion-level currentDate, then refills the text field through
 * showDayNotes or showWeeklyNotes. The positive button sends currentDate, noteType and the typed
 * text to Listener.onNotesSaved.
 */
package app.timecard.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.cache.GlobalPreferences
import app.popup.note.BasePopupDialog
import app.popup.note.PopupSize
import app.log.AppLogger
import app.ui.common.ResourceControl
import app.ui.common.ThemeManager
import app.ui.ids.ViewIds
import app.util.collections.CollectionUtils2
import com.valmeza.android.rws.ess.timecard.model.ESSNotesData
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardNotes
import com.reflexisinc.reflexisess43.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Dialog for the notes of one date, which must be a yyyyMMdd string because every parse here uses
 * that pattern. weeklyNotes carries the starting note type: "W" opens the week note when date is
 * the week start. allDaysMode turns on the clickable week strip and always sets both button texts.
 */
class NotesDialog(
    context: Context,
    dialogTitle: String,
    allDaysMode: Boolean,
    date: String,
    weeklyNotes: String,
    listener: Listener
) : BasePopupDialog(context) {
    private var dialogTitle: String

    /**
     * Week anchor read by showWeeklyNotes. It starts equal to date and becomes the week start of
     * any day clicked in onDayClick.
     */
    private var selectedDate: String
    /**
     * Fixed date the dialog was opened for. The single-date layout highlights it, and onDayClick
     * falls back to it when the all-days cell is clicked outside allDaysMode.
     */
    private var date: String
    /**
     * yyyyMMdd strings of the shown week. Index 0..6 lines up with day cells 1..7 in every lookup
     * (setDaySelected, setDateSelected, onDayClick).
     */
    private var dateList: List<String> = ArrayList()
    /**
     * Note type passed at construction and never changed, so the week-start branch can grey out
     * every day cell when it is "W".
     */
    private var weeklyNotes: String
    /**
     * Saved notes grouped by date; stays null when nothing is saved. Lookups pass the yyyyMMdd
     * string through toInt(), so a key matches only if grouping produced that same integer.
     */
    private var notesByDate: Map<*, List<ESSTimecardNotes>>? = null
    /**
     * Context used for every string and colour lookup. It is nullable in type but set in init and
     * always read with !!.
     */
    private var dialogContext: Context?
    var listener: Listener
    /**
     * When true, every day cell and the all-days cell get click handlers, and both button texts
     * are set without a permission check.
     */
    private var allDaysMode: Boolean
    /**
     * "W" for the week note, "D" for a day note. It is sent to the listener on save, and an empty
     * value is turned into "W" there.
     */
    var noteType: String
    /**
     * Text that refresh puts into tvPopupText; it starts empty.
     */
    private var popupText: String = ""

    init {
        this.selectedDate = date
        this.date = date
        this.weeklyNotes = weeklyNotes
        this.noteType = weeklyNotes
        this.dialogContext = context
        this.dialogTitle = dialogTitle
        this.listener = listener
        this.allDaysMode = allDaysMode
    }


    /**
     * Receives the saved note. dateKey is currentDate at the time of the click, and notes wraps
     * the text field's contents.
     */
    interface Listener {
        fun onNotesSaved(dateKey: String?, noteType: String, notes: ESSNotesData?)
    }

    /**
     * Notes must be loaded and dateList built before the selection code runs, because
     * showDayNotes, showWeeklyNotes and setDateSelected all read them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSize(PopupSize.FULL_SCREEN)
        setCornerVisible(true)
        setCornerIcon(R.drawable.ic_close_black_24dp)
        setDialogTitle(dialogTitle)

        // Saved notes, grouped by their date key
        val allNotes = GlobalPreferences.getInstance().getObject<Any>(
            NotesListTypeToken().type,
            "TC_NOTES_DATA"
        )!! as List<ESSTimecardNotes>
        // Grouping is skipped for an empty list, so notesByDate stays null and the show methods
        // return early. The !! above throws if the preference holds nothing.
        if (!CollectionUtils2.isEmpty(allNotes)) {
            notesByDate = CollectionUtils2.groupBy(allNotes, "dateSkey")
        }

        try {
            // Both branches take the days from DateUtils.startOfWeek to DateUtils.endOfWeek of the
            // parsed date, formatted yyyyMMdd. At this point selectedDate and date are equal, as
            // set in init.
            dateList =
                if (allDaysMode) DateUtils.getAllDaysBetween(
                    DateUtils.startOfWeek(
                        DateUtils.parseDate(
                            selectedDate,
                            "yyyyMMdd"
                        )
                    ),
                    DateUtils.endOfWeek(
                        DateUtils.parseDate(
                            selectedDate,
                            "yyyyMMdd"
                        )
                    ),
                    "yyyyMMdd"
                )
                else DateUtils.getAllDaysBetween(
                    DateUtils.startOfWeek(
                        DateUtils.parseDate(
                            date,
                            "yyyyMMdd"
                        )
                    ),
                    DateUtils.endOfWeek(
                        DateUtils.parseDate(date, "yyyyMMdd")
                    ),
                    "yyyyMMdd"
                )

            // Parses dateList entries back into Date values for the two label formats below.
            val fmt = SimpleDateFormat(
                "yyyyMMdd",
                Locale.getDefault()
            )
            // English day names, matched in getDayLabel
            val dayFmt = SimpleDateFormat("EEE", Locale.ENGLISH)
            // Two-digit day of month, for example "07", which stripLeadingZero turns into "7".
            val dateFmt = SimpleDateFormat("dd", Locale.getDefault())
            // Maps a cell index to its weekday TextView id; any index above 5 falls through to the
            // seventh cell.
            fun dayTvId(i: Int): Int = when (i) {
                0 -> ViewIds.notesDay1Tv
                1 -> ViewIds.notesDay2Tv
                2 -> ViewIds.notesDay3Tv
                3 -> ViewIds.notesDay4Tv
                4 -> ViewIds.notesDay5Tv
                5 -> ViewIds.notesDay6Tv
                else -> ViewIds.notesDay7Tv
            }
            fun dateTvId(i: Int): Int = when (i) {
                0 -> ViewIds.notesDay1DateTv
                1 -> ViewIds.notesDay2DateTv
                2 -> ViewIds.notesDay3DateTv
                3 -> ViewIds.notesDay4DateTv
                4 -> ViewIds.notesDay5DateTv
                5 -> ViewIds.notesDay6DateTv
                else -> ViewIds.notesDay7DateTv
            }
            // Reads indices 0 to 6, so a dateList with fewer than seven entries throws here. The
            // catch below logs it, and the remaining cells keep their layout text.
            for (i in 0..6) {
                val parsed = fmt.parse(dateList[i])
                // getDayLabel returns null for a name it does not know, which leaves the cell's
                // text empty.
                findViewById<TextView>(dayTvId(i)).text = getDayLabel(dayFmt.format(parsed))
                findViewById<TextView>(dateTvId(i)).text = stripLeadingZero(dateFmt.format(parsed))
            }
        } catch (e: Exception) {
            AppLogger.error(LOG_TAG, e)
        }

        if (allDaysMode) {
            val positiveTxt: String = context.getString(R.string.R_1000000002059)
            setPositiveText(positiveTxt)

            val negativeTxt: String = context.getString(R.string.R_1000000002095)
            setNegativeText(negativeTxt)

            // currentDate lives in the companion, so every NotesDialog instance shares it and it
            // keeps its value after this one is dismissed.
            currentDate = selectedDate
            // Opens on the week note when the fragment reports all dates selected. Otherwise it
            // opens on the day note of selectedDate with that cell highlighted.
            if (TimecardFragment.isAllDatesSelected()) {
                var allDaysTitle: String = dialogContext!!.getString(R.string.R_1000000002467)
                setDialogTitle(allDaysTitle)
                setAllDaysStyle(
                    findViewById(ViewIds.notesDayAllLayout),
                    findViewById(ViewIds.notesDayAllTv),
                    findViewById(ViewIds.notesDayAllDateTv)
                )
                showWeeklyNotes()
            } else {
                var mTitle: String = dialogContext!!.getString(R.string.R_1000000002466)
                setDialogTitle(mTitle)
                setDateSelected(currentDate, true)
                showDayNotes()
            }

            // All eight cells share dayClickListener; onDayClick tells them apart by view id.
            findViewById<LinearLayout>(ViewIds.notesDayAllLayout).setOnClickListener(dayClickListener)
            findViewById<LinearLayout>(ViewIds.notesDay1Layout).setOnClickListener(dayClickListener)
            findViewById<LinearLayout>(ViewIds.notesDay2Layout).setOnClickListener(dayClickListener)
            findViewById<LinearLayout>(ViewIds.notesDay3Layout).setOnClickListener(dayClickListener)
            findViewById<LinearLayout>(ViewIds.notesDay4Layout).setOnClickListener(dayClickListener)
            findViewById<LinearLayout>(ViewIds.notesDay5Layout).setOnClickListener(dayClickListener)
            findViewById<LinearLayout>(ViewIds.notesDay6Layout).setOnClickListener(dayClickListener)
            findViewById<LinearLayout>(ViewIds.notesDay7Layout).setOnClickListener(dayClickListener)
        } else {
            // Without edit permission, the text field cannot take focus or clicks and no button
            // texts are set here.
            val editAllowed = ResourceControl.isAllowed(dialogContext!!.getString(R.string.ALLOW_TIMECARD_EDIT))
            if (editAllowed) {
                findViewById<EditText>(ViewIds.notesTcDialogEdt).setFocusable(true)
                findViewById<EditText>(ViewIds.notesTcDialogEdt).setClickable(true)
                val positiveTxt: String = context.getString(R.string.R_1000000002059)
                setPositiveText(positiveTxt)

                val negativeTxt: String = context.getString(R.string.R_1000000002095)
                setNegativeText(negativeTxt)
            } else {
                findViewById<EditText>(ViewIds.notesTcDialogEdt).setFocusable(false)
                findViewById<EditText>(ViewIds.notesTcDialogEdt).setClickable(false)
            }

            currentDate = date
            // Week start of the opened date as a yyyyMMdd string, so it can be compared with
            // currentDate as text.
            val weekStartDate = DateUtils.formatDate(
                DateUtils.startOfWeek(
                    DateUtils.parseDate(
                        currentDate,
                        "yyyyMMdd"
                    )
                ),
                "yyyyMMdd"
            )
            // The week note is loaded only when the dialog was opened on the week's first day with
            // note type "W". Every other case shows the day note.
            if (weekStartDate == currentDate && "W" == noteType) {
                var allDaysTitle: String = dialogContext!!.getString(R.string.R_1000000002467)
                setDialogTitle(allDaysTitle)

                // find current date weekly notes and set in view

                if (notesByDate!!.containsKey(weekStartDate.toInt())) {
                    // Each non-empty "W" note under the week-start key is written into the field
                    // in turn, so the last one wins. Once one is found, the all-days cell is
                    // styled and made clickable.
                    for (note in (notesByDate!![weekStartDate.toInt()])!!) {
                        if ("W" == note.noteType && note.noteValue.length > 0) {
                            findViewById<EditText>(ViewIds.notesTcDialogEdt).setText(note.noteValue)
                            setAllDaysStyle(
                                findViewById(ViewIds.notesDayAllLayout),
                                findViewById(ViewIds.notesDayAllTv),
                                findViewById(ViewIds.notesDayAllDateTv)
                            )
                            findViewById<LinearLayout>(ViewIds.notesDayAllLayout).setOnClickListener(
                                dayClickListener
                            )
                        }
                    }

                    // Rebuilt from weekStartDate, which lies in the same week as date, so the list
                    // holds the same days as the one built earlier.
                    dateList =
                        DateUtils.getAllDaysBetween(
                            DateUtils.startOfWeek(
                                DateUtils.parseDate(
                                    weekStartDate,
                                    "yyyyMMdd"
                                )
                            ),
                            DateUtils.endOfWeek(
                                DateUtils.parseDate(
                                    weekStartDate,
                                    "yyyyMMdd"
                                )
                            ),
                            "yyyyMMdd"
                        )

                    // With a "W" note type every day cell is greyed. Otherwise only the cell for
                    // date gets a click handler and dark text, and the rest are greyed.
                    for (idx in dateList.indices) {
                        if ("W" == weeklyNotes) {
                            setDaySelected(idx, false)
                        } else {
                            if (dateList[idx] == date) {
                                when (idx) {
                                    0 -> findViewById<LinearLayout>(ViewIds.notesDay1Layout).setOnClickListener(
                                        dayClickListener
                                    )

                                    1 -> findViewById<LinearLayout>(ViewIds.notesDay2Layout).setOnClickListener(
                                        dayClickListener
                                    )

                                    2 -> findViewById<LinearLayout>(ViewIds.notesDay3Layout).setOnClickListener(
                                        dayClickListener
                                    )

                                    3 -> findViewById<LinearLayout>(ViewIds.notesDay4Layout).setOnClickListener(
                                        dayClickListener
                                    )

                                    4 -> findViewById<LinearLayout>(ViewIds.notesDay5Layout).setOnClickListener(
                                        dayClickListener
                                    )

                                    5 -> findViewById<LinearLayout>(ViewIds.notesDay6Layout).setOnClickListener(
                                        dayClickListener
                                    )

                                    6 -> findViewById<LinearLayout>(ViewIds.notesDay7Layout).setOnClickListener(
                                        dayClickListener
                                    )
                                }
                                setDaySelected(idx, true)
                            } else {
                                setDaySelected(idx, false)
                            }
                        }
                    }
                } else {
                    // No notes are saved under the week start, so the field is cleared and no cell
                    // is styled or made clickable.
                    findViewById<EditText>(ViewIds.notesTcDialogEdt).setText("")
                }
            } else {
                // Day-note layout for the opened date: highlight its cell, load its note, then
                // colour its text dark and the other cells grey.
                var mTitle: String = dialogContext!!.getString(R.string.R_1000000002466)
                setDialogTitle(mTitle)
                setDateSelected(date, true)
                showDayNotes()

                // Colour only the selected day
                dateList =
                    DateUtils.getAllDaysBetween(
                        DateUtils.startOfWeek(
                            DateUtils.parseDate(
                                date,
                                "yyyyMMdd"
                            )
                        ),
                        DateUtils.endOfWeek(
                            DateUtils.parseDate(date, "yyyyMMdd")
                        ),
                        "yyyyMMdd"
                    )

                for (idx in dateList.indices) {
                    if (dateList[idx] == date) {
                        setDaySelected(idx, true)
                    } else {
                        setDaySelected(idx, false)
                    }
                }
            }
        }

        // The negative button and the corner icon only dismiss; nothing is sent to the listener.
        findViewById<TextView>(ViewIds.tvButtonNegative).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(ViewIds.tvButtonPositive).setOnClickListener {
            // The typed text is passed on as the note; a dialog opened without a note type (the
            // actions dialog, all days selected) saves a week note.
            if (noteType.isEmpty()) noteType = "W"
            // currentDate is whatever the last step in onCreate or onDayClick stored in the
            // companion.
            listener.onNotesSaved(currentDate, noteType, ESSNotesData(findViewById<EditText>(ViewIds.notesTcDialogEdt).text.toString()))
            dismiss()
        }
        findViewById<ImageView>(ViewIds.ivCorner).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Built when the dialog is constructed, before onCreate runs, so it is ready when onCreate
     * attaches it to the cells.
     */
    private val dayClickListener: View.OnClickListener = NotesDayClickListener(this)

    /**
     * Forwards clicks to the dialog's private onDayClick, which a nested class is allowed to call.
     */
    private class NotesDayClickListener(private val owner: NotesDialog) : View.OnClickListener {
        override fun onClick(view: View) {
            owner.onDayClick(view)
        }
    }

    private fun onDayClick(view: View) {
        try {
            // Only the seven day layouts map to 0..6. The all-days cell, the only other view given
            // this listener, yields -1 and takes the week-note path.
            val selectedDay = when (view.id) {
                R.id.notesDay1Layout -> 0
                R.id.notesDay2Layout -> 1
                R.id.notesDay3Layout -> 2
                R.id.notesDay4Layout -> 3
                R.id.notesDay5Layout -> 4
                R.id.notesDay6Layout -> 5
                R.id.notesDay7Layout -> 6
                else -> -1
            }

            // Both the all-days cell and the previous currentDate cell are cleared first, so only
            // the cell chosen below ends up highlighted.
            setDateSelected("DATE_ALL", false)
            setDateSelected(currentDate, false)

            if (selectedDay != -1) {
                // On selecting Day from the week layout
                val fmt = SimpleDateFormat(
                    "yyyyMMdd",
                    Locale.getDefault()
                )
                val calendar = Calendar.getInstance()
                calendar.time = fmt.parse(dateList[selectedDay])
                // selectedDate moves to the week start of the clicked day, so a later all-days
                // click reads the week note under that key.
                selectedDate = DateUtils.getWeekStartDate(
                    calendar.time,
                    "yyyyMMdd"
                )
                // Must be set before showDayNotes and setDateSelected, which both look up
                // currentDate.
                currentDate = dateList[selectedDay]
                noteType = "D"
                showDayNotes()
                setDateSelected(currentDate, true)
            } else {
                // All-days layout selected
                currentDate = if (allDaysMode) dateList[0] else date
                noteType = "W"
                // showWeeklyNotes reads selectedDate, not currentDate.
                showWeeklyNotes()
                setDateSelected("DATE_ALL", true)
            }
        } catch (e: Exception) {
            // Any failure, such as a dateList shorter than the clicked index, is logged, and the
            // cells stay as cleared above.
            AppLogger.error(LOG_TAG, e)
        }
    }

    /**
     * Rebuilds the content from tc_add_notes_dialog and puts popupText into its tvPopupText. The
     * view is inflated unattached, so addContent does the adding, and the !! throws if inflation
     * gave null.
     */
    override fun refresh() {
        super.refresh()
        val inflater: LayoutInflater? = LayoutInflater.from(context)
        val popupView: View? =
            inflater?.inflate(R.layout.tc_add_notes_dialog, findViewById<LinearLayout>(ViewIds.llDialogContainer), false)
        popupView?.let { srcView ->
            srcView.findViewById<TextView>(ViewIds.tvPopupText)?.let { tvPopupText ->
                tvPopupText.text = popupText
            }
        }
        addContent(popupView!!)
    }

    /**
     * Drops one leading zero from a day-of-month string: "07" becomes "7" and "12" stays. When the
     * first character is '0', a second one must exist, which the "dd" format always supplies.
     */
    private fun stripLeadingZero(number: String): String {
        val index = 0
        if (number[index] == '0') {
            return number[index + 1].toString()
        }
        return number
    }

    /**
     * Turns an English three-letter weekday into its app string. dayFmt uses Locale.ENGLISH, so
     * these keys match on any device locale; anything else gives null.
     */
    private fun getDayLabel(dayOfWeek: String): String? = when (dayOfWeek) {
            "Mon" -> dialogContext!!.getString(R.string.R_1000000002199)
            "Tue" -> dialogContext!!.getString(R.string.R_1000000002200)
            "Wed" -> dialogContext!!.getString(R.string.R_1000000002201)
            "Thu" -> dialogContext!!.getString(R.string.R_1000000002202)
            "Fri" -> dialogContext!!.getString(R.string.R_1000000002203)
            "Sat" -> dialogContext!!.getString(R.string.R_1000000002204)
            "Sun" -> dialogContext!!.getString(R.string.R_1000000002198)
            else -> null
        }

    /**
     * Marks the all-days cell as chosen: the secondary theme colour behind it and the on-secondary
     * colour for both texts.
     */
    fun setAllDaysStyle(layout: LinearLayout, textView1: TextView, textView2: TextView) {
        layout.setBackgroundColor(
            ThemeManager.getThemeAttrColor(dialogContext!!, com.google.android.material.R.attr.colorSecondary)
        )
        textView1.setTextColor(
            ThemeManager.getThemeAttrColor(dialogContext!!, com.google.android.material.R.attr.colorOnSecondary)
        )
        textView2.setTextColor(
            ThemeManager.getThemeAttrColor(dialogContext!!, com.google.android.material.R.attr.colorOnSecondary)
        )
    }

    /**
     * Colours the weekday and date texts of cell 0..6 dark when selected and grey otherwise.
     * Backgrounds are untouched, and any other index does nothing.
     */
    private fun setDaySelected(selectedDayIndex: Int, isSelected: Boolean) {
        when (selectedDayIndex) {
            0 -> {
                val mTvDay = this.findViewById<TextView>(ViewIds.notesDay1Tv)
                val mTvDayDate = this.findViewById<TextView>(ViewIds.notesDay1DateTv)
                setDayColors(isSelected, mTvDay, mTvDayDate)
            }

            1 -> {
                val mTvDay = this.findViewById<TextView>(ViewIds.notesDay2Tv)
                val mTvDayDate = this.findViewById<TextView>(ViewIds.notesDay2DateTv)
                setDayColors(isSelected, mTvDay, mTvDayDate)
            }

            2 -> {
                val mTvDay = this.findViewById<TextView>(ViewIds.notesDay3Tv)
                val mTvDayDate = this.findViewById<TextView>(ViewIds.notesDay3DateTv)
                setDayColors(isSelected, mTvDay, mTvDayDate)
            }

            3 -> {
                val mTvDay = this.findViewById<TextView>(ViewIds.notesDay4Tv)
                val mTvDayDate = this.findViewById<TextView>(ViewIds.notesDay4DateTv)
                setDayColors(isSelected, mTvDay, mTvDayDate)
            }

            4 -> {
                val mTvDay = this.findViewById<TextView>(ViewIds.notesDay5Tv)
                val mTvDayDate = this.findViewById<TextView>(ViewIds.notesDay5DateTv)
                setDayColors(isSelected, mTvDay, mTvDayDate)
            }

            5 -> {
                val mTvDay = this.findViewById<TextView>(ViewIds.notesDay6Tv)
                val mTvDayDate = this.findViewById<TextView>(ViewIds.notesDay6DateTv)
                setDayColors(isSelected, mTvDay, mTvDayDate)
            }

            6 -> {
                val mTvDay = this.findViewById<TextView>(ViewIds.notesDay7Tv)
                val mTvDayDate = this.findViewById<TextView>(ViewIds.notesDay7DateTv)
                setDayColors(isSelected, mTvDay, mTvDayDate)
            }
        }
    }

    /**
     * Shared by every cell in setDaySelected: black when selected, text_grey otherwise.
     */
    private fun setDayColors(mISelected: Boolean, mTvDay: TextView, mTvDayDate: TextView) {
        if (mISelected) {
            mTvDay.setTextColor(ContextCompat.getColor(dialogContext!!, R.color.black))
            mTvDayDate.setTextColor(ContextCompat.getColor(dialogContext!!, R.color.black))
        } else {
            mTvDay.setTextColor(ContextCompat.getColor(dialogContext!!, R.color.text_grey))
            mTvDayDate.setTextColor(ContextCompat.getColor(dialogContext!!, R.color.text_grey))
        }
    }

    /**
     * Highlights or clears one cell, given its yyyyMMdd date or "DATE_ALL". A date not in dateList
     * gives index -1 and falls through to the first day cell.
     */
    private fun setDateSelected(idx: String, isSelected: Boolean) {
        val mTvDay: TextView
        val mTvDate: TextView?
        val mLayout: LinearLayout
        // The all-days cell has no date text, so mTvDate stays null and is skipped below.
        if ("DATE_ALL" == idx) {
            mTvDay = this.findViewById<TextView>(ViewIds.notesDayAllTv)
            mTvDate = null
            mLayout = this.findViewById<LinearLayout>(ViewIds.notesDayAllLayout)
        } else {
            when (dateList.indexOf(idx)) {
                0 -> {
                    mTvDay = this.findViewById<TextView>(ViewIds.notesDay1Tv)
                    mTvDate = this.findViewById<TextView>(ViewIds.notesDay1DateTv)
                    mLayout = this.findViewById<LinearLayout>(ViewIds.notesDay1Layout)
                }

                1 -> {
                    mTvDay = this.findViewById<TextView>(ViewIds.notesDay2Tv)
                    mTvDate = this.findViewById<TextView>(ViewIds.notesDay2DateTv)
                    mLayout = this.findViewById<LinearLayout>(ViewIds.notesDay2Layout)
                }

                2 -> {
                    mTvDay = this.findViewById<TextView>(ViewIds.notesDay3Tv)
                    mTvDate = this.findViewById<TextView>(ViewIds.notesDay3DateTv)
                    mLayout = this.findViewById<LinearLayout>(ViewIds.notesDay3Layout)
                }

                3 -> {
                    mTvDay = this.findViewById<TextView>(ViewIds.notesDay4Tv)
                    mTvDate = this.findViewById<TextView>(ViewIds.notesDay4DateTv)
                    mLayout = this.findViewById<LinearLayout>(ViewIds.notesDay4Layout)
                }

                4 -> {
                    mTvDay = this.findViewById<TextView>(ViewIds.notesDay5Tv)
                    mTvDate = this.findViewById<TextView>(ViewIds.notesDay5DateTv)
                    mLayout = this.findViewById<LinearLayout>(ViewIds.notesDay5Layout)
                }

                5 -> {
                    mTvDay = this.findViewById<TextView>(ViewIds.notesDay6Tv)
                    mTvDate = this.findViewById<TextView>(ViewIds.notesDay6DateTv)
                    mLayout = this.findViewById<LinearLayout>(ViewIds.notesDay6Layout)
                }

                6 -> {
                    mTvDay = this.findViewById<TextView>(ViewIds.notesDay7Tv)
                    mTvDate = this.findViewById<TextView>(ViewIds.notesDay7DateTv)
                    mLayout = this.findViewById<LinearLayout>(ViewIds.notesDay7Layout)
                }

                else -> {
                    mTvDay = this.findViewById<TextView>(ViewIds.notesDay1Tv)
                    mTvDate = this.findViewById<TextView>(ViewIds.notesDay1DateTv)
                    mLayout = this.findViewById<LinearLayout>(ViewIds.notesDay1Layout)
                }
            }
        }
        // Selected cells use the theme's secondary colours, matching setAllDaysStyle.
        if (isSelected) {
            if (mTvDate != null) {
                mTvDate.setTextColor(
                    ThemeManager.getThemeAttrColor(dialogContext!!, com.google.android.material.R.attr.colorOnSecondary)
                )
            }
            mTvDay.setTextColor(
                ThemeManager.getThemeAttrColor(dialogContext!!, com.google.android.material.R.attr.colorOnSecondary)
            )
            mLayout.setBackgroundColor(
                ThemeManager.getThemeAttrColor(dialogContext!!, com.google.android.material.R.attr.colorSecondary)
            )
        } else {
            // Clearing gives the all-days cell a white background but removes a day cell's
            // background; both get black text.
            if ("DATE_ALL" == idx) {
                mLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        dialogContext!!,
                        R.color.white
                    )
                )
                if (mTvDate != null) {
                    mTvDate.setTextColor(
                        ContextCompat.getColor(
                            dialogContext!!,
                            R.color.black
                        )
                    )
                }
                mTvDay.setTextColor(
                    ContextCompat.getColor(
                        dialogContext!!,
                        R.color.black
                    )
                )
            } else {
                mLayout.setBackground(null)

                if (mTvDate != null) {
                    mTvDate.setTextColor(
                        ContextCompat.getColor(
                            dialogContext!!,
                            R.color.black
                        )
                    )
                }

                mTvDay.setTextColor(
                    ContextCompat.getColor(
                        dialogContext!!,
                        R.color.black
                    )
                )
            }
        }
    }

    /**
     * Fills the text field with the note for currentDate. If CollectionUtils2.isEmptyMap reports
     * no notes, it returns early and leaves the field as it is. A missing key, a missing non-"W"
     * note or an empty note clears the field and shows the hint string.
     */
    private fun showDayNotes() {
        try {
            if (CollectionUtils2.isEmptyMap(notesByDate)) {
                return
            }

            if (notesByDate!!.containsKey(currentDate.toInt())) {
                val notes = notesByDate!![currentDate.toInt()]!!
                // The first non-weekly note for the day is read. Weekly ("W") entries are skipped.
                val note = notes.firstOrNull { "W" != it.noteType }
                if (note != null && note.noteValue.length > 0) {
                    findViewById<EditText>(ViewIds.notesTcDialogEdt).setText(note.noteValue)
                } else {
                    findViewById<EditText>(ViewIds.notesTcDialogEdt).setText("")
                    findViewById<EditText>(ViewIds.notesTcDialogEdt).hint =
                        dialogContext!!.getString(R.string.R_1000000002150)
                }
            } else {
                findViewById<EditText>(ViewIds.notesTcDialogEdt).setText("")
                findViewById<EditText>(ViewIds.notesTcDialogEdt).hint =
                    dialogContext!!.getString(R.string.R_1000000002150)
            }
        } catch (e: Exception) {
            AppLogger.error(LOG_TAG, e)
        }
    }

    /**
     * Fills the field with the week note keyed by selectedDate. Every "W" note under that key is
     * applied in order, so the last wins. If the key exists but holds no "W" note, the field is
     * left unchanged.
     */
    private fun showWeeklyNotes() {
        try {
            if (CollectionUtils2.isEmptyMap(notesByDate)) {
                return
            }

            // find current date weekly notes and set in view

            if (notesByDate!!.containsKey(selectedDate.toInt())) {
                for (note in notesByDate!![selectedDate.toInt()]!!) {
                    if ("W" == note.noteType) {
                        if (note.noteValue.length > 0) {
                            findViewById<EditText>(ViewIds.notesTcDialogEdt).setText(note.noteValue)
                        } else {
                            findViewById<EditText>(ViewIds.notesTcDialogEdt).setText("")
                            findViewById<EditText>(ViewIds.notesTcDialogEdt).hint =
                                dialogContext!!.getString(R.string.R_1000000002150)
                        }
                    }
                }
            } else {
                findViewById<EditText>(ViewIds.notesTcDialogEdt).setText("")
                findViewById<EditText>(ViewIds.notesTcDialogEdt).hint =
                    dialogContext!!.getString(R.string.R_1000000002150)
            }
        } catch (e: Exception) {
            AppLogger.error(LOG_TAG, e)
        }
    }

    companion object {
        /**
         * Class simple name wrapped in dollar signs, giving "$NotesDialog$".
         */
        private val LOG_TAG: String = "\$" + NotesDialog::class.java.simpleName + "\$"
        /**
         * Only this class can write it (private set), but any code can read it. It holds the date
         * the next save will use.
         */
        var currentDate: String = ""
            private set

        fun setFlag(flag: Boolean) {
            // the value is not stored
        }
    }
}
