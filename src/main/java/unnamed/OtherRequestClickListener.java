/*
 * Routes clicks on the add-other-request screen to an ESSAddOtherRequestActivity target, branching
 * on the clicked view's id. Mode 1 covers the notification checkboxes, the carrier picker, and the
 * cancel and submit buttons. Mode 0 covers the country and state fields and logs any exception
 * instead of letting it escape the click. Submit picks its action by comparing the screen's
 * request title with string resources, and it runs a validation step first where one exists.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import app.log.AppLogger;
import app.ui.ids.ViewIds;
import com.valmeza.android.rws.ess.request.ESSAddOtherRequestActivity;
import com.reflexisinc.reflexisess43.R;
import kotlin.jvm.internal.Intrinsics;

public final class OtherRequestClickListener
	implements View.OnClickListener
{
	/**
	 * Chooses which set of views this instance handles; values other than 0 and 1 make every click
	 * throw a NullPointerException.
	 */
	public final int mode;
	/**
	 * Cast to ESSAddOtherRequestActivity on each use, so any other object fails with a
	 * ClassCastException when clicked.
	 */
	public final Object target;
	
	public OtherRequestClickListener(int mode, Object target) {
		this.mode = mode;
		this.target = target;
	}
	
	@Override
	public void onClick(View view)
	{
		if (mode != 0) {
			switch (mode) {
				case 1:
				{
					// Fails fast if the clicked view is null, before its id is read.
					Intrinsics.checkNotNullExpressionValue(view, "view");

					switch (view.getId()) {
						case R.id.emailNotificationsCb: {
							CheckBox email = (CheckBox) ((ESSAddOtherRequestActivity) target)._$_findCachedViewById(ViewIds.emailNotificationsCb);
							Intrinsics.checkNotNullExpressionValue(email, "emailNotificationsCb");
							
							CheckBox emailCheck = (CheckBox) ((ESSAddOtherRequestActivity) target)._$_findCachedViewById(ViewIds.emailNotificationsCb);
							Intrinsics.checkNotNullExpressionValue(emailCheck, "emailNotificationsCb");
							
							// The checkbox is set to the opposite of its current checked state,
							// which is read from the same cached view.
							email.setChecked(!emailCheck.isChecked());
							break;
						}
						case R.id.smsNotificationsCb: {
							CheckBox sms = (CheckBox) ((ESSAddOtherRequestActivity) target)._$_findCachedViewById(ViewIds.smsNotificationsCb);
							Intrinsics.checkNotNullExpressionValue(sms, "smsNotificationsCb");
							
							CheckBox smsCheck = (CheckBox) ((ESSAddOtherRequestActivity) target)._$_findCachedViewById(ViewIds.smsNotificationsCb);
							Intrinsics.checkNotNullExpressionValue(smsCheck, "smsNotificationsCb");
							
							sms.setChecked(!smsCheck.isChecked());
							break;
						}
						case R.id.newPhoneCarrierEdt:
							ESSAddOtherRequestActivity.openCarrierDialog((ESSAddOtherRequestActivity) target);
							break;
						case R.id.tvOtherRequestCancel:
							((ESSAddOtherRequestActivity) target).finish();
							break;
						case R.id.tvOtherRequestSubmit:
						{
							// Submit according to the kind of request being edited
							String title = ((ESSAddOtherRequestActivity)target).getRequestTitle();
							
							// The title tests run in order and only the first matching branch
							// runs; a title matching none of the resources does nothing.
							if (Intrinsics.areEqual(title, (Object)((ESSAddOtherRequestActivity)target).getString(R.string.R_1000000002129))) {
								// The submit step runs only when the validation helper returns
								// true, so a failed check submits nothing.
								if (ESSAddOtherRequestActivity.runAddressValidation((ESSAddOtherRequestActivity)target)) {
									ESSAddOtherRequestActivity.triggerAddressSubmit((ESSAddOtherRequestActivity) target);
								}
							} else if (Intrinsics.areEqual(title, (Object)((ESSAddOtherRequestActivity)target).getString(R.string.R_1000000002124))) {
							} else if (Intrinsics.areEqual(title, (Object)((ESSAddOtherRequestActivity)target).getString(R.string.R_1000000002130))) {
								if (ESSAddOtherRequestActivity.runEmailValidation((ESSAddOtherRequestActivity)target)) {
									ESSAddOtherRequestActivity.triggerEmailSubmit((ESSAddOtherRequestActivity) target);
								}
							} else if (Intrinsics.areEqual(title, (Object)((ESSAddOtherRequestActivity)target).getString(R.string.R_1000000002131))) {
								Toast.makeText((ESSAddOtherRequestActivity)target, "Save Meal Waiver", Toast.LENGTH_SHORT).show();
							} else if (Intrinsics.areEqual(title, (Object)((ESSAddOtherRequestActivity)target).getString(R.string.R_1000000002132))) {
							} else if (Intrinsics.areEqual(title, (Object)((ESSAddOtherRequestActivity)target).getString(R.string.R_1000000002133))) {
								// This request kind submits without a separate validation call.
								ESSAddOtherRequestActivity.triggerNotificationSubmit((ESSAddOtherRequestActivity) target);
							} else if (Intrinsics.areEqual(title, (Object)((ESSAddOtherRequestActivity)target).getString(R.string.R_1000000002134))) {
								if (ESSAddOtherRequestActivity.runPhoneValidation((ESSAddOtherRequestActivity) target)) {
									ESSAddOtherRequestActivity.triggerPhoneSubmit((ESSAddOtherRequestActivity)target);
								}
							} else {
								Intrinsics.areEqual(title, (Object)((ESSAddOtherRequestActivity)target).getString(R.string.R_1000000002135));
							}
						}
					}
					break;
				}
				default:
					throw null;
			}
		} else {
			try {
				Intrinsics.checkNotNullExpressionValue(view, "view");
				// Ids other than the country and state fields are ignored in this mode.
				switch (view.getId()) {
					case R.id.countryEdt:
						ESSAddOtherRequestActivity.openInfoDialog((ESSAddOtherRequestActivity)target);
						break;
					case R.id.stateEdt:
						ESSAddOtherRequestActivity.openStateDialog((ESSAddOtherRequestActivity)target);
						break;
				}
			} catch (Exception e) {
				// Any exception thrown by the dialog helpers is logged under the activity's tag
				// rather than propagated.
				AppLogger.error(ESSAddOtherRequestActivity.TAG, e);
			}
		}
	}
}
