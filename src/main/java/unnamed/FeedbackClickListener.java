/*
 * Click listener for the like and dislike buttons of a ShiftFeedbackFragment. Index 0 selects
 * likeBtn and deselects dislikeBtn, and index 1 does the reverse. After updating the buttons, it
 * writes the choice to the fragment's feedback object through setPrefInd, using "L" for index 0
 * and "D" for index 1. Both buttons are looked up through the fragment's cached view lookup on
 * every click.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import app.ui.ids.ViewIds;
import app.schedule.calendar.ShiftFeedbackFragment;
import com.valmeza.android.rws.ess.schedule.model.ESSShiftFeedbackData;
import kotlin.jvm.internal.Intrinsics;

public final class FeedbackClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    @Override
    public void onClick(View view) {
        int i = this.index;
        if (i != 0) {
            if (i == 1) {
                // checkNotNullExpressionValue throws if the cached lookup returns null, so both
                // buttons must exist in the fragment's view.
                FrameLayout frameLayout = (FrameLayout) ((ShiftFeedbackFragment) this.target)._$_findCachedViewById(ViewIds.likeBtn);
                Intrinsics.checkNotNullExpressionValue((Object) frameLayout, "likeBtn");
                frameLayout.setSelected(false);
                FrameLayout frameLayout2 = (FrameLayout) ((ShiftFeedbackFragment) this.target)._$_findCachedViewById(ViewIds.dislikeBtn);
                Intrinsics.checkNotNullExpressionValue((Object) frameLayout2, "dislikeBtn");
                frameLayout2.setSelected(true);
                ESSShiftFeedbackData feedback = ((ShiftFeedbackFragment) this.target).getFeedback();
                // The fragment's feedback object must already be set. If it is null, throwNpe
                // throws, but only after the button selection has already changed.
                if (feedback != null) {
                    feedback.setPrefInd("D");
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            // Any index other than 0 or 1 throws a NullPointerException.
            throw null;
        }
        // Index 0 follows the same steps as index 1, with the two selections swapped and "L"
        // written instead of "D".
        FrameLayout frameLayout3 = (FrameLayout) ((ShiftFeedbackFragment) this.target)._$_findCachedViewById(ViewIds.likeBtn);
        Intrinsics.checkNotNullExpressionValue((Object) frameLayout3, "likeBtn");
        frameLayout3.setSelected(true);
        FrameLayout frameLayout4 = (FrameLayout) ((ShiftFeedbackFragment) this.target)._$_findCachedViewById(ViewIds.dislikeBtn);
        Intrinsics.checkNotNullExpressionValue((Object) frameLayout4, "dislikeBtn");
        frameLayout4.setSelected(false);
        ESSShiftFeedbackData feedback2 = ((ShiftFeedbackFragment) this.target).getFeedback();
        if (feedback2 != null) {
            feedback2.setPrefInd("L");
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public FeedbackClickListener(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }
}
