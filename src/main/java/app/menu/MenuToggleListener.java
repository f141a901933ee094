/*
 * Toggles the expanding menu between a two-row and a full height by animating its tile holder. A
 * click is ignored while edit mode is set; otherwise the click sets it, starts a 400 ms
 * ValueAnimator feeding ExpandUpdateListener or CollapseUpdateListener, and posts
 * ExpandEndRunnable or CollapseEndRunnable 400 ms later to clear it. The more/less button's arrow
 * rotation and text change with the direction.
 */
package app.menu;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.valmeza.android.reflexisui.RUIExpandingMenu.RUIMenuView;

import app.dialog.DimenRes2;
import app.dialog.StringIds;
import app.dialog.ViewIds;

public class MenuToggleListener implements View.OnClickListener {

    public final RUIMenuView menuView;

    public MenuToggleListener(final RUIMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View v) {
        // Edit mode acts as a busy flag, so clicks during a running animation do nothing.
        if (!RUIMenuView.isEditMode(menuView)) {
            RUIMenuView.setEditMode(menuView, true);
            // Heights are pixels with each row width/4 tall. Example: width 1080, four rows,
            // one_dp 3: threshold 675, so a collapsed height of 543 expands to 1083.
            if (RUIMenuView.getTileHolder(menuView).getLayoutParams().height <= RUIMenuView.getScreenWidth(menuView) * 5 / 8) {
                ValueAnimator animator = ValueAnimator.ofInt((RUIMenuView.getScreenWidth(menuView) / 2) + (int) menuView.getResources().getDimension(DimenRes2.one_dp), (RUIMenuView.getScreenWidth(menuView) * RUIMenuView.getRowCount(menuView) / 4) + (int) menuView.getResources().getDimension(DimenRes2.one_dp));
                animator.addUpdateListener(new ExpandUpdateListener(this));
                animator.setDuration(400);
                // The end task is posted on its own Handler with the same delay rather than tied
                // to the animator's end.
                new Handler().postDelayed(new ExpandEndRunnable(this), 400);
                animator.start();
                RUIMenuView.getMoreLessButton(menuView).findViewById(ViewIds.buttonImage).animate().rotation(180).start();
                ((TextView) RUIMenuView.getMoreLessButton(menuView).findViewById(ViewIds.buttonText)).setText(StringIds.rui_less);
            } else {
                // The reverse range, ending at two rows plus one dp.
                ValueAnimator animator = ValueAnimator.ofInt((RUIMenuView.getScreenWidth(menuView) * RUIMenuView.getRowCount(menuView) / 4) + (int) menuView.getResources().getDimension(DimenRes2.one_dp), (RUIMenuView.getScreenWidth(menuView) / 2) + (int) menuView.getResources().getDimension(DimenRes2.one_dp));
                animator.addUpdateListener(new CollapseUpdateListener(this));
                animator.setDuration(400);
                new Handler().postDelayed(new CollapseEndRunnable(this), 400);
                animator.start();
                RUIMenuView.getMoreLessButton(menuView).findViewById(ViewIds.buttonImage).animate().rotation(0).start();
                ((TextView) RUIMenuView.getMoreLessButton(menuView).findViewById(ViewIds.buttonText)).setText(StringIds.rui_more);
            }
        }

    }

}
