package app.timecard.ui

/**
 * What the first timecard tab is given by the one that built it (NotesCallbackHolder).
 */
interface TimecardListener
