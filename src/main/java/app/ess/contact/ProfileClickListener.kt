/*
 * Routes taps on the profile screen to the matching editor: image, contact details, notifications,
 * preferences or an emergency contact. Most editors start for a result with request code 7000,
 * 8888 or 7777, so ProfileFragment can tell which screen returned. Preferences starts without a
 * result. The notification and preference editors get their current values copied from the
 * fragment's visible text views, so the fragment's view must exist when the tap arrives.
 */
package app.ess.contact

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.valmeza.android.rws.ess.profile.ESSContactDetailsActivity
import com.valmeza.android.rws.ess.profile.ESSNotificationDetailsActivity
import com.valmeza.android.rws.ess.profile.ESSPreferenceActivity
import com.valmeza.android.rws.ess.profile.ESSProfileImageActivity
import com.reflexisinc.reflexisess43.R
import app.ui.ids.ViewIds

class ProfileClickListener(private val profileFragment: ProfileFragment) : View.OnClickListener {
    override fun onClick(requester: View) {
        when (requester.id) {
            R.id.changeProfileImageView -> {
                // A non-empty unitId opens the image viewer, with unitId passed as IMAGE_URL along
                // with the gender code. A null or empty one opens EditProfilePhotoDialog instead,
                // with the fragment as its PhotoSelectionListener.
                if (!profileFragment.unitId.isNullOrEmpty()) {
                    val profileImageIntent =
                        Intent(profileFragment.activity, ESSProfileImageActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("IMAGE_URL", profileFragment.unitId)
                    bundle.putString("GENDER_CODE", profileFragment.genderCode)
                    profileImageIntent.putExtras(bundle)
                    profileFragment.startActivityForResult(profileImageIntent, 7000)

                } else {
                    val dialog = EditProfilePhotoDialog(profileFragment)
                    // The fragment must be attached here, or fragmentManager!! throws.
                    dialog.show(profileFragment.fragmentManager!!, ProfileFragment.TAG)
                }
            }

            R.id.editContactTv -> {
                val intent =
                    Intent(profileFragment.activity, ESSContactDetailsActivity::class.java)
                val bundle = Bundle()
                // The flag opens the contact screen in edit mode. It shares request code 8888 with
                // both emergency-contact taps.
                bundle.putBoolean("edit", true)
                intent.putExtras(bundle)
                profileFragment.startActivityForResult(intent, 8888)
            }

            R.id.editNotificationsTv -> {
                val intent = Intent(profileFragment.activity, ESSNotificationDetailsActivity::class.java)
                val bundle = Bundle()
                // Each setting is passed as the text currently displayed, not as a parsed value.
                val emailForNotificationTv =
                    profileFragment.requireView().findViewById<TextView>(ViewIds.associateOptForEmailTv)
                bundle.putString(
                    "EMAIL_NOTIFICATION",
                    emailForNotificationTv.text.toString()
                )
                val smsNotificationTv =
                    profileFragment.requireView().findViewById<TextView>(ViewIds.associateOptForSmsTv)
                bundle.putString("SMS_NOTIFICATION", smsNotificationTv.text.toString())
                val pulseNotificationTv =
                    profileFragment.requireView()
                        .findViewById<TextView>(ViewIds.associateOptForPulseTv)
                bundle.putString("PULSE_NOTIFICATION", pulseNotificationTv.text.toString())
                val pushNotificationTv =
                    profileFragment.requireView().findViewById<TextView>(ViewIds.associateOptForPushTv)
                bundle.putString("PUSH_NOTIFICATION", pushNotificationTv.text.toString())
                val muteNotificationTv =
                    profileFragment.requireView()
                        .findViewById<TextView>(ViewIds.associateMuteForNotificationsTv)
                bundle.putString("MUTE_NOTIFICATION", muteNotificationTv.text.toString())
                intent.putExtras(bundle)
                profileFragment.startActivityForResult(intent, 7777)
            }

            R.id.editPreferencesTv -> {
                val intent = Intent(profileFragment.activity, ESSPreferenceActivity::class.java)
                val bundle = Bundle()
                val mealWaiverTv =
                    profileFragment.requireView().findViewById<TextView>(ViewIds.associateMealWaiverTv)
                bundle.putString("MEAL_WAIVER", mealWaiverTv.text.toString())
                intent.putExtras(bundle)
                // No result comes back, so the fragment does not refresh after the preferences
                // change.
                profileFragment.startActivity(intent)
            }

            R.id.emergencyContactTv1 -> {
                // The first contact sets dataLoaded to false and passes it as isEC2Scroll; the
                // second sets it to true. The value also stays on the fragment after the tap.
                profileFragment.dataLoaded = false
                val intent =
                    Intent(profileFragment.activity, ESSContactDetailsActivity::class.java)
                val bundle = Bundle()
                bundle.putBoolean("isEC2Scroll", profileFragment.dataLoaded)
                intent.putExtras(bundle)
                profileFragment.startActivityForResult(intent, 8888)
            }

            R.id.emergencyContactTv2 -> {
                profileFragment.dataLoaded = true
                val intent =
                    Intent(profileFragment.activity, ESSContactDetailsActivity::class.java)
                val bundle = Bundle()
                bundle.putBoolean("isEC2Scroll", profileFragment.dataLoaded)
                intent.putExtras(bundle)
                profileFragment.startActivityForResult(intent, 8888)
            }
        }
    }

}
