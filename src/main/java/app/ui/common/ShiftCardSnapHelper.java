/*
 * findSnapView creates the orientation helper for the layout's scroll axis on first use and passes
 * it to findCenterSnapView, which picks the target view or returns null for no snap.
 * calculateDistanceToFinalSnap then measures how far that view's start is from the padded start
 * edge on each scrollable axis. Both helper fields are created on first use and reused by later
 * calls.
 */
package app.ui.common;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snap helper for a {@link LinearLayoutManager} that aligns the start of the first visible
 * item, or of the next item when the first one is more than half scrolled out. No snapping
 * happens once the last item is completely visible.
 */
public class ShiftCardSnapHelper extends LinearSnapHelper {

    public OrientationHelper mVerticalHelper;
    public OrientationHelper mHorizontalHelper;

    public ShiftCardSnapHelper() {
    }

    public final View findCenterSnapView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {

        if (layoutManager instanceof LinearLayoutManager) {

            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            int firstChild = llm.findFirstVisibleItemPosition();

            // With an empty adapter the item count minus one is -1, which equals NO_POSITION, so
            // nothing snaps.
            boolean isLastItem = llm.findLastCompletelyVisibleItemPosition()
                    == layoutManager.getItemCount() - 1;
            if (firstChild == RecyclerView.NO_POSITION || isLastItem) {
                return null;
            }
            // This child is kept when at least half of it is still visible. For a 300 px item, an
            // end at 160 keeps it, while an end at 140 moves on to the next item.
            View child = layoutManager.findViewByPosition(firstChild);
            // if first child is more than half invisible, snap next item
            if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2
                    && helper.getDecoratedEnd(child) > 0) {
                return child;
            } else {

                // go to next item only if the last item is not completely visible
                if (((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition()
                        == layoutManager.getItemCount() - 1) {

                    return null;
                }
                // Returns null, meaning no snap, if the next item has not been laid out.
                return layoutManager.findViewByPosition(firstChild + 1);
            }
        }
        return super.findSnapView(layoutManager);
    }

    @NonNull
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
            @NonNull View targetView) {
        // out[0] holds the horizontal scroll and out[1] the vertical scroll. A start at 120 with
        // 16 px padding gives 104, which scrolls forward.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            if (mHorizontalHelper == null) {
                mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            }
            OrientationHelper helper = mHorizontalHelper;
            out[0] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }

        if (layoutManager.canScrollVertically()) {
            if (mVerticalHelper == null) {
                mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
            }
            OrientationHelper helper = mVerticalHelper;
            out[1] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {

            // Horizontal scrolling takes priority, and every other linear layout gets the vertical
            // helper.
            if (layoutManager.canScrollHorizontally()) {
                if (mHorizontalHelper == null) {
                    mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
                }
                return findCenterSnapView(layoutManager, mHorizontalHelper);
            } else {
                if (mVerticalHelper == null) {
                    mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
                }
                return findCenterSnapView(layoutManager, mVerticalHelper);
            }
        }
        return super.findSnapView(layoutManager);
    }

}
