/*
 * Shows the associate's profile screen and handles changes to the profile photo. Cached objects
 * are read from GlobalPreferences when the fragment is constructed. onViewCreated wires the
 * toolbar, the clickable rows and pull-to-refresh, then calls loadUnitData, which enqueues a
 * profile request with a handler that is given this fragment. The companion functions, such as
 * setVisibilityConfig and populateDetailsFor, let code outside the class set private state and
 * fill the screen, and populateDetails hides every row whose ResourceControl read permission is
 * missing. A chosen photo goes from onPhotoSelected to a crop activity under request code 203, and
 * onActivityResult uploads the cropped JPEG; other child results either reload the profile or copy
 * notification settings straight into the view.
 */
package app.ess.contact

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ess.api.ProfileApi
import app.ess.base.ProgressFragment
import app.ui.common.CircleIconLoader
import app.ui.common.ProfilePicUtils
import app.ui.common.ResourceControl
import app.cache.GlobalPreferences
import app.log.AppLogger
import app.network.ApiClient
import app.ui.ids.ViewIds
import app.calendar.ui.AppUtils
import app.calendar.ui.DatePatterns
import app.util.collections.CollectionUtils2
import app.timecard.ui.DateUtils
import app.util.time.TimeFormatter
import app.util.StringUtils
import com.valmeza.android.account.managers.validators.AppLevelPreferencesManager
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSCertifications
import com.valmeza.android.rws.ess.model.ESSDepartment
import com.valmeza.android.rws.ess.model.ESSNotificationMuteObject
import com.valmeza.android.rws.ess.model.ESSProfileContact
import com.valmeza.android.rws.ess.model.ESSProfilePostData
import com.valmeza.android.rws.ess.model.ESSStaffGroupData
import com.valmeza.android.rws.ess.model.ESSStateData
import com.valmeza.android.rws.ess.schedule.model.ESSUnitContactInfoDetailData
import com.reflexisinc.reflexisess43.R
import com.theartofdev.edmodo.cropper.CropImageActivity
import com.theartofdev.edmodo.cropper.CropImageOptions
import com.theartofdev.edmodo.cropper.CropImageView
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Registered as the photo dialog's PhotoSelectionListener, so a picked photo arrives in
 * onPhotoSelected and a cancellation arrives in onPhotoCancelled.
 */
class ProfileFragment : ProgressFragment(), EditProfilePhotoDialog.PhotoSelectionListener {

    /**
     * Maps a department id to its ESSDepartment, and populateDetails shows the deptName found
     * under homeDeptId. init replaces this empty map with the cached "DEPARTMENT_MAP", and an id
     * missing from it leaves the department text empty.
     */
    private var departmentMap: Map<String, ESSDepartment> = LinkedHashMap()
    /**
     * Maps a staff group id to its ESSStaffGroupData; populateDetails shows the name found under
     * primaryStaffGroupId.
     */
    private var staffGroupMap: Map<String, ESSStaffGroupData> = LinkedHashMap()
    /**
     * Maps a certification award type, as text, to the label shown in the skills row. It is
     * nullable because the cached "CERTIFICATIONS_MAP" entry may be absent.
     */
    private var certificationMap: Map<String, String>? = LinkedHashMap()
    /**
     * A three-level flag map that populateDetails reads for the weekly and daily contract-hours
     * rows. It stays empty until setVisibilityConfig supplies one, and an empty map hides both
     * rows.
     */
    private var visibilityConfig: Map<String, Map<String, Map<String, Boolean>>> = LinkedHashMap()
    /**
     * Written only through the companion setUnitId.
     */
    internal var unitId: String? = ""
    /**
     * loadProfileImage sets this to "M" or "F" whenever a default drawable is shown instead of a
     * downloaded picture. It is internal, so code in the same module can read which default is on
     * screen.
     */
    internal var genderCode = ""
    var dataLoaded = false
    private var isProfileUpdated = false
    /**
     * A single handle on the preference cache, used by the first three lookups in init; the other
     * methods call GlobalPreferences.getInstance() again.
     */
    private val globalData = GlobalPreferences.getInstance()

    /**
     * This one listener instance, which is given this fragment, is attached to all seven clickable
     * views in onViewCreated.
     */
    private val clickListener = ProfileClickListener(this)

    /**
     * Unit contact details cached under "UNIT_CONTACT_INFO_DETAILS". Only unitCompleteAddress is
     * used, for the profile address line, and a null object leaves that line empty.
     */
    private var unitContactInfo: ESSUnitContactInfoDetailData?

    private var basicDetails: ESSAssociateBasicDetails?

    private var productFeatures: Map<String, String>?

