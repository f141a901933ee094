/*
 * onCreate shows one of two fragments and keeps it in `fragment`, which is the only state the
 * activity holds. A save builds one ESSUpdateContactInfo in two passes: it first copies every
 * field of the cached profile contact, then overwrites the fields on screen with their typed text.
 * State and country descriptions are turned into codes along the way. The record is then posted
 * through ProfileApi, and ProfileUpdateResponseHandler handles the reply. A save reads its text
 * from the fragment's view, so it needs onCreate to have run and the view to exist. Otherwise
 * every read gives null and only cached values are sent.
 */
package com.valmeza.android.rws.ess.profile

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.cache.GlobalPreferences
import app.ess.api.ProfileApi
import app.ess.base.BaseActivity
import app.ess.contact.BackPressListener
import app.ess.contact.ContactDetailsButtonListener
import app.ess.contact.ContactInfoFragment
import app.ess.contact.ContactProfileType
import app.ess.contact.EmergencyContact1Fragment
import app.ess.contact.ProfileUpdateResponseHandler
import app.ess.contact.StateDataListType
import app.ess.contact.StateDataListTypeToken2
import app.log.AppLogger
import app.network.ApiClient
import app.timecard.ui.CachedViewFragment
import app.ui.ids.ViewIds
import app.util.StringUtils
import app.util.collections.CollectionUtils2
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.model.ESSProfileContact
import com.valmeza.android.rws.ess.model.ESSStateData
import com.valmeza.android.rws.ess.model.ESSUpdateContactInfo

/**
 * Edits the associate's contact details (extra edit=true: ContactInfoFragment) or the two
 * emergency contacts (EmergencyContact1Fragment, scrolled to the second one with
 * isEC2Scroll=true). Save sends every contact field: those on screen as typed, the others as
 * cached under PROFILE_CONTACT; the profile reloads on result 8888.
 */
class ESSContactDetailsActivity : BaseActivity() {

