/*
 * Shows a contact profile loaded from cached preferences and lets permission strings decide, field
 * by field, what the user may see and change. onViewCreated fills the profile, stateCodes and
 * countryCodes properties first, then calls applyFieldPermissions, which reads them to fill the
 * phone, email, carrier and address fields. Each field is hidden, shown locked, or shown editable.
 * Editable carrier, state and country fields get the shared clickListener, and the show…Dialog
 * methods open a RequestTypeDialog seeded from the field's current text. The dialog methods read
 * the view and the loaded lists, so they need onViewCreated to have run first.
 */
package app.ess.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import app.cache.GlobalPreferences
import app.log.AppLogger
import app.timecard.ui.CachedViewFragment
import app.ui.common.ResourceControl
import app.ui.ids.ViewIds
import app.util.collections.CollectionUtils2
import com.google.android.material.textfield.TextInputLayout
import com.valmeza.android.rws.ess.model.ESSProfileContact
import com.valmeza.android.rws.ess.model.ESSStateData
import com.valmeza.android.rws.ess.profile.ESSContactDetailsActivity
import com.reflexisinc.reflexisess43.R
import requesttype.dialog.RequestTypeDialog

class ContactInfoFragment : CachedViewFragment() {

    /**
     * The cached contact profile, set in onViewCreated; applyFieldPermissions dereferences it with
     * !! throughout.
     */
    var profile: ESSProfileContact? = null
    /**
     * Code list used in two directions: applyFieldPermissions maps a profile codeValue to its
     * description, and showStateDialog maps the shown description back to a codeValue.
     */
    var stateCodes: List<ESSStateData>? = null
    /**
     * Read with a nullable cast, so it stays null when no country data is cached, unlike profile
     * and stateCodes.
     */
    var countryCodes: List<ESSStateData>? = null

    /**
     * Built once with this fragment and attached to the carrier, state and country fields only
     * when they are editable.
     */
    val clickListener = ContactFieldClickListener(this)

