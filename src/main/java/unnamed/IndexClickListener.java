/*
 * Click listener for the day cells of a StoreScheduleWeekFragment. On each click it reads the
 * fragment's day click handler and invokes it with the listener's own index, so a listener built
 * with index 3 calls the handler with 3. If no handler is set, the click does nothing. The Unit
 * the handler returns is ignored.
 */
package unnamed;

import android.view.View;

import app.store.schedule.StoreScheduleWeekFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IndexClickListener implements View.OnClickListener {
    /**
     * The accepted range is 0 to 6. The value is both the switch key and the argument passed to
     * the handler.
     */
    public final int index;
    /**
     * This must be a StoreScheduleWeekFragment; any other type fails with a ClassCastException
     * when clicked.
     */
    public final Object target;

    // Each case passes its own day index to the fragment's day click handler.
    @Override
    public void onClick(View view) {
        switch (this.index) {
            case 0:
                // The handler is fetched on every click instead of being stored at construction. A
                // handler set on the fragment after this listener was created is therefore still
                // used.
                Function1 handler = ((StoreScheduleWeekFragment) this.target).getDayClickHandler();
                if (handler != null) {
                    Unit unit = (Unit) handler.invoke(Integer.valueOf(0));
                    return;
                }
                return;
            case 1:
                Function1 handler2 = ((StoreScheduleWeekFragment) this.target).getDayClickHandler();
                if (handler2 != null) {
                    Unit unit2 = (Unit) handler2.invoke(Integer.valueOf(1));
                    return;
                }
                return;
            case 2:
                Function1 handler3 = ((StoreScheduleWeekFragment) this.target).getDayClickHandler();
                if (handler3 != null) {
                    Unit unit3 = (Unit) handler3.invoke(Integer.valueOf(2));
                    return;
                }
                return;
            case 3:
                Function1 handler4 = ((StoreScheduleWeekFragment) this.target).getDayClickHandler();
                if (handler4 != null) {
                    Unit unit4 = (Unit) handler4.invoke(Integer.valueOf(3));
                    return;
                }
                return;
            case 4:
                Function1 handler5 = ((StoreScheduleWeekFragment) this.target).getDayClickHandler();
                if (handler5 != null) {
                    Unit unit5 = (Unit) handler5.invoke(Integer.valueOf(4));
                    return;
                }
                return;
            case 5:
                Function1 handler6 = ((StoreScheduleWeekFragment) this.target).getDayClickHandler();
                if (handler6 != null) {
                    Unit unit6 = (Unit) handler6.invoke(Integer.valueOf(5));
                    return;
                }
                return;
            case 6:
                Function1 handler7 = ((StoreScheduleWeekFragment) this.target).getDayClickHandler();
                if (handler7 != null) {
                    Unit unit7 = (Unit) handler7.invoke(Integer.valueOf(6));
                    return;
                }
                return;
            default:
                // Any index outside 0 to 6 throws a NullPointerException, because throwing null
                // raises one.
                throw null;
        }
    }

    public IndexClickListener(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }
}
