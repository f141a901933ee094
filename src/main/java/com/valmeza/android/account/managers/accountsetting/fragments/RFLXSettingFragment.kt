/*
 * Runs a settings screen. It shows or hides its rows from a developer-mode flag and stored
 * preferences, edits server, DAS, proxy and domain-key values through input dialogs, and sends
 * logs by email, by share or as copies in the Downloads folder. onAttach stores the context.
 * onCreateView binds every view and reads the developer flag before calling initUI, and each
 * confirmed edit and each developer toggle calls initUI again so visibility follows the stored
 * values. Domain keys are kept in UrlUtils as one comma-joined string, which the inner
 * DomainAdapter splits into rows and writes back after a swipe deletion. Eight quick taps on the
 * version label switch developer mode.
 */
package com.valmeza.android.account.managers.accountsetting.fragments

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Parcelable
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.valmeza.android.account.managers.R
import com.valmeza.android.account.managers.accountsetting.activities.UtilsSettingActivity
import com.valmeza.android.account.managers.accountsetting.adapter.ReportProblemAdapter
import com.valmeza.android.account.managers.derivative.LibLogger
import com.valmeza.android.account.managers.derivative.ResourceHandler
import com.valmeza.android.account.managers.logins.RflxFingerprintHandler
import com.valmeza.android.account.managers.qrcodeproject.activities.QRCodeScannerActivity
import com.valmeza.android.account.managers.qrcodeproject.models.EmailAddress
import com.valmeza.android.account.managers.qrcodeproject.models.LangCodeModel
import com.valmeza.android.account.managers.qrcodeproject.workers.PingUrlTask
import com.valmeza.android.account.managers.urls.UrlUtils
import com.valmeza.android.account.managers.utils.AccountUtils
import com.valmeza.android.account.managers.validators.AccountValidator
import com.valmeza.android.account.managers.validators.AppLevelPreferencesManager

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.nio.channels.FileChannel
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date

class RFLXSettingFragment : Fragment(), View.OnClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener, ReportProblemAdapter.OnProblemCLickListener {

    /**
     * Set in onAttach and read by nearly every method, including each UrlUtils call, so none of
     * them may run before the fragment is attached.
     */
    private lateinit var context: Context

    /**
     * Kept in a field so the selection callback can dismiss the same dialog instance it was
     * registered on.
     */
    var rflxLangSelectionDialogFragment: RFLXLangSelectionDialogFragment? = null
    /**
     * Created in setupTouchSequenceDetection. It posts runnableTouchSequenceDetection, which
     * resets the tap count two seconds after the first tap of a sequence.
     */
    var handlerTouchSequenceDetection: Handler? = null

    var mProxyUrlEdit: EditText? = null
    var mProxyPortEdit: EditText? = null

    var mRegistrationCodeEdit: EditText? = null

    var mDasUrlEdit: EditText? = null

    var mServerUrlEdit: EditText? = null

    var urlLayout: LinearLayout? = null

    var domainLayout: LinearLayout? = null
    var proxyUrlLayout: LinearLayout? = null

    var mRegistrationLayout: LinearLayout? = null


    var scanOptionLayout: LinearLayout? = null
    var scanOptionInnerLayout: LinearLayout? = null

    var clearDataLayout: LinearLayout? = null
    var clearDataInnerLayout: LinearLayout? = null

    var emailLogLayout: LinearLayout? = null
    var emailLogInnerLayout: LinearLayout? = null

    var mDasUrlLayout: LinearLayout? = null
    var versionLayout: LinearLayout? = null

    var selectedLanguage: TextView? = null
    var languageSelector: LinearLayout? = null
    var mLanguageLayout: LinearLayout? = null
    var addDomain: View? = null

    /**
     * Runs resetTouchSequenceDetection(false), which sets touchSequenceCount back to 0 and so
     * closes the tap window.
     */
    var runnableTouchSequenceDetection: Runnable? = null
    /**
     * Number of taps seen on the version label since the last reset. From the eighth tap on, each
     * tap toggles developer mode.
     */
    var touchSequenceCount = 0
    /**
     * Loaded from preference "P10010" in onCreateView, flipped by the tap sequence and forced off
     * by clear data. It decides row visibility, whether domain rows can be swiped, and whether
     * onClick opens the edit dialogs.
     */
    var isDeveloperMode = false
    var domainRV: RecyclerView? = null
    var serverurl: TextView? = null
    var dasurl: TextView? = null
    var registrationcode: TextView? = null
    var domainkey: TextView? = null

    /**
     * Bitmap of the delete label. It is built once on the first swipe draw and then reused for
     * every later swipe.
     */
    var delete: Bitmap? = null


