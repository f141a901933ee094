/*
 * Marker interface with no members; it declares no behavior of its own.
 */
package app.norsalin

interface NorsalinMarker
