/*
 * Implements NorsalinInterface with an empty body. The requestsFrag argument is not stored.
 */
package app.norsalin

class NorsalinInterfaceImpl(requestsFrag: NorsalinFragment?) : NorsalinInterface