    companion object {
        // Built from ESSContactDetailsActivity's simple name wrapped in "$" signs, not from this
        // class's name; used for logging and as the dialog tag.
        val TAG = "\$" + ESSContactDetailsActivity::class.java.simpleName + "\$"

        // title is inherited from CachedViewFragment; no Bundle arguments are set.
        fun newInstance(title: String): ContactInfoFragment {
            val fragment = ContactInfoFragment()
            fragment.title = title
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_contact_info, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // If profile or the state list is missing, the !! throws; if a stored object has another
        // type, the cast throws. Either way the catch logs it and applyFieldPermissions never
        // runs, so the fields keep their layout defaults.
        try {
            // The Type object from ProfileContactType tells GlobalPreferences what type to read
            // back for the stored key.
            profile = GlobalPreferences.getInstance().getObject<Any>(
                ProfileContactType().type,
                "PROFILE_CONTACT"
            )!! as ESSProfileContact
            stateCodes = GlobalPreferences.getInstance().getObject<Any>(
                StateDataListType().type,
                "STATE_CODE_LIST"
            )!! as List<ESSStateData>

            // No !! here, so a missing country list still lets loading go on to
            // applyFieldPermissions.
            countryCodes = GlobalPreferences.getInstance().getObject(
                StateDataListTypeToken2().type,
                "COUNTRY_CODE_DATA"
            ) as List<ESSStateData>?
            applyFieldPermissions()
        } catch (e: java.lang.Exception) {
            AppLogger.error(TAG, e)
        }
    }

    // Whether the permission named by the given string resource is granted
    private fun checkAllowed(resId: Int): Boolean {
        return ResourceControl.isAllowed(getString(resId))
    }

    /**
     * Home, mobile, work phone and email share one pattern. Without READ, the TextInputLayout is
     * set GONE. With READ, it is made VISIBLE, and the profile value is copied only when
     * non-empty, so an empty value keeps the layout's text. READ without EDIT makes the EditText
     * unfocusable and sets a lock end icon on the layout. Exceptions outside the address try block
     * reach onViewCreated's catch, which stops the fields that follow.
     */
    fun applyFieldPermissions() {

        // Each permission check turns the string resource into a name and asks ResourceControl, so
        // a permission is matched by resource text, not by the id.
        if (checkAllowed(R.string.ALLOW_ESS_HOME_PHONE_READ)) {
            requireView().findViewById<TextInputLayout>(ViewIds.homeEdtlayout).visibility =
                View.VISIBLE
            if (!profile!!.homePhone.isNullOrEmpty()) {
                requireView().findViewById<EditText>(ViewIds.homeEdt)
                    .setText(profile!!.homePhone)
            }
            if (!checkAllowed(R.string.ALLOW_ESS_HOME_PHONE_EDIT)) {
                requireView().findViewById<EditText>(ViewIds.homeEdt).isFocusable = false
                requireView().findViewById<TextInputLayout>(ViewIds.homeEdtlayout)
                    .setEndIconDrawable(R.drawable.ic_lock)
            }
        } else {
            requireView().findViewById<TextInputLayout>(ViewIds.homeEdtlayout).visibility =
                View.GONE
        }

        if (checkAllowed(R.string.ALLOW_ESS_MOBILE_PHONE_READ)) {
            requireView().findViewById<TextInputLayout>(ViewIds.mobileEdtlayout).visibility =
                View.VISIBLE
            if (!profile!!.mobilePhone.isNullOrEmpty()) {
                requireView().findViewById<EditText>(ViewIds.mobileEdt)
                    .setText(profile!!.mobilePhone)
            }
            if (!checkAllowed(R.string.ALLOW_ESS_MOBILE_PHONE_EDIT)) {
                requireView().findViewById<EditText>(ViewIds.mobileEdt).isFocusable = false
                requireView().findViewById<TextInputLayout>(ViewIds.mobileEdtlayout)
                    .setEndIconDrawable(R.drawable.ic_lock)
            }
        } else {
            requireView().findViewById<TextInputLayout>(ViewIds.mobileEdtlayout).visibility =
                View.GONE
        }

        if (checkAllowed(R.string.ALLOW_ESS_WORK_PHONE_READ)) {
            requireView().findViewById<TextInputLayout>(ViewIds.phoneEdtlayout).visibility =
                View.VISIBLE
            if (!profile!!.workPhone.isNullOrEmpty()) {
                requireView().findViewById<EditText>(ViewIds.phoneEdt)
                    .setText(profile!!.workPhone)
            }
            if (!checkAllowed(R.string.ALLOW_ESS_WORK_PHONE_EDIT)) {
                requireView().findViewById<EditText>(ViewIds.phoneEdt).isFocusable = false
                requireView().findViewById<TextInputLayout>(ViewIds.phoneEdtlayout)
                    .setEndIconDrawable(R.drawable.ic_lock)
            }
        } else {
            requireView().findViewById<TextInputLayout>(ViewIds.phoneEdtlayout).visibility =
                View.GONE
        }

        if (checkAllowed(R.string.ALLOW_ESS_EMAIL_ID_READ)) {
            requireView().findViewById<TextInputLayout>(ViewIds.emaillEdtlayout).visibility =
                View.VISIBLE
            if (!profile!!.emailId.isNullOrEmpty()) {
                requireView().findViewById<EditText>(ViewIds.emaillEdt)
                    .setText(profile!!.emailId)
            }
            if (!checkAllowed(R.string.ALLOW_ESS_EMAIL_ID_EDIT)) {
                requireView().findViewById<EditText>(ViewIds.emaillEdt).isFocusable = false
                requireView().findViewById<TextInputLayout>(ViewIds.emaillEdtlayout)
                    .setEndIconDrawable(R.drawable.ic_lock)
            }
        } else {
            requireView().findViewById<TextInputLayout>(ViewIds.emaillEdtlayout).visibility =
                View.GONE
        }

        // Unlike the phone fields, the carrier layout is never set VISIBLE here, so it keeps the
        // visibility given in the layout unless READ is denied.
        if (checkAllowed(R.string.ALLOW_MOBILE_CARRIER_READ)) {
            if (!profile!!.mobileCarrier.isNullOrEmpty()) {
                // A stored carrier of "-1" is treated like an empty one: the field keeps its
                // layout text.
                if (profile!!.mobileCarrier != "-1"){
                    requireView().findViewById<EditText>(ViewIds.mobileCarrierEdt)
                        .setText(profile!!.mobileCarrier)
                }
            }

            // When the carrier is editable, it gets the click listener instead of a lock; its
            // focusability is left as the layout sets it.
            if (!checkAllowed(R.string.ALLOW_MOBILE_CARRIER_EDIT)) {
                requireView().findViewById<EditText>(ViewIds.mobileCarrierEdt).isFocusable = false
                requireView().findViewById<TextInputLayout>(ViewIds.mobileCarrierEdtlayout)
                    .setEndIconDrawable(R.drawable.ic_lock)
            } else {
                requireView().findViewById<EditText>(ViewIds.mobileCarrierEdt)
                    .setOnClickListener(clickListener)
            }
        } else {
            requireView().findViewById<TextInputLayout>(ViewIds.mobileCarrierEdtlayout).visibility =
                View.GONE
        }

        // The address block is set GONE here and again in the else branch below, so it is hidden
        // without READ even before the try block starts.
        if (!checkAllowed(R.string.ALLOW_ESS_STREET_ADDR_READ)) {
            requireView().findViewById<LinearLayout>(ViewIds.addressLayout).visibility =
                View.GONE
        }

        // Failures in the address section are caught here, so earlier fields stay filled and the
        // address fields keep whatever was set before the exception.
        try {
            if (checkAllowed(R.string.ALLOW_ESS_STREET_ADDR_READ)) {
                requireView().findViewById<LinearLayout>(ViewIds.addressLayout).visibility =
                    View.VISIBLE
                if (!profile!!.streetAddress1.isNullOrEmpty()) {
                    requireView().findViewById<EditText>(ViewIds.strAddress1Edtt)
                        .setText(profile!!.streetAddress1)
                }

                if (!profile!!.streetAddress2.isNullOrEmpty()) {
                    requireView().findViewById<EditText>(ViewIds.strAddress2Edtt)
                        .setText(profile!!.streetAddress2)
                }

                if (!profile!!.city.isNullOrEmpty()) {
                    requireView().findViewById<EditText>(ViewIds.cityEdt)
                        .setText(profile!!.city)
                }

                if (!profile!!.zipCd.isNullOrEmpty()) {
                    requireView().findViewById<EditText>(ViewIds.zipCdEdt)
                        .setText(profile!!.zipCd)
                }

                if (!profile!!.stateCd.isNullOrEmpty()) {
                    // This map is keyed by codeValue because the profile stores codes, while the
                    // field shows descriptions. A stateCd missing from the list leaves the field
                    // empty.
                    val stateCodeMap = CollectionUtils2.toMapByField(stateCodes, "codeValue")
                    // With codeValue keys, a profile stateCd of "NY" shows the description of the
                    // list entry whose codeValue is "NY", and shows nothing if no entry has that
                    // code.
                    val state = stateCodeMap[profile!!.stateCd]
                    requireView().findViewById<EditText>(ViewIds.stateEdt)
                        .setText(state?.codeDescription)
                }

                if (!profile!!.countryCd.isNullOrEmpty()) {
                    val countryMap = CollectionUtils2.toMapByField(countryCodes, "codeValue")
                    // A profile country of "US" is looked up under the key "USA" in the country
                    // list. Every other code is looked up as it stands, and a code not in the list
                    // leaves the field empty.
                    if (profile!!.countryCd.equals("US")) {
                        requireView().findViewById<EditText>(ViewIds.countryEdtt)
                            .setText(countryMap["USA"]?.codeDescription)
                    } else {
                        requireView().findViewById<EditText>(ViewIds.countryEdtt)
                            .setText(countryMap[profile!!.countryCd]?.codeDescription)
                    }
                }

                // Without EDIT, all six address fields become unfocusable. The lock goes in the
                // right-hand compound drawable of each EditText itself; the phone fields put it on
                // the TextInputLayout end icon instead. In setCompoundDrawablesWithIntrinsicBounds
                // the arguments are left, top, right and bottom, and 0 means no drawable.
                if (!checkAllowed(R.string.ALLOW_ESS_STREET_ADDR_EDIT)) {
                    requireView().findViewById<EditText>(ViewIds.strAddress1Edtt).isFocusable =
                        false
                    requireView().findViewById<EditText>(ViewIds.strAddress1Edtt)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_lock,
                            0
                        )

                    requireView().findViewById<EditText>(ViewIds.strAddress2Edtt).isFocusable =
                        false
                    requireView().findViewById<EditText>(ViewIds.strAddress2Edtt)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_lock,
                            0
                        )

                    requireView().findViewById<EditText>(ViewIds.cityEdt).isFocusable = false
                    requireView().findViewById<EditText>(ViewIds.cityEdt)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_lock,
                            0
                        )

                    requireView().findViewById<EditText>(ViewIds.zipCdEdt).isFocusable = false
                    requireView().findViewById<EditText>(ViewIds.zipCdEdt)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_lock,
                            0
                        )

                    requireView().findViewById<EditText>(ViewIds.stateEdt).isFocusable = false
                    requireView().findViewById<EditText>(ViewIds.stateEdt)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_lock,
                            0
                        )


