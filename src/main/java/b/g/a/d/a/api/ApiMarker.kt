/*
 * Declares an empty interface, and implementing types gain no members from it.
 */
package b.g.a.d.a.api

interface ApiMarker