    init {
        // Runs when the fragment object is constructed, before any view exists, so these fields
        // hold the cache contents of that moment; later cache writes are not reread here. The
        // first two casts are non-null, so "DEPARTMENT_MAP" and "STAFF_GROUP_MAP" must already be
        // cached or construction throws.
        @Suppress("UNCHECKED_CAST")
        departmentMap = globalData.getObject(
            DepartmentMapType().type, "DEPARTMENT_MAP"
        ) as Map<String, ESSDepartment>
        @Suppress("UNCHECKED_CAST")
        staffGroupMap = globalData.getObject(StaffGroupMapType().type, "STAFF_GROUP_MAP") as Map<String, ESSStaffGroupData>
        // The lookups from here on use nullable casts, so a missing entry leaves the field null.
        // basicDetails and productFeatures are later dereferenced with !! in onViewCreated, so
        // those two entries must exist by then.
        @Suppress("UNCHECKED_CAST")
        certificationMap = globalData.getObject(StringMapType().type, "CERTIFICATIONS_MAP") as Map<String, String>?
        unitContactInfo = GlobalPreferences.getInstance().getObject(UnitContactInfoType().type, "UNIT_CONTACT_INFO_DETAILS") as ESSUnitContactInfoDetailData?
        @Suppress("UNUSED_VARIABLE")
        val muteObject = GlobalPreferences.getInstance().getObject(NotificationMuteObjectType().type, "MUTE_PUSH_NOTIFICATION_CONFIG") as ESSNotificationMuteObject?
        basicDetails = GlobalPreferences.getInstance().getObject(AssociateBasicDetailsType().type, "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?
        @Suppress("UNCHECKED_CAST")
        productFeatures = GlobalPreferences.getInstance().getObject(StringMapType().type, "PRODUCT_FEATURES") as Map<String, String>?
    }

    /**
     * Inflates the layout without attaching it to the container, because the fragment manager adds
     * the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Receives the answer to the camera and storage request that onViewCreated makes with request
     * code 1. Grant results follow the order of the requested array, so index 0 is CAMERA and
     * index 1 is WRITE_EXTERNAL_STORAGE. If either is refused, the base class's showMessage
     * reports it.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        when (requestCode) {
            // Requires at least two results; an interrupted request can return empty arrays, and
            // then no message is shown.
            1 -> if (requestCode == 1 && grantResults.size > 1) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    showMessage(false, getString(R.string.R_1000000002357))
                }
            }
        }
    }

    /**
     * Runs after onCreateView. It sets up the toolbar, shows or hides rows by permission, attaches
     * the listeners, may ask for camera and storage access, and then starts the profile load and
     * registers pull-to-refresh.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener(ProfileNavClickListener(this))

        // Toolbar menu clicks go to an EmailMenuItemListener that is given this fragment.
        requireView().findViewById<Toolbar>(ViewIds.toolbar).setOnMenuItemClickListener(EmailMenuItemListener(this)::onMenuItemClick)

        // The email-pass item shows only when the cached product features map
        // "ENABLE_WALLET_PASS_CLOCK" to exactly "Y"; "N", "y" or a missing key hide it.
        // productFeatures must be non-null here.
        requireView().findViewById<Toolbar>(ViewIds.toolbar).menu.findItem(R.id.action_email_my_pass).isVisible =
            productFeatures!!.containsKey("ENABLE_WALLET_PASS_CLOCK") && productFeatures?.get("ENABLE_WALLET_PASS_CLOCK") == "Y"

        // The manager and contract-hours rows each depend on their own read permission. GONE
        // removes the row from the layout, so it takes no space.
        if (ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_MANAGER_READ))) {
            requireView().findViewById<LinearLayout>(ViewIds.managerIdLayout).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(ViewIds.managerIdLayout).visibility = View.GONE
        }
        if (ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_CNTR_HRS_READ))) {
            requireView().findViewById<LinearLayout>(ViewIds.contractHoursLayout).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(ViewIds.contractHoursLayout).visibility = View.GONE
        }
        // All seven clickable views share clickListener.
        requireView().findViewById<TableRow>(ViewIds.changeProfileImageView).setOnClickListener(clickListener)
        requireView().findViewById<TextView>(ViewIds.editContactTv).setOnClickListener(clickListener)
        requireView().findViewById<TextView>(ViewIds.emergencyContactTv1).setOnClickListener(clickListener)
        requireView().findViewById<TextView>(ViewIds.emergencyContactTv2).setOnClickListener(clickListener)
        requireView().findViewById<TextView>(ViewIds.editNotificationsTv).setOnClickListener(clickListener)
        requireView().findViewById<TextView>(ViewIds.editPreferencesTv).setOnClickListener(clickListener)
        requireView().findViewById<ImageView>(ViewIds.profileImageView).setOnClickListener(clickListener)
        // Without profile edit permission the four edit links are hidden, while editPreferencesTv
        // and the profile image stay visible and keep their listeners.
        if (!ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_PROFILE_EDIT))) {
            requireView().findViewById<TextView>(ViewIds.editContactTv).visibility = View.GONE
            requireView().findViewById<TextView>(ViewIds.editNotificationsTv).visibility = View.GONE
            requireView().findViewById<TextView>(ViewIds.emergencyContactTv1).visibility = View.GONE
            requireView().findViewById<TextView>(ViewIds.emergencyContactTv2).visibility = View.GONE
        }
        // With image edit permission the change-photo row is shown. If either camera or storage
        // access is missing, both are requested together with code 1, so
        // onRequestPermissionsResult can check both answers.
        if (ResourceControl.isAllowed(getString(R.string.ALLOW_PROFILE_IMAGE_EDIT))) {
            requireView().findViewById<TableRow>(ViewIds.changeProfileImageView).visibility = View.VISIBLE
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager
                    .PERMISSION_GRANTED
            ) {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    1
                )
            }
        } else {
            requireView().findViewById<TableRow>(ViewIds.changeProfileImageView).visibility = View.GONE
        }

        // The pulse row appears only when AppUtils.isAppVersionSupported returns true. Its hint
        // comes from the app-level preference "appN_512", which is built here by concatenation.
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to "MyWork".
        if (AppUtils.isAppVersionSupported(requireContext())) {
            val constValue = AppLevelPreferencesManager.getInstance().getString("appN_" + 512)
            requireView().findViewById<TextView>(ViewIds.associateOptForPulseTvHint).text = if (TextUtils.isEmpty(constValue)) "MyWork" else constValue
            requireView().findViewById<LinearLayout>(ViewIds.llPulse).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(ViewIds.llPulse).visibility = View.GONE
        }


        // Starts the first server load with the cached home unit id; basicDetails must have been
        // cached before the fragment was created.
        loadUnitData(basicDetails!!.homeUnitId)

        // Pull-to-refresh is handled by a ProfileRefreshListener that is given this fragment.
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout)
            .setOnRefreshListener(ProfileRefreshListener(this))
    }

    /**
     * Called when the photo dialog reports a cancellation. The picture URL is cleared both on the
     * in-memory basicDetails and in the cached copy. The large and small pictures are then
     * reloaded from the empty URL, and the profile is fetched again from the server.
     */
    override fun onPhotoCancelled() {
        //clear profile image
        basicDetails!!.profileImageURL = ""
        GlobalPreferences.getInstance().putObject(BasicDetailsSaveType().type, "ASSOCIATE_BASIC_DETAIL", basicDetails!!)
        // Rereads the entry just written and saves it back with the URL cleared once more, so the
        // cached value ends with an empty URL. tempDetails!! requires the reread to find the
        // entry.
        val tempDetails = GlobalPreferences.getInstance().getObject(BasicDetailsReadType().type, "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?
        tempDetails?.profileImageURL = ""
        GlobalPreferences.getInstance().putObject(BasicDetailsWriteType().type, "ASSOCIATE_BASIC_DETAIL", tempDetails!!)
        ProfilePicUtils.loadProfilePic(
            requireView().findViewById<ImageView>(ViewIds.profileImageView), requireContext(),
            this.basicDetails!!.profileImageURL!!
        )
        // loadSmallProfilePic gets the updated basicDetails together with this fragment.
        ProfilePicUtils.loadSmallProfilePic(basicDetails, this)
        loadUnitData(basicDetails!!.homeUnitId)
    }

    /**
     * Sends one profile-details request for locationId and returns at once; the result arrives
     * later in a ProfileLoadResponseHandler that is given this fragment. An exception while
     * building or enqueuing the call is logged and not rethrown.
     */
    private fun loadUnitData(locationId: String) {
        try {
            startProgressBar()
            val data = ESSProfilePostData(true, true, true, locationId)
            ApiClient.createService(ProfileApi::class.java).getProfileDetails(data)
                .enqueue(ProfileLoadResponseHandler(this, this))
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Passes its argument unchanged to ProfileApi.emailMyMobilePass, and the response goes to
     * MetaDataSaveResponseHandler. The companion sendEmail calls it with an email address.
     */
    @Suppress("SameParameterValue")
    private fun fetchProfile(profileImageId: String) {
        try {
            startProgressBar()
            val getProfileApi = ApiClient.createService(ProfileApi::class.java)
            val response = getProfileApi.emailMyMobilePass(profileImageId)
            val serviceCallback = MetaDataSaveResponseHandler(this, this)
            response.enqueue(serviceCallback)
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Stores the picked file for onActivityResult, then starts CropImageActivity with request code
     * 203. The source Uri and the options travel inside a Bundle stored under
     * "CROP_IMAGE_EXTRA_BUNDLE", and the crop activity looks them up by these key names.
     */
    override fun onPhotoSelected(fileUri: Uri, file: File) {
        this.imageFile = file
        val options = CropImageOptions()
        options.guidelines = CropImageView.Guidelines.ON
        // The oval shape only changes the crop overlay; the cropped bitmap is still the rectangle
        // that encloses the oval.
        options.cropShape = CropImageView.CropShape.OVAL
        options.activityTitle = getString(R.string.R_1000000002798)
        options.allowRotation = true
        options.allowFlipping = false
        options.fixAspectRatio = true
        // A padding ratio of 0 makes the first crop window reach the image edges instead of
        // starting inset.
        options.initialCropWindowPaddingRatio = 0.0f
        // 5:5 is a 1:1 ratio, so with fixAspectRatio set the crop frame stays square.
        options.aspectRatioX = 5
        options.aspectRatioY = 5
        options.fixAspectRatio = true
        options.cropMenuCropButtonTitle = getString(R.string.R_1000000002799)
        options.outputRequestWidth = 400
        options.outputRequestHeight = 400
        // RESIZE_INSIDE scales the result down, keeping its ratio, until it fits in 400 by 400. A
        // 1200 by 1200 crop becomes 400 by 400, while a 300 by 300 crop is left as it is.
        options.outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE
        val cropContext = context!!
        // validate checks the option values and throws IllegalArgumentException for invalid ones
        // before the intent is built. context!! requires the fragment to still be attached.
        options.validate()
        val cropIntent = Intent()
        cropIntent.setClass(cropContext, CropImageActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", fileUri)
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options)
        cropIntent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
        startActivityForResult(cropIntent, 203)
    }

    /**
     * Chooses between a default drawable and the stored picture. A null or empty profileImageURL
     * shows the male or female default according to genderCd and records that choice in
     * genderCode. Otherwise CircleIconLoader loads the URL into the same ImageView.
     */
    private fun loadProfileImage(essAssociateBasicDetails: ESSAssociateBasicDetails) {
        if (essAssociateBasicDetails.profileImageURL == null || essAssociateBasicDetails.profileImageURL!!
                .isEmpty()
        ) {
            if ("M" == essAssociateBasicDetails.genderCd) {
                genderCode = "M"
                requireView().findViewById<ImageView>(ViewIds.profileImageView).adjustViewBounds = false
                requireView().findViewById<ImageView>(ViewIds.profileImageView).setImageResource(R.drawable.ess_default_profile_male)
            } else if ("F" == essAssociateBasicDetails.genderCd) {
                genderCode = "F"
                requireView().findViewById<ImageView>(ViewIds.profileImageView).adjustViewBounds = false
                requireView().findViewById<ImageView>(ViewIds.profileImageView).setImageResource(R.drawable.ess_default_profile_female)
            } else {
                genderCode = "M"
                requireView().findViewById<ImageView>(ViewIds.profileImageView).adjustViewBounds = false
                requireView().findViewById<ImageView>(ViewIds.profileImageView).setImageResource(R.drawable.ess_default_profile_male)
            }
        } else {
            CircleIconLoader.loadIntoView(
                requireActivity(), essAssociateBasicDetails.profileImageURL ?: "",
                requireView().findViewById(ViewIds.profileImageView)
            )
        }
    }

    /**
     * Fills every section of the profile from the given details: a row is filled when its
     * ResourceControl read permission is granted, and its container is set to GONE otherwise. The
     * whole body runs inside one try. The first exception, such as a failed cast of a cached
     * object or a missing view, stops the filling at that point, and rows after it keep their
     * earlier text and visibility while the error is only logged.
     */
    @SuppressLint("SetTextI18n")
    private fun populateDetails(essAssociateBasicDetails: ESSAssociateBasicDetails) {
        try {
            if (ResourceControl.isAllowed(getString(R.string.ALLOW_PROFILE_IMAGE_READ))) {
                loadProfileImage(essAssociateBasicDetails)
            }
            // Both casts are non-null, so "PROFILE_CONTACT" and "STATE_CODE_LIST" must be cached
            // or the method stops here.
            @Suppress("UNCHECKED_CAST") val contact = GlobalPreferences.getInstance().getObject(ContactProfileTypeToken2().type, "PROFILE_CONTACT") as ESSProfileContact
            @Suppress("UNCHECKED_CAST") val stateList = GlobalPreferences.getInstance().getObject(StateDataListTypeToken4().type, "STATE_CODE_LIST") as List<ESSStateData>
            requireView().findViewById<TextView>(ViewIds.associateId).text = essAssociateBasicDetails.employeeId
            requireView().findViewById<TextView>(ViewIds.profileAssociateNameTv).text = essAssociateBasicDetails.displayName
            // A missing manager profile or user name shows an empty string.
            requireView().findViewById<TextView>(ViewIds.managerId).text =
                essAssociateBasicDetails.managerProfile?.userName ?: ""
            requireView().findViewById<TextView>(ViewIds.profileUnitIdTv).text = essAssociateBasicDetails.homeUnitId
            requireView().findViewById<TextView>(ViewIds.profileAddressTv).text =
                unitContactInfo?.unitCompleteAddress ?: ""
            // The preference line shows its label followed by today's date in the monthDayYear
            // pattern; it is not a stored date.
            requireView().findViewById<TextView>(ViewIds.preferenceTv).text = """${getString(R.string.R_1000000002770)} ${
                DateUtils.formatDate(
                    Date(),
                    DatePatterns.ACCESSOR.monthDayYear
                )
            }"""
            // When no mute setting is cached, a muted default with start 1320 and end 420 is
            // created and saved under the same key, so later reads find it.
            var muteObject = GlobalPreferences.getInstance().getObject(NotificationMuteTypeToken2().type, "MUTE_PUSH_NOTIFICATION_CONFIG") as ESSNotificationMuteObject?
            if (muteObject == null) {
                muteObject = ESSNotificationMuteObject()
                muteObject.isNotificationMuted = true
                muteObject.muteStartTime = 1320
                muteObject.muteEndTime = 420
                GlobalPreferences.getInstance().putObject(MuteConfigReadType().type, "MUTE_PUSH_NOTIFICATION_CONFIG", muteObject)
            }
            // Shows the mute window as "start - end", with each value formatted by the timeOnly
            // pattern. An unmuted setting hides the whole row.
            if (muteObject.isNotificationMuted) {
                requireView().findViewById<LinearLayout>(ViewIds.notifLayout).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.associateMuteForNotificationsTv).text =
                    TimeFormatter.format(muteObject.muteStartTime, DatePatterns.ACCESSOR.timeOnly).toString() + " - " +
                        TimeFormatter.format(
                            muteObject.muteEndTime, DatePatterns.ACCESSOR.timeOnly
                        ).toString()
            } else {
                requireView().findViewById<LinearLayout>(ViewIds.notifLayout).visibility = View.GONE
            }
            val dob = requireView().findViewById<TextView>(ViewIds.birthDate)
            if (ResourceControl.isAllowed(getString(R.string.ALLOW_DATE_OF_BIRTH_READ))) {
                // Dates arrive as yyyyMMdd text and are reformatted, so "19900415" is shown in the
                // monthDayYear pattern. Without the permission the birth-date row is hidden and
                // the text view is not touched.
                if (essAssociateBasicDetails.dateOfBirth.toString().isNotEmpty()) {
                    val str = DateUtils.formatDate(
                        essAssociateBasicDetails.dateOfBirth.toString(), "yyyyMMdd", DatePatterns.ACCESSOR
                            .monthDayYear
                    )
                    dob.text = str
                } else {
                    dob.text = ""
                }
            } else {
                requireView().findViewById<LinearLayout>(ViewIds.dateofBirthLayout).visibility = View.GONE
            }
            // The hire date has no permission check, so it is always shown, reformatted the same
            // way.
            if (isNotEmpty(essAssociateBasicDetails.dateOfHire.toString())) {
                val hireDate = DateUtils.formatDate(
                    essAssociateBasicDetails.dateOfHire.toString(), "yyyyMMdd", DatePatterns.ACCESSOR.monthDayYear
                )
                requireView().findViewById<TextView>(ViewIds.hireDate).text = hireDate
            } else {
                requireView().findViewById<TextView>(ViewIds.hireDate).text = ""
            }
            if (ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_DEPARTMENT_READ))) {
                // An unknown department id yields null, which the TextView shows as empty text.
                requireView().findViewById<TextView>(ViewIds.associateDeptTv).text = departmentMap[essAssociateBasicDetails.homeDeptId]?.deptName
            } else {
                requireView().findViewById<LinearLayout>(ViewIds.profileDepartmentLayout).visibility = View.GONE
            }
            if (ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_STAFF_GRP_READ))) {
                requireView().findViewById<TextView>(ViewIds.associateRoleTv).text =
                    staffGroupMap[essAssociateBasicDetails.primaryStaffGroupId]?.name
            } else {
                requireView().findViewById<LinearLayout>(ViewIds.profileStaffGrpLayout).visibility = View.GONE
            }
            // Joins the label of each certification with the platform line separator, which goes
            // before every entry except the first. Award types 1 and 2 become the labels stored
            // under "1" and "2" on separate lines, and an empty list gives an empty row.
            if (ResourceControl.isAllowed(getString(R.string.ALLOW_CERTIFICATIONS_READ))) {
                val certifications = StringBuilder()
                for (i in 0 until essAssociateBasicDetails.certifications.size) {
                    if (i != 0) {
                        certifications.append(System.getProperty("line.separator"))
                    }
                    // Each list element is cast to ESSCertifications to read its awardType, whose
                    // string form is the map key.
                    val cert = essAssociateBasicDetails.certifications[i] as ESSCertifications
                    certifications.append(certificationMap?.get(cert.awardType.toString()))
                }
                requireView().findViewById<TextView>(ViewIds.associateSkillAndCertTv).text = certifications.toString()
            } else {
                requireView().findViewById<LinearLayout>(ViewIds.profileSkillsLayout).visibility = View.GONE
            }
            // The contract-hours flags live three levels deep in visibilityConfig, the profile
            // context's uicMap; any missing level yields false and the row is hidden.
            val weekHours = visibilityConfig["RWS_STF_EMPLOCK_EDIT|D|DISPLAY_CONFIG_VISIBILITY"]?.get("CONTRACT_HOURS")?.get("WEEKLY_HRS") ?: false
            // The weekly row reads "min unit - max unit": each formatted hour string is followed
            // by the same resource label, lowercased in the default locale. With min "20" and max
            // "40" it reads "20 x - 40 x", where x is that label.
            if (weekHours) {
                val minWorkHours = essAssociateBasicDetails.formattedMinNormalHours
                val maxWorkHours = essAssociateBasicDetails.formattedMaxNormalHours
                val weeklyHours = minWorkHours + " " + getString(R.string.R_1000000002468)
                    .lowercase(Locale.getDefault()) + " - " + maxWorkHours +
                        " " + getString(R.string.R_1000000002468).lowercase(
                    Locale.getDefault()
                )
                requireView().findViewById<TextView>(ViewIds.weeklyHoursTv).text = weeklyHours
            } else {
                requireView().findViewById<LinearLayout>(ViewIds.weeklyHoursLayout).visibility = View.GONE
            }
            // The daily row follows the DAILY_HRS path of the same map and builds the same text
            // from minDailyHours and maxDailyHours.
            val dailyHours = visibilityConfig["RWS_STF_EMPLOCK_EDIT|D|DISPLAY_CONFIG_VISIBILITY"]?.get("CONTRACT_HOURS")?.get("DAILY_HRS") ?: false
            if (dailyHours) {
                val minWorkHours = essAssociateBasicDetails.minDailyHours
                val maxWorkHours = essAssociateBasicDetails.maxDailyHours
                val weeklyHours = minWorkHours.toString() + " " + getString(R.string.R_1000000002468)
                    .lowercase(Locale.getDefault()) + " - " + maxWorkHours +
                        " " + getString(R.string.R_1000000002468).lowercase(
                    Locale.getDefault()
                )
                requireView().findViewById<TextView>(ViewIds.dailyHoursTv).text = weeklyHours
            } else {
                requireView().findViewById<LinearLayout>(ViewIds.dailyHoursProfileLayout).visibility = View.GONE
            }

            // Counts of 0 and 1 (and any negative count) use the first label as stored, and any
            // larger count uses the other label lowercased. 5 days gives "5 " followed by that
            // lowercased label.
            if (essAssociateBasicDetails.maxWorkingDays <= 1) {
                requireView().findViewById<TextView>(ViewIds.maxDaysPerWeekTv).text =
                    essAssociateBasicDetails.maxWorkingDays.toString() + " " + getString(R.string.R_1000000002285)
            } else {
                requireView().findViewById<TextView>(ViewIds.maxDaysPerWeekTv).text =
                    essAssociateBasicDetails.maxWorkingDays.toString() + " " + getString(R.string.R_1000000002425).lowercase(
                        Locale.getDefault()
                    )
            }

            // The contact section disappears only when all five contact read permissions are
            // missing; any one of them keeps it visible.
            if (!ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_WORK_PHONE_READ))
                && !ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_EMAIL_ID_READ))
                && !ResourceControl.isAllowed(getString(R.string.ALLOW_MOBILE_CARRIER_READ))
                && !ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_MOBILE_PHONE_READ))
                && !ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_STREET_ADDR_READ))
            ) {
                requireView().findViewById<LinearLayout>(ViewIds.essContactLayout).visibility = View.GONE
            }
            // Each emergency contact section follows the same rule with its own five permissions.
            if (!ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC1_NAME_READ))
                && !ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC1_EMAIL_ID_READ))
                && !ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC1_WORK_PHONE_READ))
                && !ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC1_MOBILE_PHONE_READ))
                && !ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC1_STREET_ADDR_READ))
            ) {
                requireView().findViewById<LinearLayout>(ViewIds.ec1Layout).visibility = View.GONE
            }
            if (!ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC2_NAME_READ))
                && !ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC2_EMAIL_ID_READ))
                && !ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC2_WORK_PHONE_READ))
                && !ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC2_MOBILE_PHONE_READ))
                && !ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC2_STREET_ADDR_READ))
            ) {
                requireView().findViewById<LinearLayout>(ViewIds.ec2Layout).visibility = View.GONE
            }

            // Street lines need the street-address permission, while city, state, country and zip
            // are added whenever they are non-empty. Every part except the zip ends in ", ", and
            // the parts join in the order street 1, street 2, city, state, country, zip.
            @Suppress("LocalVariableName") val STREET_ADDR_1 = if (ResourceControl.isAllowed(
                    getString(R.string.ALLOW_ESS_STREET_ADDR_READ)
                ) && isNotEmpty(
                    essAssociateBasicDetails
                        .streetAddress1
                )
            ) essAssociateBasicDetails.streetAddress1 + ", " else ""
            @Suppress("LocalVariableName") val STREET_ADDR_2 = if (ResourceControl.isAllowed(
                    getString(R.string.ALLOW_ESS_STREET_ADDR_READ)
                )
                && !essAssociateBasicDetails.streetAddress2.isEmpty()
            ) essAssociateBasicDetails.streetAddress2 +
                    ", " else ""
            val city = if (isNotEmpty(essAssociateBasicDetails.city)) essAssociateBasicDetails.city + ", " else ""
            val zipCode = if (isNotEmpty(essAssociateBasicDetails.zipCd)) essAssociateBasicDetails.zipCd else ""
            val state = if (isNotEmpty(essAssociateBasicDetails.stateCd)) {
                // Builds a map from codeValue to ESSStateData and shows the codeDescription for
                // stateCd. A code absent from the cached list makes the cast of null fail, which
                // ends populateDetails through the catch.
                val stateMap = CollectionUtils2.toMapByField(stateList, "codeValue")
                (stateMap[essAssociateBasicDetails.stateCd] as ESSStateData).codeDescription + ", "
            } else ""
            val country = if (isNotEmpty(essAssociateBasicDetails.countryCd)) essAssociateBasicDetails.countryCd + ", " else ""
            // Without the permission the address row is hidden, but the text below is still built
            // and set.
            if (!ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_STREET_ADDR_READ))) {
                requireView().findViewById<LinearLayout>(ViewIds.contactAddressLayout).visibility = View.GONE
            }
            val address = STREET_ADDR_1 + STREET_ADDR_2 + city + state + country + zipCode
            if (isNotEmpty(address)) {
                // a trailing comma (every part ends in ", ") is replaced with a space
                if (address.trimEnd().last() == ',') {
                    // lastIndexOf on the untrimmed string finds the same comma, because only a
                    // space follows it. For "Springfield, US, " the final comma becomes a space,
                    // giving "Springfield, US  ". When a zip ends the address, nothing is
                    // replaced.
                    val lastIndex = address.lastIndexOf(",")
                    val cArray = address.toCharArray()
                    cArray[lastIndex] = ' '
                    val fixedAddress = String(cArray)
                    requireView().findViewById<TextView>(ViewIds.contactAddressTv).text = fixedAddress
                } else {
                    requireView().findViewById<TextView>(ViewIds.contactAddressTv).text = address
                }
            }
            if (ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_EMAIL_ID_READ))) {
                requireView().findViewById<TextView>(ViewIds.profileEmailTv).text = essAssociateBasicDetails.emailId
            } else {
                requireView().findViewById<LinearLayout>(ViewIds.profileEmailLayout).visibility = View.GONE
            }
            // The phone text is chosen in order. Neither permission hides the row. Both
            // permissions, a number and a carrier other than "-1" give "phone [carrier]". The
            // phone permission with a number gives the number alone. The carrier permission with a
            // carrier gives "[carrier]". If no case matches, the text is left unchanged; a carrier
            // of "-1" with both permissions falls through to the number alone.
            if (!ResourceControl.isAllowed(getString(R.string.ALLOW_MOBILE_CARRIER_READ))
                && !ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_MOBILE_PHONE_READ))
            ) {
                requireView().findViewById<LinearLayout>(ViewIds.contactPhoneLayout).visibility = View.GONE
            } else if (ResourceControl.isAllowed(getString(R.string.ALLOW_MOBILE_CARRIER_READ)) &&
                ResourceControl.isAllowed(
                    getString(R.string
                        .ALLOW_ESS_MOBILE_PHONE_READ)
                )
                && isNotEmpty(essAssociateBasicDetails.mobilePhone) && isNotEmpty(contact.mobileCarrier) &&
                contact.mobileCarrier != "-1"
            ) {
                requireView().findViewById<TextView>(ViewIds.associatePhoneTv).text =
                    essAssociateBasicDetails.mobilePhone + " [" + contact.mobileCarrier + "]"
            } else if (ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_MOBILE_PHONE_READ)) &&
                isNotEmpty(essAssociateBasicDetails.mobilePhone)
            ) {
                requireView().findViewById<TextView>(ViewIds.associatePhoneTv).text = essAssociateBasicDetails.mobilePhone
            } else if (ResourceControl.isAllowed(getString(R.string.ALLOW_MOBILE_CARRIER_READ)) &&
                isNotEmpty(contact.mobileCarrier)
            ) {
                requireView().findViewById<TextView>(ViewIds.associatePhoneTv).text = "[" + contact.mobileCarrier + "]"
            }
            // Each emergency contact field has its own read permission: a granted one shows the
            // value or a blank, and a missing one hides its row.
            if (ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC1_NAME_READ))) {
                requireView().findViewById<TextView>(ViewIds.essName1).setTextOrBlank(contact.ec1Name)
            } else requireView().findViewById<LinearLayout>(ViewIds.ec1NameLayout).visibility = View.GONE
            // The first emergency contact's address is built by the same rules as the associate
            // address above, from the contact's ec1 fields and the EC1 street permission.
            @Suppress("LocalVariableName") val EC1_STREET_ADDR_1 = if (ResourceControl.isAllowed(
                    getString(
                        R.string
                            .ALLOW_ESS_EC1_STREET_ADDR_READ
                    )
                ) && isNotEmpty(contact.ec1StreetAdrs1)
            ) contact.ec1StreetAdrs1 + ", " else ""
            @Suppress("LocalVariableName") val EC1_STREET_ADDR_2 = if (ResourceControl.isAllowed(
                    getString(R.string
                        .ALLOW_ESS_EC1_STREET_ADDR_READ)
                ) && isNotEmpty(contact.ec1StreetAdrs2)
            ) contact.ec1StreetAdrs2 + ", " else ""
            val EC1_CITY = if (isNotEmpty(contact.ec1City)) contact.ec1City + ", " else ""
            val EC1_ZIP_CODE = if (isNotEmpty(contact.ec1ZipCd)) contact.ec1ZipCd else ""
            val EC1_STATE = if (isNotEmpty(contact.ec1StateCd)) {
                val stateMap = CollectionUtils2.toMapByField(stateList, "codeValue")
                (stateMap[contact.ec1StateCd] as ESSStateData).codeDescription + ", "
            } else ""
            val EC1_COUNTRY = if (isNotEmpty(contact.ec1CountryCd)) contact.ec1CountryCd + ", " else ""
            if (!ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC1_STREET_ADDR_READ))) {
                requireView().findViewById<LinearLayout>(ViewIds.ec1AddressLayout).visibility = View.GONE
            }
            val essAddressEC1 = EC1_STREET_ADDR_1 + EC1_STREET_ADDR_2 + EC1_CITY + EC1_STATE + EC1_COUNTRY + EC1_ZIP_CODE
            if (isNotEmpty(essAddressEC1)) {
                // The same trailing-comma replacement as for the associate address.
                if (essAddressEC1.trimEnd().last() == ',') {
                    val lastIndex = essAddressEC1.lastIndexOf(",")
                    val cArray = essAddressEC1.toCharArray()
                    cArray[lastIndex] = ' '
                    val fixedAddress = String(cArray)
                    requireView().findViewById<TextView>(ViewIds.essAddress1).text = fixedAddress
                } else {
                    requireView().findViewById<TextView>(ViewIds.essAddress1).text = essAddressEC1
                }
            }
            if (ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC1_MOBILE_PHONE_READ))) {
                requireView().findViewById<TextView>(ViewIds.essPhone1).setTextOrBlank(contact.ec1MobilePhone)
            } else requireView().findViewById<LinearLayout>(ViewIds.ec1PhoneLayout).visibility = View.GONE
            if (ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC1_RELATION_READ))) {
                requireView().findViewById<TextView>(ViewIds.ec1Relation).setTextOrBlank(contact.ec1Relationship)
            } else requireView().findViewById<LinearLayout>(ViewIds.ec1RelationLayout).visibility = View.GONE
            if (ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC1_EMAIL_ID_READ))) {
                requireView().findViewById<TextView>(ViewIds.ec1Email).setTextOrBlank(contact.ec1EmailId)
            } else requireView().findViewById<LinearLayout>(ViewIds.ec1EmailLayout).visibility = View.GONE
            if (ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC1_WORK_PHONE_READ))) {
                requireView().findViewById<TextView>(ViewIds.ec1OfficePhone).setTextOrBlank(contact.ec1WorkPhone)
            } else requireView().findViewById<LinearLayout>(ViewIds.ec1officePhoneLayout).visibility = View.GONE
            if (ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC2_NAME_READ))) {
                requireView().findViewById<TextView>(ViewIds.essName2).setTextOrBlank(contact.ec2Name)
            } else {
                requireView().findViewById<LinearLayout>(ViewIds.ec2NameLayout).visibility = View.GONE
            }
            if (ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC2_RELATION_READ))) {
                requireView().findViewById<TextView>(ViewIds.ec2Relation).setTextOrBlank(contact.ec2Relationship)
            } else {
                requireView().findViewById<LinearLayout>(ViewIds.ec2RelationLayout).visibility = View.GONE
            }
            if (ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC2_EMAIL_ID_READ))) {
                requireView().findViewById<TextView>(ViewIds.ec2Email).setTextOrBlank(contact.ec2EmailId)
            } else requireView().findViewById<LinearLayout>(ViewIds.ec2EmailLayout).visibility = View.GONE
            if (ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC2_WORK_PHONE_READ))) {
                requireView().findViewById<TextView>(ViewIds.ec2OfficePhone).setTextOrBlank(contact.ec2WorkPhone)
            } else requireView().findViewById<LinearLayout>(ViewIds.ec2OfficePhoneLayout).visibility = View.GONE
            // The second emergency contact's address follows the same rules, using the ec2 fields
            // and the EC2 street permission.
            @Suppress("LocalVariableName") val EC2_STREET_ADDR_1 = if (ResourceControl.isAllowed(
                    getString(R.string.ALLOW_ESS_EC2_STREET_ADDR_READ)
                ) && isNotEmpty(contact.ec2StreetAdrs1)
            ) contact.ec2StreetAdrs1 + ", " else ""
            @Suppress("LocalVariableName") val EC2_STREET_ADDR_2 = if (ResourceControl.isAllowed(
                    getString(R.string.ALLOW_ESS_EC2_STREET_ADDR_READ)
                ) && isNotEmpty(contact.ec2StreetAdrs2)
            ) contact.ec2StreetAdrs2 + ", " else ""
            val EC2_CITY = if (isNotEmpty(contact.ec2City)) contact.ec2City + ", " else ""
            val EC2_ZIP_CODE = if (isNotEmpty(contact.ec2ZipCd)) contact.ec2ZipCd else ""
            val EC2_STATE = if (isNotEmpty(contact.ec2StateCd)) {
                val stateMap = CollectionUtils2.toMapByField(stateList, "codeValue")
                (stateMap[contact.ec2StateCd] as ESSStateData).codeDescription + ", "
            } else ""
            val EC2_COUNTRY = if (isNotEmpty(contact.ec2CountryCd)) contact.ec2CountryCd + ", " else ""
            if (!ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC2_STREET_ADDR_READ))) {
                requireView().findViewById<LinearLayout>(ViewIds.ec2AddressLayout).visibility = View.GONE
            }
            val essAddressEC2 = EC2_STREET_ADDR_1 + EC2_STREET_ADDR_2 + EC2_CITY + EC2_STATE + EC2_COUNTRY + EC2_ZIP_CODE
            if (isNotEmpty(essAddressEC2)) {
                if (essAddressEC2.trimEnd().last() == ',') {
                    val lastIndex = essAddressEC2.lastIndexOf(",")
                    val cArray = essAddressEC2.toCharArray()
                    cArray[lastIndex] = ' '
                    val fixedAddress = String(cArray)
                    requireView().findViewById<TextView>(ViewIds.essAddress2).text = fixedAddress
                } else requireView().findViewById<TextView>(ViewIds.essAddress2).text = essAddressEC2
            }
            if (ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_EC2_MOBILE_PHONE_READ))) {
                requireView().findViewById<TextView>(ViewIds.essPhone2).setTextOrBlank(contact.ec2MobilePhone)
            } else requireView().findViewById<LinearLayout>(ViewIds.ec2PhoneLayout).visibility = View.GONE
            // All four opt-in fields are reset to the same default string before commPref is read,
            // so a reload never keeps an earlier opt-in.
            requireView().findViewById<TextView>(ViewIds.associateOptForSmsTv).text = getString(R.string.R_1000000002325)
            requireView().findViewById<TextView>(ViewIds.associateOptForEmailTv).text = getString(R.string.R_1000000002325)
            requireView().findViewById<TextView>(ViewIds.associateOptForPulseTv).text = getString(R.string.R_1000000002325)
            requireView().findViewById<TextView>(ViewIds.associateOptForPushTv).text = getString(R.string.R_1000000002325)
            // commPref is a comma-separated list of codes; "B" sets all four opt-in fields (email
            // and SMS only before server version 43), while
            // "E", "S", "P" and "M" each set one, and unknown codes leave the R_1000000002325
            // default from the lines above.
            for (value in essAssociateBasicDetails.commPref.split(",")) when (value) {
                "B" -> {
                    requireView().findViewById<TextView>(ViewIds.associateOptForSmsTv).text = getString(
                        R.string.R_1000000002326
                    )
                    requireView().findViewById<TextView>(ViewIds.associateOptForEmailTv).text = getString(
                        R.string.R_1000000002326
                    )
                    // On servers before version 43 "B" means email and SMS only (see
                    // NotificationDetailsClickListener).
                    if (AppUtils.isAppVersionSupported(requireContext())) {
                        requireView().findViewById<TextView>(ViewIds.associateOptForPulseTv).text = getString(
                            R.string.R_1000000002326
                        )
                        requireView().findViewById<TextView>(ViewIds.associateOptForPushTv).text = getString(
                            R.string.R_1000000002326
                        )
                    }
                }
                "E" -> requireView().findViewById<TextView>(ViewIds.associateOptForEmailTv).text = getString(
                    R.string.R_1000000002326
                )
                "S" -> requireView().findViewById<TextView>(ViewIds.associateOptForSmsTv).text = getString(
                    R.string.R_1000000002326
                )
                "P" -> requireView().findViewById<TextView>(ViewIds.associateOptForPulseTv).text = getString(
                    R.string.R_1000000002326
                )
                "M" -> requireView().findViewById<TextView>(ViewIds.associateOptForPushTv).text = getString(
                    R.string.R_1000000002326
                )
            }
            // The meal waiver shows one of the same two strings the opt-in fields use, chosen by
            // isOptedForMealWaiver.
            if (essAssociateBasicDetails.isOptedForMealWaiver) requireView().findViewById<TextView>(ViewIds.associateMealWaiverTv).text =
                getString(R.string.R_1000000002326)
            else requireView().findViewById<TextView>(ViewIds.associateMealWaiverTv).text = getString(R.string.R_1000000002325)
            // Single coverage always shows the default string, and the shift pattern is always
            // cleared, whatever the details hold.
            requireView().findViewById<TextView>(ViewIds.associateSingleCoverageTv).text =
                getString(R.string.R_1000000002325)
            requireView().findViewById<TextView>(ViewIds.associateShiftPatternTv).text = ""
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Null and empty values both end as empty text, so a missing contact field clears whatever the
     * view showed before.
     */
    private fun TextView.setTextOrBlank(value: String?) {
        if (isNotEmpty(value)) text = value else text = ""
    }

    /**
     * Holds the file passed to onPhotoSelected until the crop result arrives; it is not kept when
     * the fragment is recreated.
     */
    private var imageFile: File? = null

    /**
     * Request code 203 is the crop result: RESULT_OK uploads the cropped picture as a JPEG
     * multipart field named "picture", and result 204 is the crop error case.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intentData: Intent?) {
        // Every request code other than 203 shares the else branch, so any child activity started
        // from this fragment can trigger the reload or the notification copy below.
        when (requestCode) {
            203 -> {
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // The progress bar covers the upload, and DetailsUpdateCallback receives
                        // the response.
                        startProgressBar()
                        val mediaType = MediaType.parse("image/jpeg")
                        // The cropped picture comes back as the result's data; without it the
                        // captured file (set in onPhotoSelected) is sent. If the fragment was
                        // recreated between capture and crop result that is null and the error is
                        // only logged.
                        val picture = intentData?.data?.path?.let { File(it) } ?: imageFile!!
                        // The file content becomes a request body typed image/jpeg. createFormData
                        // then names the part "picture" and uses the file's own name as the
                        // filename.
                        val requestBody = RequestBody.create(mediaType, picture)
                        val multipartRequestBody = MultipartBody.Part
                            .createFormData("picture", picture.name, requestBody)
                        val getProfileApi = ApiClient.createService(ProfileApi::class.java)
                        val response = getProfileApi.uploadProfileImage(
                            multipartRequestBody
                        )
                        val serviceCallback = DetailsUpdateCallback(this, this)
                        response.enqueue(serviceCallback)
                    } catch (e: Exception) {
                        AppLogger.error(TAG, e)
                    }
                }
                if (resultCode == 204) {
                    Toast.makeText(
                        requireContext(), "Error occurred while cropping image", Toast.LENGTH_SHORT
                    ).show()
                }
            }

            else -> {
                // RESULT_OK or 8888 rereads the cached basic details and reloads the profile for
                // their home unit. The non-null cast requires that cache entry to exist.
                if (resultCode == Activity.RESULT_OK || resultCode == 8888
                ) {
                    val details = GlobalPreferences.getInstance().getObject(BasicDetailsResultType().type, "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails
                    loadUnitData(details.homeUnitId)
                }
                // 7777 copies five strings from the returned extras straight into the opt-in and
                // mute fields, with no server call. The result must carry an Intent, and a missing
                // extra sets its field to null, which shows as empty.
                if (resultCode == 7777) {
                    val emailNotification = intentData!!.getStringExtra("EMAIL_NOTIFICATION")
                    requireView().findViewById<TextView>(ViewIds.associateOptForEmailTv).text = emailNotification
                    val textNotification = intentData.getStringExtra("SMS_NOTIFICATION")
                    requireView().findViewById<TextView>(ViewIds.associateOptForSmsTv).text = textNotification
                    val pulseNotification = intentData.getStringExtra("PULSE_NOTIFICATION")
                    requireView().findViewById<TextView>(ViewIds.associateOptForPulseTv).text = pulseNotification
                    val pushNotification = intentData.getStringExtra("PUSH_NOTIFICATION")
                    requireView().findViewById<TextView>(ViewIds.associateOptForPushTv).text = pushNotification
                    val muteNotification = intentData.getStringExtra("MUTE_NOTIFICATION")
                    requireView().findViewById<TextView>(ViewIds.associateMuteForNotificationsTv).text = muteNotification
                }
            }
        }
    }

    companion object {

        /**
         * The log tag is derived from this class and passed to every AppLogger.error call here.
         */
        val TAG = StringUtils.buildTag(ProfileFragment::class.java, StringUtils.newBuilder("\$"), "\$")

        /**
         * Returns true only for a non-null string of length one or more. "" and null give false,
         * while " " gives true because blanks are not trimmed.
         */
        fun isNotEmpty(essStreetAddress1: String?): Boolean {
            return essStreetAddress1 != null && !essStreetAddress1.isEmpty()
        }

        /**
         * These companion entry points let other classes reach the private loading, state and
         * populate members of a given fragment instance.
         */
        fun loadUnitDataFor(fragment: ProfileFragment, locationId: String) {
            fragment.loadUnitData(locationId)
        }

        fun getBasicDetails(fragment: ProfileFragment): ESSAssociateBasicDetails? {
            return fragment.basicDetails
        }

        /**
         * Only stores the value; the screen is not updated.
         */
        fun setUnitId(fragment: ProfileFragment, unitId: String?) {
            fragment.unitId = unitId
        }

        /**
         * Replaces the map that populateDetails reads, so it affects the contract-hours rows only
         * if set before populateDetailsFor runs.
         */
        fun setVisibilityConfig(fragment: ProfileFragment, config: Map<String, Map<String, Map<String, Boolean>>>) {
            fragment.visibilityConfig = config
        }

        /**
         * Runs populateDetails on the given fragment. If that fragment has no view, requireView
         * throws inside its try and only a log entry results.
         */
        fun populateDetailsFor(fragment: ProfileFragment, details: ESSAssociateBasicDetails) {
            fragment.populateDetails(details)
        }

        /**
         * Sends the email-mobile-pass request for the address typed in the email popup.
         */
        fun sendEmail(fragment: ProfileFragment, emailId: String) {
            // The request is enqueued and the call returns at once; the progress bar starts before
            // the request is sent.
            fragment.fetchProfile(emailId)
        }

    }
}
