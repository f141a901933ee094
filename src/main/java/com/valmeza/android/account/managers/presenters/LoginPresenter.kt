/*
 * Drives login start-up for an activity reached through LoginView. At construction it records how
 * the app was installed and seeds stored URLs. Each initiateLogin call then chooses between
 * checking the stored session, registering the device with a registration code, or opening the
 * settings or web login screens. The presenter is also the callback for DeviceRegisterTask,
 * RflxKernelLoginTask and JWTTokenValidator, so their results come back here and often loop into
 * initiateLogin again. Screen results arrive through onActivityResult, which the host activity
 * must forward, and shared state is loginView plus the productId and alert texts kept from the
 * last call.
 */
package com.valmeza.android.account.managers.presenters

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import app.res.StringIds

import com.valmeza.android.account.managers.accountsetting.activities.UtilsSettingActivity
import com.valmeza.android.account.managers.accountsetting.fragments.RFLXDomainSelectionDialogFragment
import com.valmeza.android.account.managers.derivative.LibLogger
import com.valmeza.android.account.managers.derivative.LoginView
import com.valmeza.android.account.managers.derivative.ResourceHandler
import com.valmeza.android.account.managers.logins.ForbiddenActivity
import com.valmeza.android.account.managers.logins.RflxKernelLoginTask
import com.valmeza.android.account.managers.logins.RflxKernelLoginTaskCallBack
import com.valmeza.android.account.managers.logins.WebLoginActivity
import com.valmeza.android.account.managers.models.login.ValidateResp
import com.valmeza.android.account.managers.models.usersession.RSPSession
import com.valmeza.android.account.managers.qrcodeproject.models.QRResultModel
import com.valmeza.android.account.managers.qrcodeproject.workers.DeviceRegisterCallBack
import com.valmeza.android.account.managers.qrcodeproject.workers.DeviceRegisterTask
import com.valmeza.android.account.managers.urls.UrlUtils
import com.valmeza.android.account.managers.utils.SecuredSharedPreferences
import com.valmeza.android.account.managers.utils.StringHex
import com.valmeza.android.account.managers.validators.AccountValidator
import com.valmeza.android.account.managers.validators.AppLevelPreferencesManager
import com.valmeza.android.account.managers.validators.JWTTokenValidator

/**
 * loginView is nullable so onDestroy can drop the activity; methods either skip work through ?.let
 * or assume it is still set and use !!.
 */
