/*
 * Handles clicks for ESSReviewAvailabilityActivity, with id choosing the action: 0 and 3 go back,
 * 1 toggles the preview graph, 2 and 5 resubmit or submit, and 4 closes the screen with a result.
 * Any other id throws a NullPointerException.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmeza.android.rws.ess.availability.ESSReviewAvailabilityActivity;

public final class ReviewAvailabilityClickListener2 implements View.OnClickListener {
    public final int id;
    public final Object target;

    public ReviewAvailabilityClickListener2(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                ((ESSReviewAvailabilityActivity) this.target).onBackPressed();
                return;
            case 1:
                ESSReviewAvailabilityActivity.togglePreviewGraph((ESSReviewAvailabilityActivity) this.target);
                return;
            case 2:
                // Resubmitting goes ahead only when validateWeekDates returns 0; any other value
                // ends the click here with nothing more done by this listener.
                if (ESSReviewAvailabilityActivity.validateWeekDates((ESSReviewAvailabilityActivity) this.target) == 0) {
                    ESSReviewAvailabilityActivity.resubmitAvailability((ESSReviewAvailabilityActivity) this.target);
                    return;
                }
                return;
            case 3:
                ((ESSReviewAvailabilityActivity) this.target).onBackPressed();
                return;
            case 4:
                Bundle bundle = new Bundle();
                Integer requestNo = ESSReviewAvailabilityActivity.getAvailability((ESSReviewAvailabilityActivity) this.target).getRequestNo();
                // A null request number is sent as 0 under the same key.
                if (requestNo != null) {
                    bundle.putInt("REQUEST_NO", requestNo.intValue());
                } else {
                    bundle.putInt("REQUEST_NO", 0);
                }
                // The caller receives result code 5000 with REQUEST_NO in the extras; setResult
                // comes before finish so the result is in place when this screen closes.
                Intent intent = new Intent();
                intent.putExtras(bundle);
                ((ESSReviewAvailabilityActivity) this.target).setResult(5000, intent);
                ((ESSReviewAvailabilityActivity) this.target).finish();
                return;
            case 5:
                // Same validation gate as case 2, but leading to a first submit.
                if (ESSReviewAvailabilityActivity.validateWeekDates((ESSReviewAvailabilityActivity) this.target) == 0) {
                    ESSReviewAvailabilityActivity.submitAvailability((ESSReviewAvailabilityActivity) this.target);
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
