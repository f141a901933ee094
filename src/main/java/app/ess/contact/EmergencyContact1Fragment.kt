/*
 * Shows two emergency contacts from cached profile data, with each field shown, filled, locked or
 * hidden according to ResourceControl permissions. onViewCreated reads the contact, the state list
 * and the country list from GlobalPreferences into fields. It then hides each contact section
 * whose read permissions are all denied and calls applyContactPermissions, which binds contact 1
 * and contact 2's simple fields and hands contact 2's address to applyEc2AddressPermissions.
 * Stored state and country codes are shown as descriptions; when address editing is allowed,
 * tapping those fields opens a RequestTypeDialog, with the shown description mapped back to its
 * code for preselection. newInstance sets the sticky-scroll flag and title before the view is
 * created.
 */
package app.ess.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.DialogFragment
import app.cache.GlobalPreferences
import app.log.AppLogger
import app.ui.common.ResourceControl
import app.ui.ids.ViewIds
import app.util.collections.CollectionUtils2
import com.google.android.material.textfield.TextInputLayout
import com.valmeza.android.rws.ess.model.ESSProfileContact
import com.valmeza.android.rws.ess.model.ESSStateData
import com.reflexisinc.reflexisess43.R
import requesttype.dialog.RequestTypeDialog
import app.timecard.ui.CachedViewFragment

class EmergencyContact1Fragment : CachedViewFragment() {

    /**
     * Loaded in onViewCreated. Every fill step dereferences it with !!, so it must be non-null
     * before applyContactPermissions runs, or the first field access throws.
     */
    private var profileContact: ESSProfileContact? = null
    /**
     * These code lists are used in both directions: codeValue to codeDescription when filling the
     * state and country fields, and codeDescription back to codeValue when a picker opens.
     */
    private var stateCodes: List<ESSStateData>? = null
    private var countryCodes: List<ESSStateData>? = null
    /**
     * Set only through newInstance and read once in onViewCreated to decide whether the scroll
     * view gets a global-layout listener.
     */
    private var stickyScrollEnabled = false

