/*
 * Empty interface in this package; it declares no members.
 */
package ess.availability.ui

interface DateFilterListener {

}