    /**
     * Recomputes every section's visibility from isDeveloperMode and stored values. Later blocks
     * deliberately override earlier ones, so the order of the blocks decides the final state of
     * shared rows such as urlLayout, domainLayout and clearDataLayout.
     */
    private fun initUI() {
        if (isDeveloperMode) {
            urlLayout!!.visibility = View.VISIBLE
            domainLayout!!.visibility = View.VISIBLE
            mDasUrlLayout!!.visibility = View.VISIBLE
            addDomain!!.visibility = View.VISIBLE
            clearDataLayout!!.visibility = View.VISIBLE
        } else {
            urlLayout!!.visibility = View.GONE
            domainLayout!!.visibility = View.GONE
            mDasUrlLayout!!.visibility = View.GONE
            addDomain!!.visibility = View.GONE
            clearDataLayout!!.visibility = View.GONE
        }

        // The server URL field starts with no background and gets the edit-box background only in
        // developer mode (below), so it looks editable only when taps on it open the edit dialog.
        mServerUrlEdit!!.setBackgroundResource(android.R.color.transparent)

        // Overrides the developer-only choice above: clear data is also shown outside developer
        // mode when UrlUtils enables it.
        if (isDeveloperMode || UrlUtils(context).isShowClearData()) {
            clearDataLayout!!.visibility = View.VISIBLE
        } else {
            clearDataLayout!!.visibility = View.GONE
        }

        if (isDeveloperMode) {
            setUpItemTouchHelper()
            setUpAnimationDecoratorHelper()
            mServerUrlEdit!!.setBackgroundResource(R.drawable.account_setting_edit_box)
        }

        // The registration row is shown only when a registration code is stored. The next block
        // reads this row's visibility, so this block must run first.
        val registrationCode = AccountValidator(context).fetchRegistrationCode()
        if (!TextUtils.isEmpty(registrationCode)) {
            mRegistrationLayout!!.visibility = View.VISIBLE
            mRegistrationCodeEdit!!.setText(registrationCode)
        } else {
            mRegistrationLayout!!.visibility = View.GONE
        }

        // Overrides the first block for these two rows. They are shown in developer mode, or when
        // environment 256 exists and no registration code hid the registration row above.
        if ((UrlUtils(context).isEnvironmentExist(256) && mRegistrationLayout!!.visibility == View.GONE) || isDeveloperMode) {
            urlLayout!!.visibility = View.VISIBLE
            domainLayout!!.visibility = View.VISIBLE
        } else {
            urlLayout!!.visibility = View.GONE
            domainLayout!!.visibility = View.GONE
        }

        // A non-empty domain list from the DAS forces the domain row visible, even when the block
        // above hid it.
        if (!TextUtils.isEmpty(UrlUtils(context).getDomainKeyListFromDAS())) {
            domainLayout!!.visibility = View.VISIBLE
        }

        // The language row appears only when a language list is stored. The label shows the stored
        // selection's description and keeps its old text when nothing is selected.
        if (!TextUtils.isEmpty(UrlUtils(context).getLanguageList())) {
            mLanguageLayout!!.visibility = View.VISIBLE
            val model = UrlUtils(context).getSelectedLangCodeModel()
            model?.let { selectedLanguage!!.text = it.description }

        } else {
            mLanguageLayout!!.visibility = View.GONE
        }

        // In developer mode the scan row is always shown. Otherwise its final state comes from the
        // UrlUtils scan flag, which is assigned last.
        if (isDeveloperMode) {
            scanOptionLayout!!.visibility = View.VISIBLE
        }else {
            if (scanOptionLayout != null && AppLevelPreferencesManager.getInstance().getBoolean("P10012")
                || AppLevelPreferencesManager.getInstance().getBoolean("P100097")) {
                // hidden when either preference is set
                scanOptionLayout!!.visibility = View.GONE
            }

            scanOptionLayout?.visibility =
                if (UrlUtils(context).isShowScanCode()!!) View.VISIBLE else View.GONE
        }

        // Starts the QR scanner for a result through the host activity.
        scanOptionInnerLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startScannerActivity()
            }
        })



        if (isDeveloperMode) {
            versionLayout!!.visibility = View.VISIBLE
        } else {
            versionLayout!!.visibility = View.GONE
        }

        // Developer mode shows the DAS URL stored under "P100096", which is the key the edit
        // dialogs write. Outside developer mode the field shows the value under "P10008".
        if (isDeveloperMode) {
            mDasUrlEdit!!.setText(
                AppLevelPreferencesManager.getInstance()
                    .getString("P100096")
            )
        } else {
            mDasUrlEdit!!.setText(
                AppLevelPreferencesManager.getInstance()
                    .getString("P10008")
            )
        }
        mDasUrlEdit!!.setOnClickListener(this)

        // Wipes URL settings, app-level preferences and the account, and on API 23 and up also
        // removes fingerprint data. It then stores developer mode as false and restarts the
        // scanner with FROM_CLEAR_DATA so the host activity can handle the fresh start.
        clearDataInnerLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                UrlUtils(context).clearAll(true)
                UrlUtils(context).clearNonKernelUrls()

                AppLevelPreferencesManager.getInstance().clearData()
                AccountValidator(context).invalidateAccount(true)
                 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                RflxFingerprintHandler(context).removeFingerPrintData(context)
            }

                // Written after clearData, so "P10010" ends up stored explicitly as false rather
                // than only being absent.
                AppLevelPreferencesManager.getInstance().setValue(
                    "P10010",
                    false
                )
                val intent = Intent(context, QRCodeScannerActivity::class.java).apply {
                    putExtra("FROM_CLEAR_DATA", true)
                }
                activity!!.startActivityForResult(intent, 1)
            }
        })
    }


    /**
     * Common tail of every confirmed edit dialog. It closes the dialog, hides the keyboard, resets
     * the stored language selection, language list and two URL slots, and then calls initUI so the
     * screen reflects the reset values.
     */
    private fun initAfterEdit(dialog: DialogInterface) {
        dialog.cancel()

        // Hide Keyboard
        val context: Context = context
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden only when the context is an Activity. A focused view loses focus
        // first so the keyboard does not come back on it.
        if (context is Activity) {
            val view: View? = context.getCurrentFocus()
            if (view == null) {
                val v = View(context)
                inputMethodManager.hideSoftInputFromWindow(
                    v.getWindowToken(),
                    InputMethodManager.HIDE_IMPLICIT_ONLY or InputMethodManager.HIDE_NOT_ALWAYS
                )
            } else {
                view.clearFocus()
                inputMethodManager.hideSoftInputFromWindow(
                    view.getWindowToken(),
                    InputMethodManager.HIDE_IMPLICIT_ONLY or InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
        // Each confirmed edit clears the language choice and the language list, and resets URL
        // slots 10485760 and 22020096.
        UrlUtils(context).setSelectedLanguage("")
        UrlUtils(context).setLanguageList("")
        UrlUtils(context).resetUrl(10485760)
        UrlUtils(context).resetUrl(22020096)
        initUI()
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE before copying logs to Downloads. If it is already granted,
     * the copy runs at once. Otherwise the answer arrives in onRequestPermissionsResult under
     * request code 1. The host activity must be a UtilsSettingActivity, because the context is
     * cast to it.
     */
    private  fun requestPermissions() {
        if (context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.shouldShowRequestPermissionRationale(
                context as UtilsSettingActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
        } else {
            runDownload()
        }
    }

    /**
     * Ends a tap sequence. Passing true also cancels the pending two-second reset. The runnable
     * passes false because it is the pending reset. Exceptions, for example from a handler that is
     * not set up yet, are only logged.
     */
    private fun resetTouchSequenceDetection(isEffective: Boolean) {
        try {
            if (isEffective) {
                handlerTouchSequenceDetection!!.removeCallbacks(runnableTouchSequenceDetection)
            }
            touchSequenceCount = 0
        } catch (e: Exception) {
            LibLogger.logException(TAG, e)
        }
    }

    /**
     * Builds one explicit plain-text send intent for each installed mail app that matches. Each
     * intent carries the subject, the device text, the recipients and one attachment. The first
     * intent becomes the chooser's main target and the rest are offered as initial intents.
     */
    private fun sendLogsViaEmail() {
        val data = UrlUtils(context).getEmailLogAddress()
        // Gson yields null for an empty or null JSON string, which is why every recipient field
        // below is null-checked before use.
        val email = Gson().fromJson(data, EmailAddress::class.java)
        val emailIntentsList: MutableList<Intent> = ArrayList()

        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "text/plain"

        // Lists every activity that accepts a plain-text send. The loop keeps only those whose
        // package name contains one of four fixed fragments.
        val resInfo = context.packageManager.queryIntentActivities(intent, 0)
        for (ri in resInfo) {
            val packageName = ri.activityInfo.packageName
            val name = ri.activityInfo.name
            if (packageName.contains("android.email")
                || packageName.contains("android.gm")
                || packageName.contains("com.yahoo")
                || packageName.contains("com.microsoft")
            ) {
                val emailIntent = Intent()
                emailIntent.component = ComponentName(packageName, name)
                emailIntent.action = Intent.ACTION_SEND
                emailIntent.type = "text/plain"
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
                emailIntent.putExtra(Intent.EXTRA_TEXT, extraText)
                if (email != null && email.to != null && !email.to!!.isEmpty()) {
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, email.to!!.toTypedArray())
                } else {
                    val sendMailToArr = if (!TextUtils.isEmpty( AppLevelPreferencesManager.getInstance()
                            .getString("P100099"))) {
                        AppLevelPreferencesManager.getInstance()
                            .getString("P100099")
                    } else {
                        ""
                    }
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, sendMailToArr.split(",").toTypedArray())
                }
                // CC and BCC fall back to the same "P100099" list as TO, so with no JSON lists
                // every address appears in all three fields.
                if (email != null && email.cc != null && !email.cc!!.isEmpty()) {
                    emailIntent.putExtra(Intent.EXTRA_CC, email.cc!!.toTypedArray())
                } else {
                    emailIntent.putExtra(Intent.EXTRA_CC,
                        (if (!TextUtils.isEmpty( AppLevelPreferencesManager.getInstance()
                                .getString("P100099"))
                        ) {
                            AppLevelPreferencesManager.getInstance()
                                .getString("P100099")
                        } else {
                            ""
                        })?.split(",")
                            ?.toTypedArray()
                    );
                }
                if (email != null && email.bcc != null && !email.bcc!!.isEmpty()) {
                    emailIntent.putExtra(Intent.EXTRA_BCC, email.bcc!!.toTypedArray())
                } else {
                    emailIntent.putExtra(Intent.EXTRA_BCC,
                        (if (!TextUtils.isEmpty( AppLevelPreferencesManager.getInstance()
                                .getString("P100099"))
                        ) {
                            AppLevelPreferencesManager.getInstance()
                                .getString("P100099")
                        } else {
                            ""
                        })?.split(",")
                            ?.toTypedArray()
                    )
                }

                // Only one file is attached. The report file <filesDir>/<packageName>.txt wins
                // when it exists. Otherwise the first non-empty path in the comma-separated
                // "P100098" preference is used.
                val file =  File(context.filesDir.absolutePath + "/" + context.packageName + ".txt")
                if (!file.exists()) {
                    val logFilePaths: String = if (!TextUtils.isEmpty( AppLevelPreferencesManager.getInstance()
                            .getString("P100098"))
                    ) {
                        AppLevelPreferencesManager.getInstance()
                            .getString("P100098")
                    } else {
                        ""
                    }
                    val itgLog: List<String> = listOf(*logFilePaths.split(",".toRegex()).toTypedArray())
                    for (logFile in itgLog) {
                        if (!TextUtils.isEmpty(logFile)) {
                            val outputFile = File(logFile)
                            // The FileProvider authority is the package name, so a provider with
                            // that authority covering this path must be declared in the manifest,
                            // or getUriForFile throws.
                            val uriSos: Uri = FileProvider.getUriForFile(
                                context,
                                context.packageName,
                                outputFile
                            )
                            emailIntent.putExtra(Intent.EXTRA_STREAM, uriSos)
                            break
                        }
                    }
                } else {
                    val reportUri: Uri = FileProvider.getUriForFile(
                        context,
                        context.packageName,
                        file
                    )

                    emailIntent.putExtra(Intent.EXTRA_STREAM, reportUri)
                }
                emailIntentsList.add(emailIntent)
            }
        }
        // An empty list means no matching mail app is installed, so a toast is shown instead of a
        // chooser.
        if (emailIntentsList.isEmpty()) {
            Toast.makeText(
                this.context,
                ResourceHandler.getStringValue(R.string.APP_NOT_FOUND),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // removeAt(0) both picks the chooser's main intent and takes it out of the list, so it
            // is not repeated among the initial intents.
            val chooserIntent =
                Intent.createChooser(
                    emailIntentsList.removeAt(0),
                    ResourceHandler.getStringValue(R.string.SEND_MAIL)
                )
            chooserIntent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                emailIntentsList.toTypedArray<Parcelable>()
            )
            startActivity(chooserIntent)
        }
    }


    /**
     * While the item animator runs after a removal, paints white over the strip that the sliding
     * rows have not yet covered, so no stale pixels show through the gap.
     */
    private fun setUpAnimationDecoratorHelper() {
        domainRV!!.addItemDecoration(object :
            RecyclerView.ItemDecoration() {
            // we want to cache this and not allocate anything repeatedly in the onDraw method
            var background: Drawable? = null
            var initiated = false

            private fun init() {
                background = ColorDrawable(Color.WHITE)
                initiated = true
            }

            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                if (!initiated) {
                    init()
                }

                // only if animation is in progress
                if (parent.itemAnimator!!.isRunning) {

                    // some items might be animating down and some items might be animating up to close the gap left by the removed item
                    // this is not exclusive, both movement can be happening at the same time
                    // to reproduce this leave just enough items so the first one and the last one would be just a little off screen
                    // then remove one from the middle

                    // find first child with translationY > 0
                    // and last one with translationY < 0
                    // we're after a rect that is not covered in recycler-view views at this point in time
                    var lastViewComingDown: View? = null
                    var firstViewComingUp: View? = null

                    // this is fixed
                    val left = 0
                    val right = parent.width

                    // this we need to find out
                    var top = 0
                    var bottom = 0

                    // find relevant translating views
                    val childCount = parent.layoutManager!!.childCount
                    // Scans the attached children in layout order. A negative translationY means
                    // the row is drawn above its slot and moving down; a positive one means it is
                    // below its slot and moving up.
                    for (i in 0 until childCount) {
                        val child = parent.layoutManager!!.getChildAt(i)
                        if (child!!.translationY < 0) {
                            // view is coming down
                            lastViewComingDown = child
                        } else if (child.translationY > 0) {
                            // view is coming up
                            if (firstViewComingUp == null) {
                                firstViewComingUp = child
                            }
                        }
                    }
                    // Example: a row moving down with bottom 200 and translationY -30, and a row
                    // moving up with top 260 and translationY 40, give top 170 and bottom 300. The
                    // strip from y 170 to y 300 is filled across the whole width.
                    if (lastViewComingDown != null && firstViewComingUp != null) {
                        // views are coming down AND going up to fill the void
                        top = lastViewComingDown.bottom + lastViewComingDown.translationY.toInt()
                        bottom = firstViewComingUp.top + firstViewComingUp.translationY.toInt().toInt()
                    } else if (lastViewComingDown != null) {
                        // views are going down to fill the void
                        top = lastViewComingDown.bottom + lastViewComingDown.translationY.toInt()
                        bottom = lastViewComingDown.bottom
                    } else if (firstViewComingUp != null) {
                        // views are coming up to fill the void
                        top = firstViewComingUp.top
                        bottom = firstViewComingUp.top + firstViewComingUp.translationY.toInt()
                    }
                    // When no row is translating, top and bottom both stay 0 and the bounds are
                    // empty, so nothing visible is drawn.
                    background!!.setBounds(left, top, right, bottom)
                    background!!.draw(c)

                }
                super.onDraw(c, parent)
            }
        })
    }


    /**
     * Attaches left-swipe deletion to the domain list, with no drag support. The swipe goes
     * through DomainAdapter's undo path, and the red background and delete label are drawn behind
     * the row while it slides.
     */
    private fun setUpItemTouchHelper() {
        val swipeToDeleteCallback: ItemTouchHelper.SimpleCallback =
            object : ItemTouchHelper.SimpleCallback(
                0,
                ItemTouchHelper.LEFT
            ) {
                // we want to cache these and not allocate anything repeatedly in the onChildDraw method
                var background: Drawable? = null
                var xMark: Drawable? = null
                var xMarkMargin = 0
                var initiated = false
                private fun init() {
                    background =
                        ColorDrawable(
                            ContextCompat.getColor(
                                context,
                                R.color.account_red
                            )
                        )
                    // The label bitmap lives in the fragment field, so it is rendered at 15 dp
                    // once and shared by any later callbacks.
                    if (delete == null)
                        delete = textAsBitmap(
                            ResourceHandler.getStringValue(R.string.DELETE), AccountUtils().dpToPx(15).toFloat(),
                            ContextCompat.getColor(context, android.R.color.white)
                        )
                    xMark = BitmapDrawable(resources, delete)
                    xMarkMargin = 16
                    initiated = true
                }

                // not important, we don't want drag & drop
                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    return false
                }

                // Rows already waiting for removal report no swipe direction, so they cannot be
                // swiped a second time while their undo button is showing.
                override fun getSwipeDirs(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder
                ): Int {
                    val position = viewHolder.adapterPosition
                    val domainAdapter = recyclerView.adapter as DomainAdapter
                    return if (domainAdapter.isUndoOn() && domainAdapter.isPendingRemoval(position)) {
                        0
                    } else super.getSwipeDirs(recyclerView, viewHolder)
                }

                // Read on every touch rather than once at attach time, so toggling developer mode
                // turns swiping on or off at once.
                override fun isItemViewSwipeEnabled(): Boolean {
                    return isDeveloperMode
                }

                // undoOn starts as true and nothing here changes it, so swipes take the
                // pendingRemoval path with its three-second undo window.
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {
                    val swipedPosition = viewHolder.adapterPosition
                    val adapter = domainRV!!.adapter as DomainAdapter
                    var undoOn = adapter.isUndoOn()
                    if (undoOn) {
                        adapter.pendingRemoval(swipedPosition)
                    } else {
                        adapter.remove(swipedPosition)
                    }
                }

                override fun onChildDraw(
                    c: Canvas,
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    dX: Float,
                    dY: Float,
                    actionState: Int,
                    isCurrentlyActive: Boolean
                ) {
                    val itemView = viewHolder.itemView

                    // nothing to draw for a row that is no longer bound to a position
                    if (viewHolder.adapterPosition == -1) {
                        return
                    }

                    if (!initiated) {
                        init()
                    }

                    // draw red background
                    background!!.setBounds(
                        itemView.right + dX.toInt(), itemView.top,
                        itemView.right, itemView.bottom
                    )
                    background!!.draw(c)

                    // draw x mark
                    val itemHeight = itemView.bottom - itemView.top
                    val intrinsicWidth = xMark!!.intrinsicWidth
                    val intrinsicHeight = xMark!!.intrinsicHeight
                    val xMarkLeft = itemView.right - xMarkMargin - intrinsicWidth
                    val xMarkRight = itemView.right - xMarkMargin
                    val xMarkTop = itemView.top + (itemHeight - intrinsicHeight) / 2
                    val xMarkBottom = xMarkTop + intrinsicHeight
                    xMark!!.setBounds(xMarkLeft, xMarkTop, xMarkRight, xMarkBottom)
                    xMark!!.draw(c)
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                }
            }
        val itemTouchhelper = ItemTouchHelper(swipeToDeleteCallback)
        itemTouchhelper.attachToRecyclerView(domainRV)
    }

    /**
     * The new DomainAdapter loads the stored domain list in its constructor. Swipe and animation
     * helpers are attached only in developer mode.
     */
    private fun setUpRecyclerView() {
        domainRV!!.layoutManager = LinearLayoutManager(this.context)
        domainRV!!.adapter = DomainAdapter()
        if (isDeveloperMode) {
            setUpItemTouchHelper()
            setUpAnimationDecoratorHelper()
        }
    }

    /**
     * Read from URL slot 256 on each access, so it always reflects the latest stored value.
     */
    private val url: String
        get() = UrlUtils(context).getUrl(256)

    private fun setUrl(url: String) {
        UrlUtils(context).setUrl(256, url)
    }

    /**
     * Stores the context before onCreateView runs, so the later lookups have it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    /**
     * Holds domain keys as plain strings, so rows are identified by value. itemsPendingRemoval and
     * pendingRunnables are keyed by the same strings, and the add dialog refuses duplicate keys.
     */
    private inner class DomainAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: MutableList<String> = ArrayList(0)
        var itemsPendingRemoval: MutableList<String>
        /**
         * Built without a looper argument, so it uses the looper of the thread that creates the
         * adapter, here the main thread, and the delayed removals run there.
         */
        var handler: Handler = Handler() // hanlder for running delayed runnables
        var pendingRunnables: HashMap<String, Runnable> =
            HashMap() // map of items to pending runnables, so we can cancel a removal if need be
        /**
         * Time in milliseconds that a swiped row stays in the undo state before its removal
         * runnable fires.
         */
        val PENDING_REMOVAL_TIMEOUT = 3000 // 3sec
        var undoOn = true // is undo on
        fun isUndoOn(): Boolean {
            return undoOn
        }

        fun isPendingRemoval(position: Int): Boolean {
            val item = items[position]
            return itemsPendingRemoval.contains(item)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return DomainViewHolder(parent)
        }

        /**
         * Each bind resets both states completely, because holders are recycled. The undo listener
         * is attached only for pending rows and cleared for normal ones.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val domainViewHolder: DomainViewHolder = holder as DomainViewHolder
            val item = items[position]
            // The tick marks the currently selected domain key. Pending rows hide it again below.
            if (item.equals(UrlUtils(context).getDomainKey())) {
                domainViewHolder.mTick.visibility = View.VISIBLE
            } else {
                domainViewHolder.mTick.visibility = View.GONE
            }
            if (itemsPendingRemoval.contains(item)) {
                // we need to show the "undo" state of the row
                domainViewHolder.itemView.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.account_red
                    )
                )
                domainViewHolder.titleTextView.visibility = View.INVISIBLE
                domainViewHolder.mTick.visibility = View.GONE
                domainViewHolder.undoButton.visibility = View.VISIBLE
                domainViewHolder.undoButton.setOnClickListener(object :
                    View.OnClickListener {
                    // Cancels the delayed removal, drops the pending mark and rebinds the row by
                    // its current index, because earlier removals may have shifted it.
                    override fun onClick(p0: View?) {
                        // user wants to undo the removal, let's cancel the pending task
                        val pendingRemovalRunnable = pendingRunnables.get(item)
                        pendingRunnables.remove(item)
                        if (pendingRemovalRunnable != null) handler.removeCallbacks(
                            pendingRemovalRunnable
                        )
                        itemsPendingRemoval.remove(item)
                        // this will rebind the row in "normal" state
                        notifyItemChanged(items.indexOf(item))
                    }
                })
            } else {
                // we need to show the "normal" state
                domainViewHolder.itemView.setBackgroundColor(Color.WHITE)
                domainViewHolder.titleTextView.visibility = View.VISIBLE
                domainViewHolder.titleTextView.text = item
                domainViewHolder.undoButton.visibility = View.GONE
                domainViewHolder.undoButton.setOnClickListener(null)
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Reloads the rows from the stored comma-joined string. "a,b" becomes two rows, while an
         * empty string becomes one empty row, since splitting "" yields one element.
         */
        fun updateList() {
            items.clear()
            itemsPendingRemoval.clear()

            val listData =
                UrlUtils(context).getDomainKeyList()
            Collections.addAll(items, *listData.split(",".toRegex()).toTypedArray())

        }

        /**
         * itemsPendingRemoval must be assigned before updateList, because updateList clears it.
         */
        init {
            itemsPendingRemoval = ArrayList()
            updateList()
        }

        private inner class DomainViewHolder(parent: ViewGroup) :
            RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.account_setting_row_item, parent, false)
            ) {
            var titleTextView: TextView
            var undoButton: Button
            var mTick: ImageView

            init {
                titleTextView = itemView.findViewById(R.id.title_text_view)
                undoButton = itemView.findViewById(R.id.undo_button)
                mTick = itemView.findViewById(R.id.iv_tick)
                itemView.setOnClickListener(object : View.OnClickListener {
                    // Row taps act only in developer mode or when the DAS supplied a domain list.
                    override fun onClick(view: View?) {
                        val isDomainAvailable = !TextUtils.isEmpty(
                            UrlUtils(context).getDomainKeyListFromDAS()
                        )
                        if (isDeveloperMode || isDomainAvailable) {
                            val domainName: String = this@DomainAdapter.items[adapterPosition]
                            // A domain mapped to a registration code, other than the current one,
                            // starts device registration through the host activity, which must be
                            // a UtilsSettingActivity. Any other tapped domain simply becomes the
                            // domain key.
                            val registrationCodeFromDomainMap = UrlUtils(context).getRegistrationCodeFromDomainMap(domainName)
                            if (!TextUtils.isEmpty(registrationCodeFromDomainMap) && !(domainName.equals(UrlUtils(
                                    context).getDomainKey()))) {
                                (activity as UtilsSettingActivity?)!!.callDeviceRegisterTask(registrationCodeFromDomainMap!!)
                            } else {
                                UrlUtils(context).setDomainKey(this@DomainAdapter.items[adapterPosition])
                            }
                            // A full refresh moves the tick from the old selection to the new one.
                            notifyDataSetChanged()
                        }
                    }
                })
            }
        }

        /**
         * Removes the row at the given position and clears its pending mark. The caller passes a
         * current index, either from the swipe or from indexOf in the delayed runnable.
         */
        fun remove(position: Int) {
            val item = items[position]
            if (itemsPendingRemoval.contains(item)) {
                itemsPendingRemoval.remove(item)
            }
            if (items.contains(item)) {
                items.removeAt(position)
                notifyItemRemoved(position)
            }
        }

        /**
         * Marks a swiped row for removal after PENDING_REMOVAL_TIMEOUT. A lone row is refused: it
         * is rebound so it slides back into place, and a toast explains why.
         */
        fun pendingRemoval(position: Int) {
            if (items.size == 1 && position == 0) {
                // the last remaining domain cannot be deleted
                domainRV!!.adapter!!.notifyItemChanged(position)
                Toast.makeText(
                    this@RFLXSettingFragment.context,
                    ResourceHandler.getStringValue(R.string.ART_DOMAIN),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                val item = items[position]
                if (!itemsPendingRemoval.contains(item)) {
                    itemsPendingRemoval.add(item)
                    // this will redraw row in "undo" state
                    notifyItemChanged(position)
                    // let's create, store and post a runnable to remove the item
                    val pendingRemovalRunnable = Runnable {
                        remove(
                            items.indexOf(item)
                        )
                        // Change Domain automatically after domain delete
                        if (item.equals(UrlUtils(context).getDomainKey())) {
                            if (items != null && !items.isEmpty()) {
                                UrlUtils(context).setDomainKey(items[0])
                            } else {
                                items.add(item)
                                UrlUtils(context).setDomainKey(item)
                            }
                            notifyItemChanged(0)
                        }
                        // The list is written back by removing the brackets and spaces from
                        // toString. For example, "[a, b]" becomes "a, b" and then "a,b". Spaces
                        // inside keys are removed as well.
                        val domainList = getCommaSeparatedString(
                            items.toString()
                        ).replace(" ", "")

                        UrlUtils(context).setDomainKeyList(domainList)
                    }
                    // Stored by item so the undo button can find and cancel this exact runnable.
                    handler.postDelayed(pendingRemovalRunnable, PENDING_REMOVAL_TIMEOUT.toLong())
                    pendingRunnables.put(item, pendingRemovalRunnable)
                }
            }
        }

    }

    /**
     * Binds views, applies the developer flag and stored values, and wires listeners. The scan,
     * version and clear-data layouts must be bound before initUI, because initUI dereferences them
     * with !!.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_rflx_setting, container, false)

        mRegistrationLayout =
            view.findViewById<View>(R.id.registrationLayout) as LinearLayout
        mRegistrationCodeEdit =
            view.findViewById<View>(R.id.edit_registrationcode) as EditText

        mDasUrlLayout = view.findViewById<View>(R.id.dasUrlLayout) as LinearLayout
        mServerUrlEdit = view.findViewById<View>(R.id.edit_serverurl) as EditText
        mDasUrlEdit = view.findViewById<View>(R.id.edit_dasurl) as EditText
        urlLayout = view.findViewById<View>(R.id.urlLayout) as LinearLayout
        domainLayout = view.findViewById<View>(R.id.domainLayout) as LinearLayout
        addDomain = view.findViewById<View>(R.id.add_domain)
        domainRV = view.findViewById<View>(R.id.domainList) as RecyclerView
        proxyUrlLayout =
            view.findViewById<View>(R.id.proxyUrlLayout) as LinearLayout
        // Proxy fields are bound and wired only when proxy is enabled. When they stay null, their
        // edit dialogs are never reachable, because the click listeners are set only here.
        if (UrlUtils(context).getProxyEnabled()) {
            proxyUrlLayout!!.visibility = View.VISIBLE
            mProxyUrlEdit = view.findViewById<View>(R.id.edit_proxy_url) as EditText
            mProxyUrlEdit!!.setText(UrlUtils(context).getProxyUrl())
            mProxyUrlEdit!!.setOnClickListener(this)
            mProxyPortEdit = view.findViewById<View>(R.id.edit_proxy_port) as EditText
            mProxyPortEdit!!.setText(UrlUtils(context).getProxyPort())
            mProxyPortEdit!!.setOnClickListener(this)
        }
        mLanguageLayout = view.findViewById<View>(R.id.languageLayout) as LinearLayout
        languageSelector = view.findViewById<View>(R.id.languageSelector) as LinearLayout
        selectedLanguage = view.findViewById<View>(R.id.selectedLanguage) as TextView
        languageSelector!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                rflxLangSelectionDialogFragment = RFLXLangSelectionDialogFragment.newInstance()
                rflxLangSelectionDialogFragment?.setListener(object :
                    RFLXLangSelectionDialogFragment.onLanguageSelectListener {
                    // Stores the chosen language as JSON, updates the label and closes the dialog.
                    override fun onLanguageSelected(langCodeModel: LangCodeModel) {
                        UrlUtils(context).setSelectedLanguage(Gson().toJson(langCodeModel))
                        selectedLanguage!!.text = langCodeModel.description
                        rflxLangSelectionDialogFragment!!.dismiss()
                    }
                })
                rflxLangSelectionDialogFragment!!.show(fragmentManager!!, "TAG")
            }
        })
        serverurl = view.findViewById<View>(R.id.serverurl) as TextView
        dasurl = view.findViewById<View>(R.id.dasurl) as TextView
        registrationcode = view.findViewById<View>(R.id.registrationcode) as TextView
        domainkey = view.findViewById<View>(R.id.domainkey) as TextView
        domainkey?.let { domainkey ->
            domainkey.setText(
                ResourceHandler.getStringValue(
                    R.string.DOMAIN_KEY
                )
            )
        }

        registrationcode?.let { registrationcode ->
            registrationcode.setText(
                ResourceHandler.getStringValue(
                    R.string.REGISTRATION_CODE
                )
            )
        }

        dasurl?.let { dasurl ->
            dasurl.setText(
                ResourceHandler.getStringValue(
                    R.string.DAS_URL
                )
            )
        }

        serverurl?.let { serverurl ->
            serverurl.setText(
                ResourceHandler.getStringValue(
                    R.string.SERVER_URL
                )
            )
        }

        // Must be read before initUI below, which decides visibility from it.
        isDeveloperMode = AppLevelPreferencesManager.getInstance().getBoolean("P10010")

        scanOptionLayout = view.findViewById<View>(R.id.scanOptionLayout) as LinearLayout
        scanOptionInnerLayout = view.findViewById<View>(R.id.scanOptionInnerLayout) as LinearLayout

        versionLayout = view.findViewById<View>(R.id.versionsLayout) as LinearLayout

        clearDataLayout = view.findViewById<View>(R.id.clearDataLayout) as LinearLayout
        clearDataInnerLayout = view.findViewById<View>(R.id.clearDataInnerLayout) as LinearLayout

        initUI()

        // Filled after initUI, from URL slot 256. Taps open the edit dialog only in developer
        // mode.
        mServerUrlEdit!!.setText(url)
        mServerUrlEdit!!.setOnClickListener(this)
        domainRV!!.layoutManager = LinearLayoutManager(context)
        setUpRecyclerView()
        addDomain!!.setOnClickListener(this)

        val build_version_text = view.findViewById<View>(R.id.build_version_text) as TextView?
        var version: String? = AppLevelPreferencesManager.getInstance()
            .getString("P100022")
        if (TextUtils.isEmpty(version)) {
            version =
                AppLevelPreferencesManager.getInstance().getString("P10006")
        }
        if (build_version_text != null && !TextUtils.isEmpty(version)) {
            build_version_text.text = version
            setupTouchSequenceDetection(build_version_text)
            val appVersion = view.findViewById<View>(R.id.appversion) as TextView
            appVersion.text = version
        }

        // The email-log row is shown only while attached to an activity and when UrlUtils enables
        // it. Exceptions while building the bottom sheet are logged rather than thrown.
        if (activity != null) {
            emailLogLayout = view.findViewById<View>(R.id.emailLogLayout) as LinearLayout?
            emailLogInnerLayout = view.findViewById<View>(R.id.emailLogInnerLayout) as LinearLayout?
            emailLogLayout?.let {
                it.visibility =
                    if (UrlUtils(context).isShowEmailLog()!!) View.VISIBLE else View.GONE
                // setting click listener for recieving email logs
                emailLogInnerLayout!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        try {
                            populateBottomSheet()
                        } catch (e: Exception) {
                            LibLogger.e(TAG, e.message.orEmpty())
                        }
                    }
                })

            }
        }
        setHasOptionsMenu(true)
        return view
    }

    /**
     * Shared listener for the server URL, DAS URL, proxy URL, proxy port and add-domain views. The
     * view id selects which dialog variant opens, and nothing happens outside developer mode.
     */
    override fun onClick(view: View) {
        if (isDeveloperMode) {
            showInputDialog(view.id)
        }
    }

    /**
     * Launched through the host activity with request code 1, so the result arrives there and not
     * in this fragment.
     */
    private fun startScannerActivity() {
        val intent = Intent(context, QRCodeScannerActivity::class.java)
        activity!!.startActivityForResult(intent, 1)
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, p1: String?) {
    }

    /**
     * Positions follow the title order in populateBottomSheetAdapter: 0 email, 1 share, 2 download
     * to Downloads, 3 cancel. A null dialog ignores the tap.
     */
    override fun onReportProblemCLicked(position: Int, bottomSheetDialog: BottomSheetDialog?) {
        bottomSheetDialog?.let {
            when (position) {
                0 -> {
                    try {
                        askForRedirect()
                        bottomSheetDialog.cancel()
                    } catch (e: Exception) {
                        Toast.makeText(context, ResourceHandler.getStringValue(R.string.SEND_EMAIL_ERROR), Toast.LENGTH_SHORT).show()
                        LibLogger.e(TAG, e.message.orEmpty())
                    }
                }

                1 -> {
                    // Shares the subject, device text and every log file URI in one multi-item
                    // intent through a chooser.
                    val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
                    shareIntent.type = "text/*"
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
                    shareIntent.putExtra(Intent.EXTRA_TEXT, extraText)
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, logFile)
                    startActivity(
                        Intent.createChooser(
                            shareIntent,
                            ResourceHandler.getStringValue(R.string.SHARE_VIA)
                        )
                    )
                    bottomSheetDialog.cancel()
                }

                2 -> {
                    // The runtime permission is requested only on API 23 and up. Older versions
                    // copy straight away.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions()
                    } else {
                        runDownload()
                    }
                    bottomSheetDialog.cancel()
                }

                3 -> {
                    bottomSheetDialog.cancel()
                }
            }
        }
    }

    /**
     * Only request code 1 is ever issued, so the code is not checked. An empty result, as when the
     * request is cancelled, counts as a denial.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(context, ResourceHandler.getStringValue(R.string.STORAGE_ERROR), Toast.LENGTH_SHORT).show()
        } else {
            runDownload()
        }
    }

    /**
     * Asks for confirmation before leaving the app for a mail client. Only the positive button
     * sends.
     */
    private fun askForRedirect() {
        val listener =
            DialogInterface.OnClickListener { dialogInterface, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    sendLogsViaEmail()
                }
            }
        val builder = AlertDialog.Builder(context)
            .setMessage(ResourceHandler.getStringValue(R.string.ASK_EMAIL_REDIRECT))
            .setPositiveButton(
                ResourceHandler.getStringValue(R.string.PROCEED),
                listener
            )
            .setNegativeButton(
                ResourceHandler.getStringValue(R.string.CANCEL),
                listener
            )
            .setCancelable(true)
        builder.show()
    }

    /**
     * Collects the report file first when it exists, then every non-empty path from AccountUtils.
     * For example, "a.log,,b.log" gives two URIs. Any exception while converting a path drops all
     * URIs and returns an empty list.
     */
    val logFile: ArrayList<Uri>
        get() {
            val logFilePaths: String = AccountUtils().getLogFilePaths(context)
            val filesPath: List<String> =
                listOf(*logFilePaths.split(",".toRegex()).toTypedArray())
            try {
                val uris = ArrayList<Uri>()
                val files = ArrayList<String>()
                val file = File(context.filesDir.absolutePath + "/" + context.packageName + ".txt")
                if (file.exists())
                    files.add(file.absolutePath)

                files.addAll(filesPath)
                if (!files.isEmpty()) {
                    for (filePath in files) {
                        if (!TextUtils.isEmpty(filePath)) {
                            val outputFile = File(filePath)
                            uris.add(AccountUtils().toExternalUri(context, outputFile))
                        }
                    }
                    return uris
                }
            } catch (e: Exception) {
                LibLogger.logException(TAG, e)
            }
            return ArrayList()
        }
    /**
     * Also used in exported file names. For example, app "App" at version "1.2" gives "Bug Report
     * : App(1.2)".
     */
    val subject: String
        get() {
            val appName: String = AccountUtils().getApplicationName(context)
            val version: String = AccountUtils().getAppVersionName(context)
            return String.format("Bug Report : %s(%s)", appName, version)
        }
    /**
     * Email body template: blank lines for comments, then device ID, application name, app
     * version, manufacturer and model, OS name and OS release, one per line.
     */
    val extraText: String
        get() {
            val appName: String = AccountUtils().getApplicationName(context)
            val extraTextStr = StringBuilder("Comments(Optional)\n\n\n\n\n\n")
            extraTextStr.append("Device Information \n\n")
            extraTextStr.append(
                String.format(
                    "%s %s",
                    "Device ID : ",
                    AccountUtils().getUniqueDeviceId(context)
                )
            )
            extraTextStr.append("\n").append(String.format("%s %s", "Product Key : ", appName))
            extraTextStr.append("\n").append(
                String.format(
                    "%s %s",
                    "App Version : ",
                    AccountUtils().getAppVersionName(context)
                )
            )
            extraTextStr.append("\n")
                .append(String.format("%s %s %s", "Device : ", Build.MANUFACTURER, Build.MODEL))
            extraTextStr.append("\n").append(String.format("%s %s", "OS : ", "Android"))
            extraTextStr.append("\n")
                .append(String.format("%s %s", "OS Version : ", Build.VERSION.RELEASE))
            return extraTextStr.toString()
        }

    // strips the first and last character, e.g. the brackets of a list's toString()
    fun getCommaSeparatedString(filePath: String): String {
        // Strings of two characters or fewer come back unchanged. So "[a]" becomes "a", while an
        // empty list's "[]" stays "[]".
        return if (!TextUtils.isEmpty(filePath) && filePath.length > 2) {
            filePath.substring(1, filePath.length - 1)
        } else filePath
    }

    /**
     * Colours the whole title with the header colour before setting it on the builder.
     */
    fun setDialogTitle(builder: AlertDialog.Builder, titleValue: String) {
        val ForegroundColorSpan =
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.account_HEADER_COLOR
                )
            )
        val spannableString = SpannableStringBuilder(titleValue)
        spannableString.setSpan(
            ForegroundColorSpan,
            0,
            titleValue.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setTitle(spannableString)
    }

    /**
     * Counts taps on the view. The first tap starts a two-second window; once seven taps have been
     * counted, each further tap in the window toggles developer mode, saves it and reruns initUI.
     * So the eighth tap switches it, and a ninth switches it back.
     */
    fun setupTouchSequenceDetection(view: View) {
        try {
            view.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(p0: View?, event: MotionEvent?): Boolean {
                    // a quick sequence of taps started within 2 seconds toggles developer mode
                    if (event!!.getAction() === MotionEvent.ACTION_DOWN) {
                        if (touchSequenceCount == 0) {
                            handlerTouchSequenceDetection!!.postDelayed(
                                runnableTouchSequenceDetection,
                                2000
                            )
                        } else if (touchSequenceCount >= 7) {
                            isDeveloperMode = !isDeveloperMode
                            AppLevelPreferencesManager.getInstance().setValue(
                                "P10010",
                                isDeveloperMode
                            )
                            initUI()
                        }
                        touchSequenceCount++
                    }
                    // Returning false leaves the touch unconsumed, so the view's normal handling
                    // still runs.
                    return false
                }

            })
            // Created after the listener is set but before any touch can be delivered, since
            // touches arrive later on the main thread.
            handlerTouchSequenceDetection = Handler()
            runnableTouchSequenceDetection = object : Runnable {
                override fun run() {
                    resetTouchSequenceDetection(false)
                }
            }
        } catch (e: Exception) {
            LibLogger.logException(TAG, e)
        }
    }

    /**
     * Shows the report options sheet. Dragging it to the hidden state resets it to collapsed and
     * dismisses the dialog, so swiping down simply closes it.
     */
    fun populateBottomSheet() {
        val dialog = BottomSheetDialog(context, 0)
        val view = layoutInflater.inflate(R.layout.report_problem_bottom_sheet, null)
        dialog.setContentView(view)
        val parent = view.parent
        // The content's parent is the sheet container that carries the bottom-sheet behaviour.
        val bottomSheetBehavior = BottomSheetBehavior.from(parent as View)
        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    dialog.dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        populateBottomSheetAdapter(dialog)
        dialog.show()
    }

    /**
     * The order of these titles defines the positions that onReportProblemCLicked switches on.
     * This fragment receives the clicks, and the dialog is passed along so each choice can close
     * it.
     */
    fun populateBottomSheetAdapter(dialog: BottomSheetDialog) {
        val title: ArrayList<String> =
            ArrayList()
        title.add(ResourceHandler.getStringValue(R.string.EMAIL))
        title.add(ResourceHandler.getStringValue(R.string.SHARE_LOGS))
        title.add(ResourceHandler.getStringValue(R.string.DOWNLOAD))
        title.add(ResourceHandler.getStringValue(R.string.CANCEL))

        val bottomSheetRecyclerView =
            dialog.findViewById<View>(R.id.bottom_sheet_recyclerView) as RecyclerView?
        if (bottomSheetRecyclerView != null) {
            val layoutManager = LinearLayoutManager(context)
            bottomSheetRecyclerView.setHasFixedSize(false)
            bottomSheetRecyclerView.layoutManager = layoutManager
            val reportProblemAdapter =
                ReportProblemAdapter(
                    context,
                    title,
                    this,
                    dialog
                )
            bottomSheetRecyclerView.adapter = reportProblemAdapter
        }
    }


    /**
     * Copies the report file, when it exists, and each non-empty log path into the public
     * Downloads folder. An IOException on one file is printed and the loop continues with the
     * next.
     */
    fun runDownload() {
        val itgFolderLog: List<String> =
            AccountUtils().getLogFilePaths(context).split(",")
        val files: MutableList<String> =
            ArrayList()
        val file: File = File(context.filesDir.absolutePath + "/" + context.packageName + ".txt")
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        if (file.exists()) {
            files.add(file.absolutePath)
        }
        files.addAll(itgFolderLog)
        val pathName =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .toString() + File.separator
        val destinationPath = File(pathName)
        if (!files.isEmpty()) {
            for (file1 in files) {
                if (!TextUtils.isEmpty(file1)) {
                    val file = File(file1)
                    try {
                        exportFile(file, destinationPath)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
    /**
     * Copies the given log file into the given folder under a timestamped name
     * and registers the copy as a completed download.
     *
     * @param file log file to copy
     * @param path destination folder, created if missing
     * @throws IOException if closing the channels fails
     */
    @Throws(IOException::class)
    private fun exportFile(file: File, path: File) {
        //file path or create new.
        if (!path.exists() && !path.mkdir()) {
            // mkdir creates only the last folder level. If it fails, nothing is copied and nothing
            // is reported.
            return
        }
        // The name is the subject plus a yyyyMMdd_HHmmss stamp. Two files exported in the same
        // second get the same name, and the later copy replaces the earlier one.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val destinationFile =
            File(path.path + File.separator + subject + timeStamp + ".txt")
        var source: FileChannel? = null
        var destination: FileChannel? = null
        try {
            source = FileInputStream(file).channel
            destination = FileOutputStream(destinationFile).channel
        } catch (ex: FileNotFoundException) {
            ex.printStackTrace()
        }
        try {
            // Copies the whole file in one transferTo call from offset 0. Both channels are closed
            // in finally, even when the copy fails.
            source!!.transferTo(0, source.size(), destination)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            source?.close()
            destination?.close()
        }
        // Registers the copy with DownloadManager as a completed plain-text download, with a
        // notification and without media scanning.
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        manager.addCompletedDownload(
            destinationFile.name,
            destinationFile.name,
            false,
            "text/plain",
            destinationFile.absolutePath,
            destinationFile.length(),
            true
        )
        Toast.makeText(
            context,
            ResourceHandler.getStringValue(R.string.DOWNLOADED),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Sizes the bitmap to fit the text exactly. For example, ascent -12, descent 3 and width 40.3
     * give a 40 by 15 bitmap with the baseline at y 12.
     */
    fun textAsBitmap(text: String, textSize: Float, textColor: Int): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.setTextSize(textSize)
        paint.setColor(textColor)
        paint.setTextAlign(Paint.Align.LEFT)
        val baseline = -paint.ascent() // ascent() is negative
        val width = (paint.measureText(text) + 0.5f).toInt() // round
        val height = (baseline + paint.descent() + 0.5f).toInt()
        val image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(image)
        canvas.drawText(text, 0f, baseline, paint)
        return image
    }

    /**
     * Builds one single-line input dialog whose title, hint, prefill and limits depend on the
     * clicked view id. Save logic is bound in onShow, so a click can keep the dialog open.
     */
    fun showInputDialog(id: Int) {
        val alertDialog = AlertDialog.Builder(
            context,
            R.style.account_AppTheme_AppCompatAlertDialogStyle
        )
        val alertLayout = LinearLayout(activity)
        alertLayout.orientation = LinearLayout.VERTICAL
        val inputDialog =
            EditText(context)
        inputDialog.setSingleLine()

        if (id == R.id.edit_serverurl) {
            setDialogTitle(
                alertDialog,
                ResourceHandler.getStringValue(R.string.EDIT_APPLICATION_URL)
            )
            inputDialog.setText(url)
            inputDialog.hint =
                ResourceHandler.getStringValue(R.string.ENTER_APPLICATION_URL)
        } else if (id == R.id.add_domain) {
            setDialogTitle(
                alertDialog,
                ResourceHandler.getStringValue(R.string.ADD_DOMAIN)
            )
            inputDialog.hint = ResourceHandler.getStringValue(R.string.ENTER_DOMAIN)
        } else if (id == R.id.edit_proxy_url) {
            setDialogTitle(
                alertDialog,
                ResourceHandler.getStringValue(R.string.PREF_PROXY_URL_LABEL)
            )
            inputDialog.setText(mProxyUrlEdit!!.text)
        } else if (id == R.id.edit_proxy_port) {
            setDialogTitle(
                alertDialog,
                ResourceHandler.getStringValue(R.string.PREF_PROXY_PORT_LABEL)
            )
            // The port is limited to digits and at most 5 characters, so values up to 99999 can be
            // entered.
            inputDialog.inputType = InputType.TYPE_CLASS_NUMBER
            val maxLength = 5
            val fArray =
                arrayOfNulls<InputFilter>(1)
            fArray[0] = InputFilter.LengthFilter(maxLength)
            inputDialog.filters = fArray
            inputDialog.setText(mProxyPortEdit!!.text)
        } else if (id == R.id.edit_dasurl) {
            setDialogTitle(
                alertDialog,
                ResourceHandler.getStringValue(R.string.EDIT_DAS_URL)
            )
            inputDialog.setText(mDasUrlEdit!!.text)
        }
        inputDialog.setHighlightColor(
            ContextCompat.getColor(
                context,
                R.color.account_dark_gray
            )
        )
        inputDialog.setSelection(inputDialog.text.length)
        inputDialog.setBackgroundResource(R.drawable.account_setting_edit_box)
        alertLayout.addView(inputDialog)
        alertLayout.setPadding(
            AccountUtils().dpToPx(
                resources.getDimension(
                    R.dimen.account_def_margin
                ).toInt()
            ),
            AccountUtils().dpToPx(
                resources.getDimension(
                    R.dimen.account_def_margin
                ).toInt()
            ),
            AccountUtils().dpToPx(
                resources.getDimension(
                    R.dimen.account_def_margin
                ).toInt()
            ),
            AccountUtils().dpToPx(
                resources.getDimension(
                    R.dimen.account_def_margin
                ).toInt()
            )
        )
        alertDialog.setView(alertLayout)
        alertDialog.setCancelable(false)
        // The null listeners are replaced in onShow, so the dialog closes only when the handler
        // cancels it, which lets it stay open in some paths.
        alertDialog.setPositiveButton(ResourceHandler.getStringValue(R.string.CONFIRM), null)
        alertDialog.setNegativeButton(ResourceHandler.getStringValue(R.string.CANCEL), null)

        val alert: AlertDialog = alertDialog.create()
        alert.setOnShowListener(object : DialogInterface.OnShowListener {
            override fun onShow(dialog: DialogInterface?) {
                val dialog: DialogInterface = dialog!!
                val negativeButton = alert.getButton(AlertDialog.BUTTON_NEGATIVE)
                negativeButton.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.account_HEADER_COLOR
                    )
                )
                negativeButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        dialog.cancel()
                        AccountUtils().hide(context)
                    }
                })
                val positiveButton = alert.getButton(AlertDialog.BUTTON_POSITIVE)
                positiveButton.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.account_HEADER_COLOR
                    )
                )
                positiveButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // A non-empty server URL must parse as a URL and URI before it is saved to
                        // slot 256. Invalid input shows a toast, and empty input leaves the value
                        // unchanged. Either way the dialog closes.
                        if (id == R.id.edit_serverurl) {
                            val serverUrl: String = inputDialog.text.toString()
                            if (!TextUtils.isEmpty(serverUrl)) {
                                try {
                                    URL(serverUrl).toURI()
                                    mServerUrlEdit!!.setText(serverUrl)
                                    setUrl(serverUrl)
                                } catch (exception: Exception) {
                                    LibLogger.logException(TAG, exception)
                                    Toast.makeText(
                                        context,
                                        ResourceHandler.getStringValue(R.string.VALID_URL),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                            initAfterEdit(dialog)
                        } else if (id == R.id.add_domain) {
                            val inputDomainKey: String = inputDialog.text.toString()
                            if (!TextUtils.isEmpty(inputDomainKey)) {
                                // The entered key becomes the domain key before the duplicate
                                // check. So entering an existing key selects it and then shows the
                                // duplicate toast.
                                UrlUtils(context).setDomainKey(inputDomainKey)
                            }
                            val domainKeyList: MutableList<String> = ArrayList(0)
                            Collections.addAll(
                                domainKeyList,
                                *UrlUtils(context).getDomainKeyList().split(",".toRegex())
                                    .toTypedArray()
                            )
                            if (domainKeyList.contains(inputDomainKey)) {
                                Toast.makeText(
                                    context,
                                    ResourceHandler.getStringValue(R.string.ART_DUPLIACTE_DOMAIN),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else if (!TextUtils.isEmpty(inputDomainKey)) {
                                // For example, stored "a,b" plus "c" becomes "[a, b, c]", then
                                // "a,b,c". The adapter then reloads from the store.
                                domainKeyList.add(inputDomainKey)
                                val domainList = getCommaSeparatedString(
                                    domainKeyList.toString()
                                ).replace(" ", "")
                                UrlUtils(context).setDomainKeyList(domainList)
                                if (domainRV!!.adapter is DomainAdapter) {
                                    (domainRV!!.adapter as DomainAdapter).updateList()
                                    domainRV!!.adapter!!.notifyDataSetChanged()
                                }
                            }
                            initAfterEdit(dialog)
                        } else if (id == R.id.edit_dasurl) {
                            val serverUrl: String = inputDialog.text.toString()
                            // Empty input does nothing and the dialog stays open. Otherwise the
                            // URL is pinged first: if it is reachable it is checked and saved
                            // under "P100096"; if not, the user confirms before saving.
                            if (!TextUtils.isEmpty(serverUrl)) {
                                val pingUrlTask =
                                    PingUrlTask(
                                        context,
                                        serverUrl,
                                        object : PingUrlTask.OnPingUrlListener {
                                            override fun onPingUrl(urlStatus: Boolean) {
                                                if (urlStatus) {
                                                    try {
                                                        URL(serverUrl).toURI()
                                                        mDasUrlEdit!!.setText(serverUrl)
                                                        AppLevelPreferencesManager.getInstance()
                                                            .setValue(
                                                                "P100096",
                                                                serverUrl
                                                            )
                                                    } catch (e: Exception) {
                                                        LibLogger.logException(TAG, e)
                                                        Toast.makeText(
                                                            context,
                                                            ResourceHandler.getStringValue(R.string.VALID_URL),
                                                            Toast.LENGTH_SHORT
                                                        ).show()
                                                    }
                                                    initAfterEdit(dialog)
                                                } else {
                                                    showEditUrlConfirmationDialog(
                                                        serverUrl,
                                                        dialog
                                                    )
                                                }
                                            }
                                        }
                                    )
                                pingUrlTask.run()
                            }
                        } else if (id == R.id.edit_proxy_url) {
                            // The proxy URL is saved as entered, with no format check in this
                            // code.
                            val proxyUrl = inputDialog.text.toString()
                            try {
                                mProxyUrlEdit!!.setText(proxyUrl)
                                UrlUtils(context).setProxyUrl(proxyUrl)
                            } catch (e: Exception) {
                                LibLogger.logException(TAG, e)
                                Toast.makeText(context, getString(R.string.VALID_URL), Toast.LENGTH_SHORT)
                                    .show()
                            }
                            initAfterEdit(dialog)
                        } else if (id == R.id.edit_proxy_port) {
                            // The port is stored as its text form.
                            val port = inputDialog.text.toString()
                            mProxyPortEdit!!.setText(port)
                            UrlUtils(context).setProxyPort(port)
                            initAfterEdit(dialog)
                        }
                    }

                })
            }
        })
        alert.show()
    }

    /**
     * Asks whether to keep a DAS URL whose ping failed. Yes saves it after the same URL check and
     * closes both dialogs. Cancel closes only this one, leaving the input dialog open for another
     * try.
     */
    private fun showEditUrlConfirmationDialog(
        dasurl: String,
        parentDialog: DialogInterface
    ) {
        val alertDialog =
            AlertDialog.Builder(context, R.style.account_AppTheme_AlertDialogStyle)
        alertDialog.setMessage(getString(R.string.SAVE_EDITED_DAS_URL_MESSAGE))
        alertDialog.setPositiveButton(ResourceHandler.getStringValue(R.string.YES), null)
        alertDialog.setNegativeButton(ResourceHandler.getStringValue(R.string.CANCEL), null)

        val alert: AlertDialog = alertDialog.create()
        alert.setOnShowListener(object :
            DialogInterface.OnShowListener {
            override fun onShow(dialog: DialogInterface?) {
                val dialog: DialogInterface = dialog!!
                val negativeButton = alert.getButton(AlertDialog.BUTTON_NEGATIVE)
                negativeButton.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.account_HEADER_COLOR
                    )
                )
                negativeButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        dialog.cancel()
                    }
                })
                val positiveButton = alert.getButton(AlertDialog.BUTTON_POSITIVE)
                positiveButton.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.account_HEADER_COLOR
                    )
                )
                positiveButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        dialog.cancel()
                        try {
                            URL(dasurl).toURI()
                            mDasUrlEdit!!.setText(dasurl)
                            AppLevelPreferencesManager.getInstance().setValue(
                                "P100096",
                                dasurl
                            )
                        } catch (e: Exception) {
                            LibLogger.logException(
                                TAG,
                                e
                            )
                            Toast.makeText(
                                context,
                                ResourceHandler.getStringValue(R.string.VALID_URL),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        initAfterEdit(parentDialog)
                    }
                })
            }
        })
        alert.show()
    }

    companion object {
        /**
         * Tag used for every log call in this class.
         */
        const val TAG = "RFLXSettingFragment"

        @JvmStatic
        fun newInstance(): RFLXSettingFragment {
            return RFLXSettingFragment()
        }
    }
}
