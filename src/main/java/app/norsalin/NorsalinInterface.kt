package app.norsalin

/**
 * Marker for the trade-board hub's link to its pages; it declares no members.
 */
interface NorsalinInterface
