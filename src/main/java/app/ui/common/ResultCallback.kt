/*
 * Single-method callback whose contravariant T lets callbacks for wider types be passed.
 */
package app.ui.common

fun interface ResultCallback<in T> {
    fun onResult(result: T)
}
