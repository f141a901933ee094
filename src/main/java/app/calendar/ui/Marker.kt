/*
 * Declares an empty interface with no members, so implementing it adds no behaviour.
 */
package app.calendar.ui

interface Marker