class LoginPresenter(var loginView: LoginView?) : RflxKernelLoginTaskCallBack, DeviceRegisterCallBack,
    JWTTokenValidator.JWTAuthCallBack {

  /**
   * Kept so later callbacks and retries rerun initiateLogin for the same product; it is also
   * passed to the web login screen as PRODUCT_ID.
   */
  private var productId: Int? = null
  private val TAG: String = LoginPresenter::class.java.simpleName
  /**
   * Set only by the three-argument initiateLogin and reused by every later navigateToLogin until
   * overwritten.
   */
  private var alertMessage: String? = null
  private var alertTitle: String? = null
  private var jwtTokenValidator: JWTTokenValidator? = null
  /**
   * Evaluated during construction through the context getter, so loginView and its activityView
   * must be non-null when the presenter is created.
   */
  private var installerPackageName: String? = context.packageManager.getInstallerPackageName(context.packageName)

  init {
    /*
    Checking the package for which the current apk installed
     */
    if ("com.android.vending".equals(installerPackageName, ignoreCase = true)) {
      //installed from Google Play Store

      AppLevelPreferencesManager.getInstance().setValue("P100015", false)
      AppLevelPreferencesManager.getInstance().setValue("P100023", "Google PlayStore")

    } else if ("com.amazon.venezia".equals(installerPackageName, ignoreCase = true)) {
      //installed from Amazon App Store

      AppLevelPreferencesManager.getInstance().setValue("P100015", false)
      AppLevelPreferencesManager.getInstance().setValue("P100023", "Amazon App Store")

    } else {
      //Not installed by Google Play Store or Amazon App Store

      AppLevelPreferencesManager.getInstance().setValue("P100015", true)
      AppLevelPreferencesManager.getInstance().setValue("P100023", "Other source: $installerPackageName")
    }
      /*
     Apk is enterprise if the installer is neither Google Play Store nor Amazon App Store
      */
    LibLogger.v(
      TAG,
      "isEnterprise" + AppLevelPreferencesManager.getInstance().getBoolean("P100015", false)
    )

    //When the DAS url has not been stored yet
    if (!AppLevelPreferencesManager.getInstance().hasKey("P10008") && loginView?.activityView != null) {
      // A non-empty QR registration code from the account settings wins over the code held by
      // UrlUtils; both keys then get the same DAS url derived from that code.
      val regkey = if (AccountValidator(context).accountSettingData != null && !TextUtils.isEmpty(AccountValidator(context).accountSettingData?.qrRegCode)) {
        AccountValidator(context).accountSettingData?.qrRegCode
      } else {
        UrlUtils(context).registrationCode
      }
      AppLevelPreferencesManager.getInstance().setValue("P10008", UrlUtils(context).getDasUrlFromCountryRegistration(regkey))
      AppLevelPreferencesManager.getInstance().setValue("P100096", UrlUtils(context).getDasUrlFromCountryRegistration(regkey))
    }

    // Without an activity the validator stays null, and the authorization check in initiateLogin
    // cannot then run.
    if (loginView?.activityView != null){
      jwtTokenValidator = JWTTokenValidator(loginView!!.activityView)
      jwtTokenValidator?.setJwtCallBack(this)
    }

  }

  /**
   * Resolved on every access, so it throws once onDestroy has cleared loginView.
   */
  override val context: Context
    get() = loginView!!.activityView

  /**
   * Stores the alert texts for the web login screen, then starts the flow with the authorization
   * check on.
   */
  fun initiateLogin(productId: Int?, alertTitle: String?, alertMessage: String?) {
    this.alertMessage = alertMessage
    this.alertTitle = alertTitle
    initiateLogin(productId)
  }

  fun initiateLogin(productId: Int?) {
    initiateLogin(productId, true)
  }

  /**
   * When checkAuthorization is true and the JWT validator reports true, the flow stops here;
   * onJWTSuccess and the Cancel path of askForAccountValidation re-enter with false so the check
   * is not repeated.
   */
  fun initiateLogin(productId: Int?, checkAuthorization: Boolean) {
    this.productId = productId

    LibLogger.d(TAG, "initiateLogin")

    loginView?.let {
      var performAction = true

      // With checkAuthorization true, jwtTokenValidator must be set, because !! throws on a null
      // result.
      if(checkAuthorization && jwtTokenValidator?.getAuthorizationFromUser()!!) {
        performAction = false
      }

      if(performAction) {
        // Enterprise builds with both a stored URL and a domain go straight to session validation;
        // every other case goes through validateRegistrationCode. For example, an enterprise build
        // with no stored URL but a UrlUtils code first saves that code to AccountValidator and
        // then validates it.
        if (AppLevelPreferencesManager.getInstance().getBoolean("P100015")) {
          //enterprise apk
          if (UrlUtils(it.activityView).isUrlExist(256) && UrlUtils(it.activityView).isDomainExist()) {
            stateValidation()
          } else if (!TextUtils.isEmpty(UrlUtils(it.activityView).registrationCode)) {
            AccountValidator(it.activityView).updateRegistrationCode(UrlUtils(it.activityView).registrationCode)
            validateRegistrationCode(it.activityView)
          } else {
            validateRegistrationCode(it.activityView)
          }
        } else {
          validateRegistrationCode(it.activityView)
        }
      }
    }
  }

  /**
   * Sets session state 16 and opens ForbiddenActivity with request code 80, which onActivityResult
   * restarts through handleOnResume on RESULT_OK.
   */
  fun showForbiddenAccess() {
    loginView?.let {
      RSPSession.getInstance().sessionState = 16
      it.hideProgress()
      val intent = Intent(it.activityView, ForbiddenActivity::class.java)
      it.activityView.startActivityForResult(intent, 80)
    }
  }

  private fun isAccessGranted(): Boolean {
    val urlUtils = UrlUtils(context)
    val nonFilteredEnvironmentId = arrayListOf(3840, 4096)
    // Reads P10005 and falls back to P10004 when it reads -1; for example P10005 = -1 and P10004 =
    // 4096 checks environment 4096.
    val userEnvId = AppLevelPreferencesManager.getInstance().getInt("P10005").let {
      if (it != -1) it else AppLevelPreferencesManager.getInstance().getInt("P10004")
    }
    // An environment unknown to UrlUtils shows the forbidden screen and returns false, so
    // executeLoginTask never starts the login task.
    if (urlUtils.isEnvironmentExist(userEnvId)) {
      LibLogger.d(TAG, "isAccessGranted true")
      return true
    } else {
      loginView?.let {
        showForbiddenAccess()
      }
      LibLogger.d(TAG, "isAccessGranted false")
      return false
    }
  }


  /**
   * validateUserData runs first because the switch reads the session state it leaves in
   * RSPSession. State 256 builds a ValidateResp from the stored token, user and domain. State 12
   * refetches through the kernel login task with the stored auth token, and any other state opens
   * web login.
   */
  private fun stateValidation() {
    LibLogger.d(TAG, "validating Session")
    AccountValidator(loginView!!.activityView).validateUserData()
    LibLogger.d(TAG, "Session state" + RSPSession.getInstance().sessionState)
    when (RSPSession.getInstance().sessionState) {
      256 -> {
        val validateResp = ValidateResp().getValidRespFromSession(
          RSPSession.getInstance().authToken, RSPSession.getInstance().userId, RSPSession.getInstance().domainId
        )
        LibLogger.d(TAG, "Valid, executeLoginTask")
        executeLoginTask(validateResp)
      }
      12 -> {
        LibLogger.d(TAG, "REINITIALIZE")
        val gAuth = RSPSession.getInstance().authToken
        getLicenceProduct(gAuth)
      }
      else -> {
        LibLogger.d(TAG, "In Valid")
        loginView!!.showProgress()
        navigateToLogin()
      }
    }
  }

  /**
   * The task receives this presenter as its RflxKernelLoginTaskCallBack, and is only created while
   * a view is attached.
   */
  private fun getLicenceProduct(authToken: String) {

    LibLogger.d(TAG, "getLicenceProduct")
    if (loginView != null) {
      val task = RflxKernelLoginTask(this, authToken)
      task.execute()
    }
  }

  /**
   * A null resp does nothing. The user id passed to the executor falls back to an empty string
   * when the response or its userId is missing.
   */
  private fun executeLoginTask(resp: ValidateResp?) {

    LibLogger.d(TAG, "executeLoginTask")

    if (resp != null) {
      LibLogger.d(TAG, "executeLoginTask with validateResp")
      if (isAccessGranted()) {
        loginView!!.loginTask.setValidateResp(resp).executeOnExecutor(resp.response?.userId?: "", "")
      }
    }

  }

  /**
   * Opens the settings screen with request code 48.
   */
  private fun navigateToSetting() {

    LibLogger.d(TAG, "navigateToSetting")

    val intent = Intent(loginView!!.activityView, UtilsSettingActivity::class.java)
    loginView?.activityView?.startActivityForResult(intent, 48)
  }

  /**
   * Alert extras are added only when non-empty, while PRODUCT_ID is always put, even when null.
   */
  private fun navigateToLogin() {

    LibLogger.d(TAG, "navigateToLogin")

    if (loginView != null) {

      loginView!!.hideProgress()
      val intent = Intent(loginView!!.activityView, WebLoginActivity::class.java)
      if (!TextUtils.isEmpty(alertMessage))
        intent.putExtra("ALERT_MESSAGE", alertMessage)

      if (!TextUtils.isEmpty(alertTitle))
        intent.putExtra("ALERT_TITLE", alertTitle)

      intent.putExtra("PRODUCT_ID", productId)

      loginView!!.activityView.startActivityForResult(intent, 32)
    }
  }

  /**
   * A QR code in the account settings that differs from the stored registration code replaces it,
   * and the device token and stored URLs are wiped so registration starts afresh. Then, with a
   * stored URL and a token, the session is validated. With a stored URL, no token and a code, the
   * device registers. With a stored URL and neither, everything is cleared and settings opens.
   * With no stored URL, the device registers if a code exists, otherwise settings opens.
   */
  private fun validateRegistrationCode(context: Context) {
    // Validate Registration code changes
    var registrationCode = AccountValidator(context).fetchRegistrationCode()
    val accountSetting = AccountValidator(loginView!!.activityView).accountSettingData
    if(accountSetting != null){
      if (!TextUtils.isEmpty(accountSetting.qrRegCode.orEmpty()) && accountSetting.qrRegCode != registrationCode) {
        AccountValidator(context).updateRegistrationCode(accountSetting.qrRegCode)
        registrationCode = accountSetting.qrRegCode.orEmpty()
        AccountValidator(context).updateDeviceToken("")
        UrlUtils(context).clearAll()
      }
    }

    var token = AccountValidator(context).fetchDeviceToken()

    // Example: a stored URL, an empty token and code "ABC" reach the second branch and start
    // DeviceRegisterTask with "ABC".
    if (UrlUtils(context).isUrlExist(256)) {

      if (!TextUtils.isEmpty(token)) {
        stateValidation()
      } else if (TextUtils.isEmpty(token) && !TextUtils.isEmpty(registrationCode)) {
        val registerTask = DeviceRegisterTask(context,
          null, null,
          registrationCode, false, false, this)
        registerTask.execute()
      } else {
        // Clearing drops the stored URL, so the next pass takes the no-URL branch.
        UrlUtils(context).clearAll()
        navigateToSetting()
      }
    } else {
      if (!TextUtils.isEmpty(registrationCode)) {
        val registerTask = DeviceRegisterTask(context,
          null, null,
          registrationCode, false, false, this)
        registerTask.execute()
      } else {
        navigateToSetting()
      }
    }

  }

  /**
   * Progress stays visible until navigateToLogin or onPostExecute(resp) hides it.
   */
  override fun onPreExecute() {
    LibLogger.d(TAG, "onPreExecute")

    loginView?.showProgress()
  }

  /**
   * Handles a device registration result, where success means setFromQrCode accepted the model. If
   * domain selection is requested and the DAS domain list is non-empty, a dialog opens. Picking
   * the current domain, or one with no registration code, just stores domainKey and restarts; any
   * other pick registers again with that domain's code, and that result comes back here.
   */
  override fun onPostExecute(model: QRResultModel?, showDomainSelection: Boolean) {

    val context = loginView?.activityView

    if (context != null && UrlUtils(context).setFromQrCode(model)) {

      if (showDomainSelection && !TextUtils.isEmpty(UrlUtils(context).domainKeyListFromDAS)) {
        val selectDomainFragment = RFLXDomainSelectionDialogFragment.newInstance()
        selectDomainFragment.setListener(object : RFLXDomainSelectionDialogFragment.onDomainSelectListener {
          override fun onDomainSelected(domain: String) {
            val newRegCode = UrlUtils(context)
              .getRegistrationCodeFromDomainMap(
                domain
              )
            if (TextUtils.isEmpty(newRegCode) || domain == UrlUtils(context).domainKey) {
              UrlUtils(context).domainKey = domain
              initiateLogin(productId)
              LibLogger.d(TAG, "setFromQrCode Success")
            } else {
              val task = DeviceRegisterTask(context!!, null, null, newRegCode, false, false, this@LoginPresenter)
              task.execute()
            }
            selectDomainFragment.dismiss()
          }
        })
        // The cast requires the host activity to be an AppCompatActivity.
        selectDomainFragment.show((context as AppCompatActivity).supportFragmentManager, "TAG")
      } else {
        LibLogger.d(TAG, "setFromQrCode Success")
        initiateLogin(productId)
      }
    } else {

      // On failure the server message is preferred over the generic text; the account is
      // invalidated, settings opens and the stored URLs are cleared.
      val errorMsg = ResourceHandler.getStringValue(StringIds.SELECT_CORRECT_QR_CODE)

      val toast = Toast.makeText(
        context,
        if (model != null && !TextUtils.isEmpty(model.message)) model.message else errorMsg,
        Toast.LENGTH_LONG
      )
      toast.setGravity(Gravity.CENTER, 0, 0)
      toast.show()

      AccountValidator(context!!).invalidateAccount(false)

      navigateToSetting() // Navigate to QR Setting

      UrlUtils(context).clearAll()
    }
  }

  /**
   * A null resp opens web login; otherwise it takes the same path as a valid session.
   */
  override fun onPostExecute(resp: ValidateResp?) {

    LibLogger.d(TAG, "onPostExecute")

    loginView!!.hideProgress()

    resp?.let {
      executeLoginTask(it)
    } ?:navigateToLogin()
  }

  /**
   * Request 112 is checked first and always returns; both outcomes with RESULT_OK fetch the auth
   * token.
   */
  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    LibLogger.d(TAG, "onActivityResult")


    /*
    requestCode from Account Selector
     */
    if (requestCode == 112) {
      LibLogger.d(TAG, "onActivityResult with requestCode SSO_ACCOUNT_TYPE")
      // Success
      if (resultCode == Activity.RESULT_OK) {
        if (data != null) {
          /*
          Account Selected
           */
          LibLogger.d(TAG, "request code SSO_ACCOUNT_TYPE for account chosen from multiple account and result code OK")
          jwtTokenValidator?.fetchAuthToken()
        } else {
          /*
            No account or one account exist
           */
          LibLogger.d(TAG, "request code SSO_ACCOUNT_TYPE for single account and result code OK")
          jwtTokenValidator?.fetchAuthToken()
        }
        /*
          Other Failure
         */
      } else {
        LibLogger.d(TAG, "request code SSO_ACCOUNT_TYPE and result code not OK")
        LibLogger.d(TAG, "Google services not available gms")
      }
      return;
    }

    // Within RESULT_OK, request 32 with VALIDATE_RESP starts login unless the status is "ER", in
    // which case a toast shows instead.
    if (resultCode == Activity.RESULT_OK) {

      LibLogger.d(TAG, "onActivityResult RESULT_OK")

      // 32: result of the web login screen
      if (requestCode == 32 && data != null) {
        if (data.hasExtra("VALIDATE_RESP")) {
          val validateResp =
            data.getSerializableExtra("VALIDATE_RESP") as ValidateResp?

          if (validateResp != null) {
            LibLogger.d(TAG, "onActivityResult validateResp exists")
            if (!"ER".equals(validateResp.status, ignoreCase = true)) {
              LibLogger.d(TAG, "onActivityResult validateResp exists , calling executeLoginTask")
              executeLoginTask(validateResp)
            } else {
              Toast.makeText(
                loginView?.activityView,
                if (!TextUtils.isEmpty(validateResp.responseString))
                  validateResp.responseString
                else
                  ResourceHandler.getStringValue(StringIds.ERROR),
                Toast.LENGTH_SHORT
              ).show()
            }
          }
          return
        } else if (data.hasExtra("FINISH_APP")) {
          // Close Application
          val prefs = SecuredSharedPreferences.getPrefs(context, StringHex.toHex(context.getString(StringIds.mwconfig_fpPreferences)))
          val editor = prefs.edit()
          editor.putBoolean(StringHex.toHex(context.getString(StringIds.mwconfig_fp_fromSplash)), true)
          // commit writes synchronously, so the flag is stored before finishAffinity.
          editor.commit()
          loginView?.activityView!!.finishAffinity()
          return
        }
      } else if (requestCode == 16 || requestCode == 80) {
        // handleOnResume returns true whenever a view is attached, so these requests restart the
        // flow instead of reaching the fallthrough.
        LibLogger.d(TAG, "onActivityResult requestCode " + if (requestCode == 16) ("SETTING_VIEW_REQUEST") else "FORBIDDEN_ACCESS")
        if (handleOnResume()) {
          return
        }
      }
    } else {
      // Non-OK results carry custom codes. Code 16 reopens settings using 16 as the request code,
      // so its later RESULT_OK goes through the branch above. Code 64 revalidates and restarts,
      // and code 96 restarts with the kept productId.
      if (resultCode == 16) {
        // The settings screen reported a change, open it again
        LibLogger.d(TAG, "resultCode SETTING_VIEW_REQUEST")
        val intent = Intent(loginView!!.activityView, UtilsSettingActivity::class.java)
        loginView!!.activityView.startActivityForResult(intent, resultCode)
        return
      } else if (resultCode == 64) {
        LibLogger.d(TAG, "resultCode AUTH_TOKEN_EXIST")

        if (handleOnResume()) {
          return
        }
      } else if (resultCode == 96) {
        LibLogger.d(TAG, "resultCode QR_REG_CHANGED")

        initiateLogin(productId)
        return
      }
    }

    // The fallthrough for every other outcome opens settings when no URL is stored and web login
    // otherwise.
    if (!UrlUtils(loginView?.activityView).isUrlExist(256)) {
      navigateToSetting()
    } else {
      navigateToLogin()
    }

  }

  /**
   * An empty message skips the dialog and acts like Cancel, clearing the account type and
   * restarting without the authorization check. Try Again restarts with the check on.
   */
  private fun askForAccountValidation(message: String?) {
    if (!TextUtils.isEmpty(message)) {
      val builder = AlertDialog.Builder(context)
      builder.setTitle(ResourceHandler.getStringValue(StringIds.ERROR))
      builder.setMessage(message)
      builder.setPositiveButton(ResourceHandler.getStringValue(StringIds.TRY_AGAIN), object : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
          initiateLogin(productId)
        }

      })
      builder.setNegativeButton(ResourceHandler.getStringValue(StringIds.CANCEL), object : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
          jwtTokenValidator?.clearAccountType()
          initiateLogin(productId, false)
        }
      })
      builder.show()
    } else {
      jwtTokenValidator?.clearAccountType()
      initiateLogin(productId, false)
    }
  }

  override fun onJWTSuccess() {
    initiateLogin(productId, false)
  }

  /**
   * The account name is shown as the dialog message.
   */
  override fun onJCTFailure(accountName: String) {
    askForAccountValidation(accountName)
  }

  /**
   * Revalidates stored user data before restarting, so initiateLogin sees the fresh session state;
   * returns false only after onDestroy has cleared loginView.
   */
  private fun handleOnResume(): Boolean {
    var isHandled = false
    LibLogger.d(TAG, "handleOnResume")

    loginView?.let {
      AccountValidator(it.activityView).validateUserData()
      initiateLogin(productId)
      isHandled = true
    }

    LibLogger.d(TAG, "isHandled $isHandled")
    return isHandled
  }

  /**
   * After this, guarded calls skip their work, while paths using loginView!! or context throw.
   */
  fun onDestroy() {
    LibLogger.d(TAG, "onDestroy")
    loginView = null
  }
}
