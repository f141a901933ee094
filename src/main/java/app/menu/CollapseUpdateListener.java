/*
 * Drives the collapse animation of the menu's tile holder: each frame's animated integer is copied
 * into the holder's height in pixels.
 */
package app.menu;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.valmeza.android.reflexisui.RUIExpandingMenu.RUIMenuView;

public class CollapseUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final MenuToggleListener toggle;

    public CollapseUpdateListener(MenuToggleListener toggle) {
        this.toggle = toggle;

    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int value = (Integer) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = RUIMenuView.getTileHolder(toggle.menuView).getLayoutParams();
        layoutParams.height = value;
        // Setting the params back requests a new layout; editing the height field alone would not
        // resize the view on screen.
        RUIMenuView.getTileHolder(toggle.menuView).setLayoutParams(layoutParams);
    }
}
