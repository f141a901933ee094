/*
 * Six fixed pattern strings held as plain read-only properties, so an instance only serves as a
 * place to read them from.
 */
package com.valmeza.android.reflexisui.datePicker

/**
 * The date patterns RfxDatePicker knows how to lay out, in the form setInputFormat normalises a
 * pattern to ("/" separators, upper-case M). The order of d, M and y picks the order of the
 * wheels; MMM patterns show short month names.
 */
class DateFormats {
    val dayMonthYear = "dd/MM/yyyy"
    val dayShortMonthYear = "dd/MMM/yyyy"
    val monthDayYear = "MM/dd/yyyy"
    val shortMonthDayYear = "MMM/dd/yyyy"
    val yearMonthDay = "yyyy/MM/dd"
    val yearShortMonthDay = "yyyy/MMM/dd"
}