    /**
     * Only inflates here; all lookups and binding wait for onViewCreated, where requireView()
     * returns this inflated layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_emergency_contact1, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated (view: View, savedInstanceState: Bundle?) {

        try {
            val profileKey = "PROFILE_CONTACT"
            // Each key is read with a Type from a matching *Type helper, telling getObject which
            // type to return for that key.
            profileContact = GlobalPreferences.getInstance().getObject(ProfileContactType().getType(), profileKey)

            val stateCodeListKey = "STATE_CODE_LIST"
            val pref: List<ESSStateData>? = GlobalPreferences.getInstance().getObject(StateListType().getType(), stateCodeListKey)

            // If the state list is missing, !! throws here; the catch at the end logs it and skips
            // every step after, leaving the layout as inflated.
            stateCodes = pref!!
            // The country list is stored as returned, with no null check.
            countryCodes = GlobalPreferences.getInstance().getObject(StateDataListType().getType(), "COUNTRY_CODE_DATA")


            // ResourceControl is an object; the local only shortens the repeated isAllowed calls.
            val resourceControl = ResourceControl

            //emergency contact-1
            if(!resourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC1_NAME_READ))
                &&!resourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC1_EMAIL_ID_READ))
                &&!resourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC1_WORK_PHONE_READ))
                &&!resourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC1_MOBILE_PHONE_READ))
                &&!resourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC1_STREET_ADDR_READ))){

                // The contact 1 section is hidden only when all five read permissions (name,
                // email, work phone, mobile phone, street address) are denied; relation read is
                // not part of this test. If any one is allowed, the section stays and
                // applyContactPermissions decides each field.
                requireView().findViewById<LinearLayout>(ViewIds.ec1FragLayout).visibility = View.GONE

            }

            //emergency contact-2
            if(!resourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC2_NAME_READ))
                &&!resourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC2_EMAIL_ID_READ))
                &&!resourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC2_WORK_PHONE_READ))
                &&!resourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC2_MOBILE_PHONE_READ))
                &&!resourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC2_STREET_ADDR_READ))) {

                // Same five-permission test, applied to contact 2's section.
                requireView().findViewById<LinearLayout>(ViewIds.ec2FragLayout).visibility = View.GONE

            }


            //call permissions
            applyContactPermissions()

            // The listener is added only when newInstance set the flag, and only after all fields
            // have been bound and shown or hidden.
            if(stickyScrollEnabled) {
                requireView().findViewById<ScrollView>(ViewIds.scrollSticky).viewTreeObserver.addOnGlobalLayoutListener(ScrollToBottomListener(this))
            }

        } catch (e: Exception) {
            // Any exception from loading or binding ends up here and is logged under TAG; the
            // remaining steps are skipped, but the fragment still shows.
            AppLogger.error(TAG, e)
        }

    }

    /**
     * Each field follows one pattern. With read permission, the wrapper is made visible and filled
     * when the stored value is non-empty; without the matching edit permission, the input is made
     * non-focusable and gets a lock end icon. Without read permission, the wrapper is GONE. These
     * simple fields have no try of their own, so an exception here goes to onViewCreated's catch
     * and stops all later fields.
     */
    private fun applyContactPermissions() {

        val resourceControl = ResourceControl

        //emergency contact-1
        if(resourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC1_NAME_READ))) {

            // Set VISIBLE explicitly, so the result depends only on the permission and not on the
            // layout's initial state.
            requireView().findViewById<TextInputLayout>(ViewIds.nameEdt1layout).visibility = View.VISIBLE

            // When the check fails, setText is skipped and the field keeps whatever text it
            // already holds.
            if (ProfileFragment.isNotEmpty(profileContact!!.ec1Name)) {

                requireView().findViewById<EditText>(ViewIds.nameEdt1).setText(profileContact!!.ec1Name)
            }

            if (!resourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC1_NAME_EDIT))) {

                // Being non-focusable keeps the input from taking focus, so the value can be read
                // but not typed over; the lock icon marks it.
                requireView().findViewById<EditText>(ViewIds.nameEdt1).isFocusable = false
                requireView().findViewById<TextInputLayout>(ViewIds.nameEdt1layout).setEndIconDrawable(R.drawable.ic_lock)
            }
        }
        else{

            requireView().findViewById<TextInputLayout>(ViewIds.nameEdt1layout).visibility = View.GONE
        }

        if(resourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC1_EMAIL_ID_READ))) {

            requireView().findViewById<TextInputLayout>(ViewIds.ec1EmailEdtlayout).visibility = View.VISIBLE

            if (ProfileFragment.isNotEmpty(profileContact!!.ec1EmailId)) {

                requireView().findViewById<EditText>(ViewIds.ec1EmailEdt).setText(profileContact!!.ec1EmailId)
            }

            if (!resourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC1_EMAIL_ID_EDIT))) {

                requireView().findViewById<EditText>(ViewIds.ec1EmailEdt).isFocusable = false
                requireView().findViewById<TextInputLayout>(ViewIds.ec1EmailEdtlayout).setEndIconDrawable(R.drawable.ic_lock)
            }
        }
        else {

            requireView().findViewById<TextInputLayout>(ViewIds.ec1EmailEdtlayout).visibility = View.GONE
        }

        // Relation is shown and locked by its own permissions, even though relation read plays no
        // part in hiding the section in onViewCreated.
        if(resourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC1_RELATION_READ))) {

            requireView().findViewById<TextInputLayout>(ViewIds.relationEdt1layout).visibility = View.VISIBLE

            if (ProfileFragment.isNotEmpty(profileContact!!.ec1Relationship)) {

                requireView().findViewById<EditText>(ViewIds.relationEdt1).setText(profileContact!!.ec1Relationship)
            }

            if (!resourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC1_RELATION_EDIT))) {

                requireView().findViewById<EditText>(ViewIds.relationEdt1).isFocusable = false
                requireView().findViewById<TextInputLayout>(ViewIds.relationEdt1layout).setEndIconDrawable(R.drawable.ic_lock)
            }

        }else{

            requireView().findViewById<TextInputLayout>(ViewIds.relationEdt1layout).visibility = View.GONE
        }

        if(resourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC1_MOBILE_PHONE_READ))) {

            requireView().findViewById<TextInputLayout>(ViewIds.mobileEdt1layout).visibility = View.VISIBLE

            if (ProfileFragment.isNotEmpty(profileContact!!.ec1MobilePhone)) {

                requireView().findViewById<EditText>(ViewIds.mobileEdt1).setText(profileContact!!.ec1MobilePhone)
            }

            if (!resourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC1_MOBILE_PHONE_EDIT))) {

                requireView().findViewById<EditText>(ViewIds.mobileEdt1).isFocusable = false
                requireView().findViewById<TextInputLayout>(ViewIds.mobileEdt1layout).setEndIconDrawable(R.drawable.ic_lock)
            }
        }
        else {

            requireView().findViewById<TextInputLayout>(ViewIds.mobileEdt1layout).visibility = View.GONE
        }

        if(resourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC1_WORK_PHONE_READ))) {

            requireView().findViewById<TextInputLayout>(ViewIds.officephoneEdt1layout).visibility = View.VISIBLE

            if (ProfileFragment.isNotEmpty(profileContact!!.ec1WorkPhone)) {

                requireView().findViewById<EditText>(ViewIds.officephoneEdt1).setText(profileContact!!.ec1WorkPhone)
            }

            if (!resourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC1_WORK_PHONE_EDIT))) {

                requireView().findViewById<EditText>(ViewIds.officephoneEdt1).isFocusable = false
                requireView().findViewById<TextInputLayout>(ViewIds.officephoneEdt1layout).setEndIconDrawable(R.drawable.ic_lock)
            }
        }
        else {

            requireView().findViewById<TextInputLayout>(ViewIds.officephoneEdt1layout).visibility = View.GONE
        }

        //ec1 address
        try {
            // The address block has its own try, so a failure here is logged and contact 2's
            // fields below are still processed.
            if(resourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC1_STREET_ADDR_READ))) {

                // One permission covers the whole address group: street lines, city, zip, state
                // and country are shown, filled, locked or hidden together through this
                // LinearLayout.
                requireView().findViewById<LinearLayout>(ViewIds.ec1AdsLayout).visibility = View.VISIBLE

                if (ProfileFragment.isNotEmpty(profileContact!!.ec1StreetAdrs1)) {

                    requireView().findViewById<EditText>(ViewIds.strAddressEdt1).setText(profileContact!!.ec1StreetAdrs1)
                }
                if (ProfileFragment.isNotEmpty(profileContact!!.ec1StreetAdrs2)) {

                    requireView().findViewById<EditText>(ViewIds.strAddressEdt12).setText(profileContact!!.ec1StreetAdrs2)
                }
                if (ProfileFragment.isNotEmpty(profileContact!!.ec1City)) {

                    requireView().findViewById<EditText>(ViewIds.cityEdt1).setText(profileContact!!.ec1City)
                }
                if (ProfileFragment.isNotEmpty(profileContact!!.ec1ZipCd)) {

                    requireView().findViewById<EditText>(ViewIds.zipEdt1).setText(profileContact!!.ec1ZipCd)
                }
                if (ProfileFragment.isNotEmpty(profileContact!!.ec1StateCd)) {

                    // Stored state codes are matched by codeValue, and the field shows the
                    // matching codeDescription. A code missing from the cached list leaves the
                    // field empty.
                    val stateMap = CollectionUtils2.toMapByField(stateCodes, "codeValue")
                    val des = stateMap[profileContact!!.ec1StateCd]?.codeDescription
                    requireView().findViewById<EditText>(ViewIds.stateEdt1).setText(des)
                }
                if (ProfileFragment.isNotEmpty(profileContact!!.ec1CountryCd)) {

                    val countryMap = CollectionUtils2.toMapByField(countryCodes, "codeValue")
                    // A stored country of "US" is looked up under the key "USA" in the country
                    // list. Every other code is looked up as stored. A missing key leaves it empty.
                    if(profileContact!!.ec1CountryCd == "US"){

                        // For a stored "US", this reads countryMap["USA"]. If the list has no such
                        // entry, setText(null) leaves the field empty.
                        requireView().findViewById<EditText>(ViewIds.countryEdt1).setText(countryMap["USA"]?.codeDescription)

                    }else{
                        requireView().findViewById<EditText>(ViewIds.countryEdt1).setText(countryMap[profileContact!!.ec1CountryCd]?.codeDescription)

                    }
                }

                //ec1 address permissions
                if (!resourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC1_STREET_ADDR_EDIT))) {

                    requireView().findViewById<EditText>(ViewIds.strAddressEdt1).isFocusable = false
                    // These address inputs are plain EditTexts, so the lock goes in the right
                    // compound drawable (left, top, right, bottom order), with 0 meaning no
                    // drawable.
                    requireView().findViewById<EditText>(ViewIds.strAddressEdt1).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_lock, 0)

                    requireView().findViewById<EditText>(ViewIds.strAddressEdt12).isFocusable = false
                    requireView().findViewById<EditText>(ViewIds.strAddressEdt12).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_lock, 0)

                    requireView().findViewById<EditText>(ViewIds.cityEdt1).isFocusable = false
                    requireView().findViewById<EditText>(ViewIds.cityEdt1).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_lock, 0)

                    requireView().findViewById<EditText>(ViewIds.zipEdt1).isFocusable = false
                    requireView().findViewById<EditText>(ViewIds.zipEdt1).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_lock, 0)

                    requireView().findViewById<EditText>(ViewIds.stateEdt1).isFocusable = false
                    requireView().findViewById<EditText>(ViewIds.stateEdt1).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_lock, 0)

                    requireView().findViewById<EditText>(ViewIds.countryEdt1).isFocusable = false
                    requireView().findViewById<EditText>(ViewIds.countryEdt1).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_lock, 0)
                }
                else {
                    // Pickers are wired only when editing is allowed; locked state and country
                    // fields get no click listener, so they cannot open a dialog.
                    requireView().findViewById<EditText>(ViewIds.stateEdt1).setOnClickListener(pickerClickListener)
                    requireView().findViewById<EditText>(ViewIds.countryEdt1).setOnClickListener(pickerClickListener)
                }
            }
            else {

                requireView().findViewById<LinearLayout>(ViewIds.ec1AdsLayout).visibility = View.GONE
            }

        } catch (e: Exception) {
            // Logged and swallowed, so contact 2 is still bound.
            AppLogger.error(TAG, e)
        }


