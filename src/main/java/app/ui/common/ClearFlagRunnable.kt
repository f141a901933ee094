/*
 * Clears the owner's flag when run, undoing DelayedFlag.arm.
 */
package app.ui.common

class ClearFlagRunnable(private val owner: DelayedFlag) : Runnable {
    override fun run() {
        owner.flag = false
    }
}
