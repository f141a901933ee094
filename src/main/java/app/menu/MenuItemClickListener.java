/*
 * Handles a tap on one expanding-menu tile by dispatching its numeric action code through the
 * HomeFragment held by the menu's listener. A flag read and set through
 * HomeFragment.isDemoModeEnabled and setDemoModeEnabled guards the dispatch: when it is already
 * set the tap does nothing; otherwise it is set, the action runs, and a HideProgressTask is posted
 * one second later. Most codes select a destination in the landing activity; the rest open reason
 * selection, the find-work screen or a logout confirmation.
 */
package app.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.dialog.TimedDialog;
import app.ess.clock.DismissClickListener2;
import app.ess.clock.HideProgressTask;
import app.ess.clock.HomeFragment;
import app.ess.clock.MenuViewCallbackHolder;
import app.ess.dashboard.home.LogoutDialogListener;
import app.timecard.ui.DateUtils;

import com.valmeza.android.reflexisui.RUIExpandingMenu.RUIMenuView;
import com.valmeza.android.rws.ess.norsalin.ESSFindWorkActivity;
import com.reflexisinc.reflexisess43.R;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public class MenuItemClickListener implements View.OnClickListener {

    public final RUIMenuView menuView;
    /**
     * Action code fixed when the tile is built; a code with no case still sets the flag and posts
     * the task.
     */
    public final int action;

    public MenuItemClickListener(RUIMenuView menuView, int action) {
        this.menuView = menuView;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        RUIMenuView.MenuListener listener = RUIMenuView.getListener(menuView);
        int action = this.action;
        // The menu's listener must be a MenuViewCallbackHolder, otherwise this cast throws
        // ClassCastException.
        MenuViewCallbackHolder holder = (MenuViewCallbackHolder)listener;
        // Guards against repeated taps: further taps are ignored until something clears the flag
        // again.
        if (!HomeFragment.isDemoModeEnabled(holder.fragment)){
            HomeFragment.setDemoModeEnabled(holder.fragment, true);
            switch(action){
                // Codes 1 and 11 both open reason selection, passing "D" or "T" respectively.
                case 1:
                    HomeFragment.callSelectReason(holder.fragment, "D");
                    break;

                case 11:
                    HomeFragment.callSelectReason(holder.fragment, "T");
                    break;

                // Each navigation code hands one destination id to the landing activity obtained
                // through requireLandingActivity.
                case 9:
                    HomeFragment.requireLandingActivity(holder.fragment).selectNavigation(R.id.navigation_time_card);
                    break;

                case 8:
                    HomeFragment.requireLandingActivity(holder.fragment).selectNavigation(R.id.navigation_store_schedule);
                    break;

                case 3:
                    HomeFragment.requireLandingActivity(holder.fragment).selectNavigation(R.id.navigation_availability);
                    break;

                case 2:
                    HomeFragment.requireLandingActivity(holder.fragment).selectNavigation(R.id.navigation_leave_balance);
                    break;

                case 10:
                    HomeFragment.requireLandingActivity(holder.fragment).selectNavigation(R.id.navigation_norsalin);
                    break;

                case 6:
                    HomeFragment.requireLandingActivity(holder.fragment).selectNavigation(R.id.navigation_norsalin_post);
                    break;

                case 7:
                    HomeFragment.requireLandingActivity(holder.fragment).selectNavigation(R.id.navigation_work_locations);
                    break;

                case 4:
                    Fragment fragment = holder.fragment;
                    Context context = fragment.getContext();
                    // A null context throws NullPointerException here, before any dates are
                    // computed.
                    if (context == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                    // The current week's start and end dates, both formatted yyyyMMdd, are passed
                    // into ESSFindWorkActivity's intent.
                    String startDate = DateUtils.getWeekStartDate(new Date(), "yyyyMMdd");
                    Intrinsics.checkExpressionValueIsNotNull((Object) startDate, "RfxDateUtils.getWeekStar\u2026eFormatter.serverDateSDF)");
                    String endDate = DateUtils.getWeekEndDate(new Date(), "yyyyMMdd");
                    Intrinsics.checkExpressionValueIsNotNull((Object) endDate, "RfxDateUtils.getWeekEndD\u2026eFormatter.serverDateSDF)");
                    Intent intent = ESSFindWorkActivity.Companion.newIntent(context, startDate, endDate);
                    fragment.startActivity(intent);
                    break;

                case 14:
                    Context context2 = holder.fragment.getContext();
                    if (context2 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Confirmation dialog: the left button dismisses it, the right one hands the
                    // landing activity to LogoutDialogListener.
                    TimedDialog timedDialog = new TimedDialog(context2);
                    timedDialog.setTitleText(R.string.R_1000000002321);
                    timedDialog.type = 3;
                    timedDialog.setMessageText(R.string.R_1000000002324);
                    timedDialog.setLeftButton(R.string.R_1000000002325, DismissClickListener2.INSTANCE);
                    timedDialog.setRightButton(R.string.R_1000000002326, new LogoutDialogListener(HomeFragment.requireLandingActivity(holder.fragment)));
                    timedDialog.show();
                    break;

                case 15:
                    HomeFragment.requireLandingActivity(holder.fragment).selectNavigation(R.id.navigation_clock);
                    break;

                case 13:
                    HomeFragment.requireLandingActivity(holder.fragment).selectNavigation(R.id.navigation_theme);
                    break;
            }
            // new Handler() binds to the current thread's looper, so HideProgressTask runs on it
            // 1000 ms after the dispatch.
            new Handler().postDelayed(new HideProgressTask(holder), 1000);
        }
    }

}