//EC2
        if(resourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC2_NAME_READ))) {

            // Contact 2 repeats contact 1's per-field pattern, using the EC2 permissions and
            // views.
            requireView().findViewById<TextInputLayout>(ViewIds.nameEdt2layout).visibility = View.VISIBLE

            if (ProfileFragment.isNotEmpty(profileContact!!.ec2Name)) {

                requireView().findViewById<EditText>(ViewIds.nameEdt2).setText(profileContact!!.ec2Name)
            }

            if (!resourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC2_NAME_EDIT))) {

                requireView().findViewById<EditText>(ViewIds.nameEdt2).isFocusable = false
                requireView().findViewById<TextInputLayout>(ViewIds.nameEdt2layout).setEndIconDrawable(R.drawable.ic_lock)
            }
        }
        else {

            requireView().findViewById<TextInputLayout>(ViewIds.nameEdt2layout).visibility = View.GONE
        }

        if(resourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC2_EMAIL_ID_READ))) {

            requireView().findViewById<TextInputLayout>(ViewIds.ec2EmailEdtlayout).visibility = View.VISIBLE

            if (ProfileFragment.isNotEmpty(profileContact!!.ec2EmailId)) {

                requireView().findViewById<EditText>(ViewIds.ec2EmailEdt).setText(profileContact!!.ec2EmailId)
            }

            if (!resourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC2_EMAIL_ID_EDIT))) {

                requireView().findViewById<EditText>(ViewIds.ec2EmailEdt).isFocusable = false
                requireView().findViewById<TextInputLayout>(ViewIds.ec2EmailEdtlayout).setEndIconDrawable(R.drawable.ic_lock)
            }
        }
        else {

            requireView().findViewById<TextInputLayout>(ViewIds.ec2EmailEdtlayout).visibility = View.GONE
        }

        if(resourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC2_RELATION_READ))) {

            requireView().findViewById<TextInputLayout>(ViewIds.relationEdt2layout).visibility = View.VISIBLE

            if (ProfileFragment.isNotEmpty(profileContact!!.ec2Relationship)) {

                requireView().findViewById<EditText>(ViewIds.relationEdt2).setText(profileContact!!.ec2Relationship)
            }

            if (!resourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC2_RELATION_EDIT))) {

                requireView().findViewById<EditText>(ViewIds.relationEdt2).isFocusable = false
                requireView().findViewById<TextInputLayout>(ViewIds.relationEdt2layout).setEndIconDrawable(R.drawable.ic_lock)
            }

        }else{

            requireView().findViewById<TextInputLayout>(ViewIds.relationEdt2layout).visibility = View.GONE
        }

        if(resourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC2_MOBILE_PHONE_READ))) {

            requireView().findViewById<TextInputLayout>(ViewIds.mobileEdt2layout).visibility = View.VISIBLE

            if (ProfileFragment.isNotEmpty(profileContact!!.ec2MobilePhone)) {

                requireView().findViewById<EditText>(ViewIds.mobileEdt2).setText(profileContact!!.ec2MobilePhone)
            }

            if (!resourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC2_MOBILE_PHONE_EDIT))) {

                requireView().findViewById<EditText>(ViewIds.mobileEdt2).isFocusable = false
                requireView().findViewById<TextInputLayout>(ViewIds.mobileEdt2layout).setEndIconDrawable(R.drawable.ic_lock)
            }
        }
        else {

            requireView().findViewById<TextInputLayout>(ViewIds.mobileEdt2layout).visibility = View.GONE
        }

        if(resourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC2_WORK_PHONE_READ))) {

            requireView().findViewById<TextInputLayout>(ViewIds.officephoneEdt2layout).visibility = View.VISIBLE

            if (ProfileFragment.isNotEmpty(profileContact!!.ec2WorkPhone)) {

                requireView().findViewById<EditText>(ViewIds.officephoneEdt2).setText(profileContact!!.ec2WorkPhone)
            }

            if (!resourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC2_WORK_PHONE_EDIT))) {

                requireView().findViewById<EditText>(ViewIds.officephoneEdt2).isFocusable = false
                requireView().findViewById<TextInputLayout>(ViewIds.officephoneEdt2layout).setEndIconDrawable(R.drawable.ic_lock)
            }
        }
        else {

            requireView().findViewById<TextInputLayout>(ViewIds.officephoneEdt2layout).visibility = View.GONE
        }

        // Called last, after contact 2's simple fields. Its own try keeps an address failure from
        // undoing or skipping anything already bound.
        applyEc2AddressPermissions()
    }

    //call ec2 address permissions
    private fun applyEc2AddressPermissions() {

        // Mirrors contact 1's address block, for the EC2 permissions and views.
        try {
            val resourceControl = ResourceControl

            if(resourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC2_STREET_ADDR_READ))) {

                requireView().findViewById<LinearLayout>(ViewIds.ec2AdsLayout).visibility = View.VISIBLE

                if (ProfileFragment.isNotEmpty(profileContact!!.ec2StreetAdrs1)) {

                    requireView().findViewById<EditText>(ViewIds.strAddressEdt2).setText(profileContact!!.ec2StreetAdrs1)
                }

                if (ProfileFragment.isNotEmpty(profileContact!!.ec2StreetAdrs2)) {

                    requireView().findViewById<EditText>(ViewIds.strAddressEdt22).setText(profileContact!!.ec2StreetAdrs2)
                }

                if (ProfileFragment.isNotEmpty(profileContact!!.ec2City)) {

                    requireView().findViewById<EditText>(ViewIds.cityEdt2).setText(profileContact!!.ec2City)
                }

                if (ProfileFragment.isNotEmpty(profileContact!!.ec2ZipCd)) {

                    requireView().findViewById<EditText>(ViewIds.zipEdt2).setText(profileContact!!.ec2ZipCd)
                }

                // Same codeValue-to-description lookup as EC1. An unknown state code leaves the
                // field empty.
                if (ProfileFragment.isNotEmpty(profileContact!!.ec2StateCd)) {

                    val stateMap = CollectionUtils2.toMapByField(stateCodes, "codeValue")
                    // Example: a stored code "TX" reads stateMap["TX"] and writes that entry's
                    // codeDescription. A code absent from the list writes null, which clears the
                    // field.
                    val des = stateMap[profileContact!!.ec2StateCd]?.codeDescription
                    requireView().findViewById<EditText>(ViewIds.stateEdt2).setText(des)
                }

                if (ProfileFragment.isNotEmpty(profileContact!!.ec2CountryCd)) {

                    val countryMap = CollectionUtils2.toMapByField(countryCodes, "codeValue")

                    // Same US-to-USA key translation as contact 1; any other code is looked up as
                    // stored.
                    if(profileContact!!.ec2CountryCd == "US"){

                        requireView().findViewById<EditText>(ViewIds.countryEdt2).setText(countryMap["USA"]?.codeDescription)

                    }else{
                        requireView().findViewById<EditText>(ViewIds.countryEdt2).setText(countryMap[profileContact!!.ec2CountryCd]?.codeDescription)

                    }

                }

                //ec2 address permissions
                if (!resourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC2_STREET_ADDR_EDIT))) {

                    requireView().findViewById<EditText>(ViewIds.strAddressEdt2).isFocusable = false
                    requireView().findViewById<EditText>(ViewIds.strAddressEdt2).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_lock, 0)

                    requireView().findViewById<EditText>(ViewIds.strAddressEdt22).isFocusable = false
                    requireView().findViewById<EditText>(ViewIds.strAddressEdt22).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_lock, 0)

                    requireView().findViewById<EditText>(ViewIds.cityEdt2).isFocusable = false
                    requireView().findViewById<EditText>(ViewIds.cityEdt2).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_lock, 0)

                    requireView().findViewById<EditText>(ViewIds.zipEdt2).isFocusable = false
                    requireView().findViewById<EditText>(ViewIds.zipEdt2).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_lock, 0)

                    requireView().findViewById<EditText>(ViewIds.stateEdt2).isFocusable = false
                    requireView().findViewById<EditText>(ViewIds.stateEdt2).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_lock, 0)

                    requireView().findViewById<EditText>(ViewIds.countryEdt2).isFocusable = false
                    requireView().findViewById<EditText>(ViewIds.countryEdt2).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_lock, 0)
                }
                else {
                    // As for contact 1, the picker listener is attached only when address editing
                    // is allowed.
                    requireView().findViewById<EditText>(ViewIds.stateEdt2).setOnClickListener(pickerClickListener)
                    requireView().findViewById<EditText>(ViewIds.countryEdt2).setOnClickListener(pickerClickListener)
                }
            }
            else {

                requireView().findViewById<LinearLayout>(ViewIds.ec2AdsLayout).visibility = View.GONE
            }
        } catch (e: Exception) {
            // Logged and swallowed; the contact 2 address views keep whatever state was set before
            // the failure.
            AppLogger.error(TAG, e)
        }
    }

    //state and country click listener
    private val pickerClickListener = View.OnClickListener { view ->

        val textEdit = view as EditText
        // The cast relies on the listener being set only on the four state and country EditTexts.
        // As a property initializer, it already exists when onViewCreated attaches it.
        handlePickerClick(textEdit)
    }

    /**
     * Routes by view id: both state fields share one picker and both country fields share the
     * other; any other id does nothing.
     */
    private fun handlePickerClick(textEdit: EditText) {

        when (textEdit.id) {
            ViewIds.stateEdt1, ViewIds.stateEdt2 -> {
                showStatePicker(textEdit)
            }

            ViewIds.countryEdt1, ViewIds.countryEdt2 -> {
                showCountryPicker(textEdit)
            }
        }
    }

    private fun showStatePicker(textEdit: EditText) {

        try {

            // The dialog is shown with fragmentManager. If it is null, the !! below throws and the
            // catch logs it instead of showing the picker.
            val fm = fragmentManager
            val stateCodeMap = CollectionUtils2.toMapByField(stateCodes, "codeDescription")
            // The field holds a description, so the map is keyed by codeDescription to get the
            // code back. For example, text "Texas" yields that entry's codeValue as the
            // preselection, and an empty field preselects nothing. Text not found in the list
            // makes !! throw; the catch logs it and no dialog opens.
            val selectedValue = if (textEdit.text.toString().isEmpty()) "" else stateCodeMap[textEdit.text.toString()]!!.codeValue
            // StateDescriptionSetter is built around the tapped field, so each of the two state
            // fields gets its own callback target.
            val dialog: DialogFragment = RequestTypeDialog(getString(R.string.R_1000000002230), selectedValue, StateDescriptionSetter(textEdit))
            dialog.show(fm!!, TAG)


        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    private fun showCountryPicker(textEdit: EditText) {

        // Same description-to-code reverse lookup as showStatePicker, here over the country list;
        // an empty field preselects nothing.
        val countryMap = CollectionUtils2.toMapByField(countryCodes, "codeDescription")
        // This method has no try, so a failed !! here throws to its caller: the click listener or
        // the companion wrapper.
        val selectedValue = if (textEdit.text.toString().isEmpty()) "" else countryMap[textEdit.text.toString()]!!.codeValue
        val dialog = RequestTypeDialog(getString(R.string.R_1000000002239), selectedValue, CountryDescriptionSetter(textEdit))
        // isMandatory is set to false only for the country dialog; the state dialog keeps
        // RequestTypeDialog's default.
        dialog.isMandatory = false
        val fm = fragmentManager
        dialog.show(fm!!, TAG)
    }

    companion object {

        /**
         * Example: the tag is "$EmergencyContact1Fragment$", the simple class name wrapped in
         * dollar signs. It is used for logging and as the dialog tag.
         */
        private val TAG = "$" + EmergencyContact1Fragment::class.java.simpleName + "$"

        /**
         * These wrappers let code outside an instance reach the private picker methods, with the
         * fragment passed in explicitly.
         */
        fun showCountryPicker(fragment: EmergencyContact1Fragment, textEdit: EditText) {
            fragment.showCountryPicker(textEdit)
        }

        fun handlePickerClick(fragment: EmergencyContact1Fragment, textEdit: EditText) {
            fragment.handlePickerClick(textEdit)
        }

        /**
         * Sets stickyScrollEnabled and title directly on the new instance before it is attached.
         * onViewCreated reads the flag, so it has to be set here, before the view exists.
         */
        fun newInstance(title: String, stickyScrollEnabled: Boolean): EmergencyContact1Fragment {

            return EmergencyContact1Fragment().apply {
                this.stickyScrollEnabled = stickyScrollEnabled
                this.title = title
            }

        }
    }
}
