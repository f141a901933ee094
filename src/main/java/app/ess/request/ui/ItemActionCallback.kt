/*
 * Reports an action on an item together with its position; T is contravariant.
 */
package app.ess.request.ui

interface ItemActionCallback<in T> {

    fun onAction(position: Int, item: T)

}