                    requireView().findViewById<EditText>(ViewIds.countryEdtt).isFocusable = false
                    requireView().findViewById<EditText>(ViewIds.countryEdtt)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_lock,
                            0
                        )
                } else {
                    // Only state and country get the listener; street, city and zip stay
                    // focusable.
                    requireView().findViewById<EditText>(ViewIds.stateEdt)
                        .setOnClickListener(clickListener)

                    requireView().findViewById<EditText>(ViewIds.countryEdtt)
                        .setOnClickListener(clickListener)
                }
            } else {
                requireView().findViewById<LinearLayout>(ViewIds.addressLayout).visibility =
                    View.GONE
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Opens the carrier picker seeded with the carrier field's text. Any exception, including a
     * null fragmentManager, is logged and no dialog appears.
     */
    fun showMobileCarrierDialog() {
        try {
            val manager = fragmentManager
            // An empty field is passed as a single space " ", not as "", unlike the state and
            // country dialogs.
            val currentValue =
                if (requireView().findViewById<EditText>(ViewIds.mobileCarrierEdt).text.toString()
                        .isEmpty()
                ) " "
                else
                    requireView().findViewById<EditText>(ViewIds.mobileCarrierEdt).text.toString()

            // MobileCarrierCallback is given this fragment, so the callback code can reach it
            // after a selection.
            RequestTypeDialog(
                getString(R.string.R_1000000002234),
                currentValue,
                MobileCarrierCallback(this)
            ).show(manager!!, TAG)
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Opens the state picker seeded with the code of the state currently shown, or "" when the
     * field is empty.
     */
    fun showStateDialog() {
        try {
            val manager = fragmentManager
            // Keyed by codeDescription so that the description shown in the field can be turned
            // back into its code.
            val stateCodeMap = CollectionUtils2.toMapByField(stateCodes, "codeDescription")
            // If the field shows "New York" and the matching entry has codeValue "NY", the dialog
            // gets "NY". Text that matches no description makes the !! throw, so the catch logs it
            // and no dialog opens.
            val currentValue =
                if (requireView().findViewById<EditText>(ViewIds.stateEdt).text.isNullOrEmpty()) ""
                else
                    stateCodeMap[requireView().findViewById<EditText>(ViewIds.stateEdt).text.toString()]!!.codeValue
            val dialog = RequestTypeDialog(
                getString(R.string.R_1000000002230),
                currentValue,
                StateCallback(this)
            )
            // The state and country dialogs both set isMandatory to false; the carrier dialog
            // keeps RequestTypeDialog's default.
            dialog.isMandatory = false
            dialog.show(manager!!, TAG)
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Works on the fragment passed in rather than on this, and has no try block, so a missing
     * description match or a null fragmentManager throws to the caller.
     */
    fun showCountryDialog(fragment: ContactInfoFragment) {
        val countryMap = CollectionUtils2.toMapByField(fragment.countryCodes, "codeDescription")
        // Same reverse lookup as the state dialog. A profile "US" shown through the "USA" entry
        // hands the dialog that entry's codeValue, not the profile's "US".
        val countryCurrentValue =
            if (fragment.requireView().findViewById<EditText>(ViewIds.countryEdtt).text.isNullOrEmpty()) ""
            else
                countryMap[fragment.requireView().findViewById<EditText>(ViewIds.countryEdtt).text.toString()]!!.codeValue
        val dialog = RequestTypeDialog(
            fragment.getString(R.string.R_1000000002239),
            countryCurrentValue,
            CountryCodeCallback(fragment)
        )
        dialog.isMandatory = false
        dialog.show(fragment.fragmentManager!!, TAG)
    }
}
