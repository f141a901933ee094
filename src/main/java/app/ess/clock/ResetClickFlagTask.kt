/*
 * Runnable that clears the view holder's selected flag, letting the next tap through.
 */
package app.ess.clock

class ResetClickFlagTask(private val listener: TradeShiftClickListener) : Runnable {
    override fun run() {
        listener.owner.selected = false
    }
}
