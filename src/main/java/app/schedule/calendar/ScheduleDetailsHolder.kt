package app.schedule.calendar

/**
 * Marks what the schedule screen keeps of the week page on show (ScheduleCallback).
 */
interface ScheduleDetailsHolder