    /**
     * saveContact checks the type of this fragment to decide which set of fields to read. It stays
     * null until onCreate sets it.
     */
    private var fragment: CachedViewFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_details)
        findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener(BackPressListener(this))
        val buttonListener = ContactDetailsButtonListener(this)
        findViewById<TextView>(ViewIds.tvContactSave).setOnClickListener(buttonListener)
        findViewById<TextView>(ViewIds.tvContactCancel).setOnClickListener(buttonListener)

        val title = getString(R.string.R_1000000002126)
        // A missing "edit" extra reads as false, so the emergency contact screen is the default. A
        // missing "isEC2Scroll" extra likewise leaves the view at the first contact.
        val shown = if (intent.getBooleanExtra("edit", false)) ContactInfoFragment.newInstance(title)
        else EmergencyContact1Fragment.newInstance(title, intent.getBooleanExtra("isEC2Scroll", false))
        fragment = shown
        findViewById<Toolbar>(ViewIds.toolbar).title = shown.title
        // Replace, not add: if the activity is recreated, any fragment restored into the container
        // is swapped out, so `fragment` always points at the one actually on screen.
        supportFragmentManager.beginTransaction().replace(ViewIds.container, shown).commit()
    }

    /**
     * Gives null when no fragment is set, when its view is not created yet, or when the id is not
     * in its layout, and each caller then keeps the cached value. A field the user emptied gives
     * "", not null, so an emptied field overwrites the cached value with "".
     */
    private fun text(id: Int): String? {
        return fragment?.view?.findViewById<EditText>(id)?.text?.toString()
    }

    /** The code of a description shown in a state or country field; an unknown text is kept as it is. */
    private fun code(codes: List<ESSStateData>?, description: String): String {
        // Empty text skips the lookup. Otherwise the description is looked up in the map built
        // from codes on the codeDescription field. For example, an entry with description
        // "Ontario" and value "ON" turns "Ontario" into "ON", while an unlisted "Ontaro" is sent
        // as "Ontaro".
        if (description.isEmpty()) return ""
        return CollectionUtils2.toMapByField(codes, "codeDescription")[description]?.codeValue ?: description
    }

    private fun saveContact() {
        try {
            // The `as` casts throw if the cache holds an object of another type, and the catch
            // below handles that. A cache with nothing stored gives null.
            val contact = GlobalPreferences.getInstance().getObject<Any>(ContactProfileType().type, "PROFILE_CONTACT") as ESSProfileContact?
            @Suppress("UNCHECKED_CAST")
            val stateCodes = GlobalPreferences.getInstance().getObject<Any>(StateDataListType().type, "STATE_CODE_LIST") as List<ESSStateData>?
            @Suppress("UNCHECKED_CAST")
            val countryCodes = GlobalPreferences.getInstance().getObject<Any>(StateDataListTypeToken2().type, "COUNTRY_CODE_DATA") as List<ESSStateData>?
            val info = ESSUpdateContactInfo()
            // With no cached contact, only the fields read from the screen below get values. The
            // half of the form not shown is then sent as ESSUpdateContactInfo's own defaults.
            if (contact != null) {
                info.personId = contact.personId.toString()
                info.mobileCarrier = contact.mobileCarrier
                info.homePhone = contact.homePhone
                info.workPhone = contact.workPhone
                info.mobilePhone = contact.mobilePhone
                info.emailId = contact.emailId
                info.altEmailId = contact.altEmailId
                info.imId = contact.imId
                info.commPref = contact.commPref
                info.altPhone = contact.altPhone
                info.streetAdrs1 = contact.streetAdrs1
                info.streetAdrs2 = contact.streetAdrs2
                info.city = contact.city
                info.stateCd = contact.stateCd
                info.zipCd = contact.zipCd
                info.countryCd = contact.countryCd
                info.ec1Name = contact.ec1Name
                info.ec1Relationship = contact.ec1Relationship
                info.ec1WorkPhone = contact.ec1WorkPhone
                info.ec1MobilePhone = contact.ec1MobilePhone
                info.ec1AltPhone = contact.ec1AltPhone
                info.ec1EmailId = contact.ec1EmailId
                info.ec1StreetAdrs1 = contact.ec1StreetAdrs1
                info.ec1StreetAdrs2 = contact.ec1StreetAdrs2
                info.ec1City = contact.ec1City
                info.ec1StateCd = contact.ec1StateCd
                info.ec1ZipCd = contact.ec1ZipCd
                info.ec1CountryCd = contact.ec1CountryCd
                info.ec2Name = contact.ec2Name
                info.ec2Relationship = contact.ec2Relationship
                info.ec2WorkPhone = contact.ec2WorkPhone
                info.ec2MobilePhone = contact.ec2MobilePhone
                info.ec2AltPhone = contact.ec2AltPhone
                info.ec2EmailId = contact.ec2EmailId
                info.ec2StreetAdrs1 = contact.ec2StreetAdrs1
                info.ec2StreetAdrs2 = contact.ec2StreetAdrs2
                info.ec2City = contact.ec2City
                info.ec2StateCd = contact.ec2StateCd
                info.ec2ZipCd = contact.ec2ZipCd
                info.ec2CountryCd = contact.ec2CountryCd
            }
            // Any fragment that is not ContactInfoFragment, a null fragment included, takes the
            // emergency contact branch. With a null fragment every read gives null, so nothing is
            // overwritten.
            if (fragment is ContactInfoFragment) {
                text(ViewIds.mobileCarrierEdt)?.let { info.mobileCarrier = it }
                text(ViewIds.homeEdt)?.let { info.homePhone = it }
                text(ViewIds.phoneEdt)?.let { info.workPhone = it }
                text(ViewIds.mobileEdt)?.let { info.mobilePhone = it }
                text(ViewIds.emaillEdt)?.let { info.emailId = it }
                text(ViewIds.strAddress1Edtt)?.let { info.streetAdrs1 = it }
                text(ViewIds.strAddress2Edtt)?.let { info.streetAdrs2 = it }
                text(ViewIds.cityEdt)?.let { info.city = it }
                // The state field shows a description, and code() turns it into the code that is
                // sent.
                text(ViewIds.stateEdt)?.let { info.stateCd = code(stateCodes, it) }
                text(ViewIds.countryEdtt)?.let { info.countryCd = code(countryCodes, it) }
                text(ViewIds.zipCdEdt)?.let { info.zipCd = it }
            } else {
                // Both emergency contacts are read in one pass, because EmergencyContact1Fragment
                // holds the fields for both.
                text(ViewIds.nameEdt1)?.let { info.ec1Name = it }
                text(ViewIds.relationEdt1)?.let { info.ec1Relationship = it }
                text(ViewIds.ec1EmailEdt)?.let { info.ec1EmailId = it }
                text(ViewIds.officephoneEdt1)?.let { info.ec1WorkPhone = it }
                text(ViewIds.mobileEdt1)?.let { info.ec1MobilePhone = it }
                text(ViewIds.strAddressEdt1)?.let { info.ec1StreetAdrs1 = it }
                text(ViewIds.strAddressEdt12)?.let { info.ec1StreetAdrs2 = it }
                text(ViewIds.cityEdt1)?.let { info.ec1City = it }
                text(ViewIds.stateEdt1)?.let { info.ec1StateCd = code(stateCodes, it) }
                text(ViewIds.countryEdt1)?.let { info.ec1CountryCd = code(countryCodes, it) }
                text(ViewIds.zipEdt1)?.let { info.ec1ZipCd = it }
                text(ViewIds.nameEdt2)?.let { info.ec2Name = it }
                text(ViewIds.relationEdt2)?.let { info.ec2Relationship = it }
                text(ViewIds.ec2EmailEdt)?.let { info.ec2EmailId = it }
                text(ViewIds.officephoneEdt2)?.let { info.ec2WorkPhone = it }
                text(ViewIds.mobileEdt2)?.let { info.ec2MobilePhone = it }
                text(ViewIds.strAddressEdt2)?.let { info.ec2StreetAdrs1 = it }
                text(ViewIds.strAddressEdt22)?.let { info.ec2StreetAdrs2 = it }
                text(ViewIds.cityEdt2)?.let { info.ec2City = it }
                text(ViewIds.stateEdt2)?.let { info.ec2StateCd = code(stateCodes, it) }
                text(ViewIds.countryEdt2)?.let { info.ec2CountryCd = code(countryCodes, it) }
                text(ViewIds.zipEdt2)?.let { info.ec2ZipCd = it }
            }
            // The call is enqueued, so saveContact returns at once and the reply arrives later in
            // ProfileUpdateResponseHandler.
            startProgressBar()
            ApiClient.createService(ProfileApi::class.java).updateContactInfo(info)
                .enqueue(ProfileUpdateResponseHandler(this, this))
        } catch (e: Exception) {
            // A failure anywhere in building or sending the record ends up here. It is only
            // logged, and stopping the progress bar covers the case where it was already started.
            stopProgressBar()
            AppLogger.error(TAG, e)
        }
    }

    companion object {
        @JvmField
        val TAG: String = StringUtils.buildTag(ESSContactDetailsActivity::class.java, StringUtils.newBuilder("$"), "$")

        /**
         * Lets code outside the class start the save while the instance method stays private.
         */
        fun saveContact(activity: ESSContactDetailsActivity) {
            activity.saveContact()
        }
    }
}
