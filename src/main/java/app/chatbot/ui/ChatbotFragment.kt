/*
 * Runs the chatbot screen, where the user taps nested option buttons, types, or speaks a message.
 * Each message is drawn as HTML by JavaScript injected into a web view and posted to a separate
 * chatbot webhook. The option menus are fixed lists of ChatButton objects. A tap goes through
 * onOptionSelected to handleOptionSelected, which shows a deeper list, opens the date picker
 * activity, or sends the button's text. Picker and time-dialog results come back through
 * onActivityResult and end in the same send or reset paths. The history, option list, current
 * option and render flags live in the companion object, so every instance shares them and a new
 * view replays the stored history.
 */
package app.chatbot.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.TimePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.speech.SpeechRecognizer
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.annotation.UiThread
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.valmeza.android.rws.ess.chatbot.ESSChatDatePickerActivity
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.reflexisinc.reflexisess43.R

import app.config.NetworkConfig
import app.cache.GlobalPreferences
import app.log.AppLogger
import app.network.ApiClient
import app.chat.model.ChatButton
import app.chat.model.ChatMessage
import app.chat.model.ChatReplyMessage
import app.chat.api.ChatWebhookApi
import chat.ui.adapter.ActionListAdapter
import chat.ui.adapter.MessageAdapter
import app.calendar.ui.AppUtils
import app.calendar.ui.DatePatterns
import app.timecard.ui.DateUtils
import app.ess.base.ProgressFragment

import kotlinx.android.synthetic.main.fragment_chatbot.*

import java.util.Date
import java.util.Locale
import java.util.Random
import unnamed.ChatSendClickListener
import unnamed.TempRowClickListener

class ChatbotFragment : ProgressFragment(), ActionListAdapter.ActionClickListener {

    /**
     * This is the shared NetworkConfig instance. sendToServer points its appUrl at the chatbot
     * server and hands the previous value to the reply callback, so other holders of the instance
     * see the change.
     */
    private var networkConfig: NetworkConfig = NetworkConfig.getInstance()

    private var botIconUrl: String = ""

    /**
     * Read once, when the fragment object is constructed, so App.init() must already have run or
     * PreferenceStore throws. The key is the same as GlobalPreferences.ASSOCIATE_BASIC_DETAIL. The
     * value is null when the key is missing or does not parse. In that case setupRecyclerViews
     * throws at the !!, onViewCreated logs the error, and the later setup steps are skipped.
     */
    private val associateDetails: ESSAssociateBasicDetails? = GlobalPreferences.getInstance().getObject(AssociateDetailsTypeToken().type, "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?

    init {
        // A random query value makes the icon URL differ for each fragment, so the web view
        // fetches the icon again instead of reusing a cached copy. nextInt() can be negative,
        // which gives for example ...png?-42.
        botIconUrl = NetworkConfig.getInstance().appUrl + "images/mobile-chatbot-icon-ai-logo.png?" + Random().nextInt()
    }

    /**
     * The chat is one static page. Its container div, with class and id jmrflx01-container, is the
     * anchor that appendIncomingMessage, appendOutgoingMessage and showServerLoading later fill
     * through evaluateJavascript. Those scripts depend on this markup staying the same.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun initWebView() {
        showServerLoading()
        chatWebView.settings.javaScriptEnabled = true
        // attach the chat WebViewClient
        chatWebView.webViewClient = ChatWebViewClient(this)
        // The number goes into the stylesheet query through %s, so each load asks for a fresh
        // copy. For example, 17 gives css/mobile.chatbot.css?rnum=17.
        val rand = Random().nextInt()
        val customStyle = "<link rel=\"stylesheet\" href=\"${NetworkConfig.getInstance().appUrl}css/mobile.chatbot.css?rnum=%s\">".format(rand)
        // enable Javascript
        chatWebView.settings.javaScriptEnabled = true
        // load the empty chat page with the chatbot stylesheet
        chatWebView.loadDataWithBaseURL("", "<!doctype html><html><head><meta charset=\"utf-8\">$customStyle</head><body><div id='jmrflx01-container' class='jmrflx01-container'></div></body></html>", "text/html", "UTF-8", "")
    }

    private fun setupRecyclerViews() {
        // stackFromEnd makes the list fill from the bottom, so the newest message stays next to
        // the input row.
        val chatLinearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false).apply {
            stackFromEnd = true
        }
        rvChatList.layoutManager = chatLinearLayoutManager
        val optionsLinearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvButtonList.layoutManager = optionsLinearLayoutManager
        rvButtonList.addItemDecoration(DividerItemDecoration(activity!!, DividerItemDecoration.VERTICAL))

        rvChatList.addOnScrollListener(ScrollFabListener(this, chatLinearLayoutManager))

        // Reset here so the first bubble drawn in this view gets the Today date row, even though
        // the flag is shared with earlier instances.
        firstRender = true

        // The registration text carries the session URL, auth token, session id and the
        // associate's ids as space-separated words. It goes straight to sendToServer, so it is
        // neither drawn nor added to chatHistory.
        val openingMessage = "register user appUrl ${NetworkConfig.getInstance().appUrl} authToken ${NetworkConfig.getInstance().authToken} personId ${associateDetails!!.personId.toString()} employeeId ${associateDetails!!.employeeId} personName ${associateDetails!!.displayName} unitId ${associateDetails!!.homeUnitId} isMobile Y JSESSIONID ${NetworkConfig.getInstance().jsessionId}"
        // without chat history the user is registered with the server, otherwise the stored messages are replayed
        if(chatHistory.isEmpty()){
            this.sendToServer(openingMessage)
        } else{
            for(msg in chatHistory){
                // Every message is posted with the same 50 ms delay on a handler of the current
                // thread. They run in the order posted, after this setup has returned.
                Handler().postDelayed(
                    OptionDispatchTask(this, msg),
                    50
                )
            }
        }
    }

    private fun setupSpeechRecognition() {
        // speechAvailable and micPermissionGranted together decide, in updateMicButtons, whether
        // the record button or the send button is shown.
        speechAvailable  = SpeechRecognizer.isRecognitionAvailable(context)
        val recognizer = SpeechRecognizer.createSpeechRecognizer(context)
        val permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
        // 1314 is the request code that onRequestPermissionsResult checks. Until that answer
        // arrives, micPermissionGranted keeps whatever value it already had, and that value is
        // shared across instances.
        if (ContextCompat.checkSelfPermission(context!!, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            // Request permissions if they are not granted
            requestPermissions(permissions, 1314)
        } else {
            micPermissionGranted = true
        }
        // The recognizer goes both to recognitionView and, at the end, to MicClickListener.
        // Listening started from the button therefore uses the same object the view was given.
        recognitionView.setSpeechRecognizer(recognizer)
        recognitionView.setRecognitionListener(SpeechResultListener(this))
        recognitionView.play()
        recognitionView.setBarMaxHeightsInDp(intArrayOf(20, 24, 18, 23, 16))
        if(context!=null){
            recognitionView.setColors(
                intArrayOf(
                    ContextCompat.getColor(context!!, R.color.essGradientEnd),
                    ContextCompat.getColor(context!!, R.color.essAuditRed),
                    ContextCompat.getColor(context!!, R.color.extra_work),
                    ContextCompat.getColor(context!!, R.color.essGradientEnd),
                    ContextCompat.getColor(context!!, R.color.green)
                )
            )
        }
        recognitionView.setCircleRadiusInDp(2)
        recognitionView.setSpacingInDp(2)
        recognitionView.setIdleStateAmplitudeInDp(2)
        recognitionView.setRotationRadiusInDp(10)
        // The screen starts in typing mode: the animation row is hidden and the text field is
        // shown.
        animationLL.isVisible = false
        chatMessageET.isVisible = true

        floatingRecordMessage.setOnClickListener(MicClickListener(this, recognizer))
    }

    private fun setupInputViews() {
        chatMessageET.text.clear()
        val sendButtonIcon = context?.let { context -> AppCompatResources.getDrawable(context, R.drawable.ic_send) }?.let { it -> DrawableCompat.wrap(it) }
        DrawableCompat.setTint(sendButtonIcon!!, Color.WHITE)

        rvChatList.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
        // The adapter receives the companion's chatHistory list object itself. sendUserMessage
        // appends to that same list.
        rvChatList.adapter = MessageAdapter(chatHistory, context!!)

        // Both buttons use ChatSendClickListener and differ only in the int passed.
        // floatingNewMessage starts hidden.
        floatingSendMessage.setOnClickListener(ChatSendClickListener(0, this))
        floatingNewMessage.isVisible = false
        floatingNewMessage.setOnClickListener(ChatSendClickListener(1, this))

        chatMessageET.addTextChangedListener(InputTextWatcher(this))
        chatMessageET.onFocusChangeListener = FocusChangeListener(this)
    }

    /**
     * Rebuilds the shared optionButtons with the eight top-level choices. Each choice sends and
     * shows the same string and has both drillDownRequired and firstInstance set.
     * handleOptionSelected therefore takes its drill-down branch, and loadFollowUpOptions matches
     * the tap by that string. This method only fills the list; showOptionButtons must run before
     * rvButtonList displays it.
     */
    private fun loadInitialOptions(){
        // Clearing first means repeated calls never pile up duplicate buttons.
        optionButtons.clear()
        optionButtons.add(
            ChatButton(
                getString(R.string.R_1000000002052),
                getString(R.string.R_1000000002052),
                true,
                "",
                true,
            "",
            "",
        ""
            )
        )
        optionButtons.add(
            ChatButton(
                getString(R.string.R_1000000002124),
                getString(R.string.R_1000000002124),
                true,
                "",
                true,
                "",
                "",
                ""
            )
        )
        optionButtons.add(
            ChatButton(
                getString(R.string.R_1000000002184),
                getString(R.string.R_1000000002184),
                true,
                "",
                true,
                "",
                "",
                ""
            )
        )
        optionButtons.add(
            ChatButton(
                getString(R.string.R_1000000003140),
                getString(R.string.R_1000000003140),
                true,
                "",
                true,
                "",
                "",
                ""
            )
        )
        optionButtons.add(
            ChatButton(
                getString(R.string.R_1000000003141),
                getString(R.string.R_1000000003141),
                true,
                "",
                true,
                "",
                "",
                ""
            )
        )
        optionButtons.add(
            ChatButton(
                getString(R.string.R_1000000003142),
                getString(R.string.R_1000000003142),
                true,
                "",
                true,
                "",
                "",
                ""
            )
        )
        optionButtons.add(
            ChatButton(
                getString(R.string.R_1000000002344),
                getString(R.string.R_1000000002344),
                true,
                "",
                true,
                "",
                "",
                ""
            )
        )
        optionButtons.add(
            ChatButton(
                getString(R.string.R_1000000003205),
                getString(R.string.R_1000000003205),
                true,
                "",
                true,
                "",
                "",
                ""
            )
        )
    }

    /**
     * Every branch compares the send text of currentOption with one of the strings
     * loadInitialOptions used, and each follow-up records that string in previousMenu. When
     * tapped, a follow-up with drillDownRequired false is sent as the user's message. One with
     * drillDownRequired true comes back here; when its send text matches no branch, it reaches the
     * final else and opens the picker.
     */
    @SuppressLint("DefaultLocale")
    private fun loadFollowUpOptions(){
        // The list is cleared even when no branch matches, so it is empty while the date picker is
        // open.
        optionButtons.clear()
        // For example, tapping the first top-level button makes it currentOption. Its send text
        // equals this first compared string, so eight follow-ups are added and shown, all with
        // that string as previousMenu.
        if(currentOption!!.sendMessageText == getString(R.string.R_1000000002052)){
            optionButtons.add(
                ChatButton(
                getString(R.string.R_1000000003145),
                getString(R.string.R_1000000002073),
                false,
                getString(R.string.R_1000000002052),
                false,
                "",
                "",
                ""
            ))
            optionButtons.add(
                ChatButton(
                    getString(R.string.R_1000000003146),
                    getString(R.string.R_1000000002074),
                    false,
                    getString(R.string.R_1000000002052),
                    false,
                    "",
                    "",
                    ""
                ))
            optionButtons.add(
                ChatButton(
                    getString(R.string.R_1000000003147),
                    getString(R.string.R_1000000002110),
                    false,
                    getString(R.string.R_1000000002052),
                    false,
                    "",
                    "",
                    ""
                ))
            optionButtons.add(
                ChatButton(
                    getString(R.string.R_1000000003148),
                    getString(R.string.R_1000000003143),
                    false,
                    getString(R.string.R_1000000002052),
                    false,
                    "",
                    "",
                    ""
                ))
            optionButtons.add(
                ChatButton(
                    getString(R.string.R_1000000003149),
                    getString(R.string.R_1000000003154),
                    true,
                    getString(R.string.R_1000000002052),
                    false,
                    "",
                    "",
                    "W"
                ))
            optionButtons.add(
                ChatButton(
                    getString(R.string.R_1000000003150),
                    getString(R.string.R_1000000003386),
                    true,
                    getString(R.string.R_1000000002052),
                    true,
                    "",
                    "",
                    "D"
                ))
            optionButtons.add(
                ChatButton(
                    getString(R.string.R_1000000003392),
                    getString(R.string.R_1000000003387),
                    true,
                    getString(R.string.R_1000000002052),
                    false,
                    "",
                    "",
                    "R"
                ))
            optionButtons.add(
                ChatButton(
                    getString(R.string.R_1000000003144),
                    getString(R.string.R_1000000003144),
                    false,
                    getString(R.string.R_1000000002052),
                    false,
                    "",
                    "",
                    ""
                ))
            showOptionButtons()
        }
        else if(currentOption!!.sendMessageText == getString(R.string.R_1000000002124)){
            optionButtons.add(
                ChatButton(
                getString(R.string.R_1000000003160),
                getString(R.string.R_1000000003313),
                false,getString(R.string.R_1000000002124),
                false,
                "",
                "",
                ""
            ))
            optionButtons.add(
                ChatButton(
                    getString(R.string.R_1000000003162),
                    getString(R.string.R_1000000003143),
                    false,getString(R.string.R_1000000002124),
                    false,
                    "",
                    "",
                    ""
                ))
            optionButtons.add(
                ChatButton(
                    getString(R.string.R_1000000003164),
                    getString(R.string.R_1000000003154),
                    true,getString(R.string.R_1000000002124),
                    false,
                    "",
                    "",
                    "W"
                ))
            showOptionButtons()
        }
        else if(currentOption!!.sendMessageText == getString(R.string.R_1000000002184)){
            optionButtons.add(
                ChatButton(
                getString(R.string.R_1000000003165),
                getString(R.string.R_1000000002073),
                false,getString(R.string.R_1000000002184),
                false,
                "",
                "",
                ""
            ))
            optionButtons.add(
                ChatButton(
                    getString(R.string.R_1000000003167),
                    getString(R.string.R_1000000003313),
                    false,getString(R.string.R_1000000002184),
                    false,
                    "",
                    "",
                    ""
                ))
            optionButtons.add(
                ChatButton(
                    getString(R.string.R_1000000003168),
                    getString(R.string.R_1000000003156),
                    false,getString(R.string.R_1000000002184),
                    false,
                    "",
                    "",
                    ""
                ))
            optionButtons.add(
                ChatButton(
                    getString(R.string.R_1000000003170),
                    getString(R.string.R_1000000003157),
                    true,getString(R.string.R_1000000002184),
                    false,
                    "",
                    "",
                    "D"
                ))
            optionButtons.add(
                ChatButton(
                    getString(R.string.R_1000000003171),
                    getString(R.string.R_1000000003171),
                    false,getString(R.string.R_1000000002184),
                    false,
                    "",
                    "",
                    ""
                ))
            showOptionButtons()
        }
        else if(currentOption!!.sendMessageText == getString(R.string.R_1000000003141)){
            optionButtons.add(
                ChatButton(
                getString(R.string.R_1000000003209),
                getString(R.string.R_1000000003206),
                true,getString(R.string.R_1000000003141),
                false,
                "",
                "",
                "D"
            ))
            optionButtons.add(
                ChatButton(
                    getString(R.string.R_1000000003210),
                    getString(R.string.R_1000000003207),
                    true,getString(R.string.R_1000000003141),
                    true,
                    "",
                    "",
                    "R"
                ))
            optionButtons.add(
                ChatButton(
                    getString(R.string.R_1000000003211),
                    getString(R.string.R_1000000003208),
                    true,getString(R.string.R_1000000003141),
                    false,
                    "",
                    "",
                    "D"
                ))
            showOptionButtons()
        }
        else if(currentOption!!.sendMessageText == getString(R.string.R_1000000003140)){
            optionButtons.add(
                ChatButton(
                getString(R.string.R_1000000003390),
                getString(R.string.R_1000000003313),
                false,
               getString(R.string.R_1000000003140),
                false,
                "",
                "",
                ""
            ))
            optionButtons.add(
                ChatButton(
                    getString(R.string.R_1000000003391),
                    getString(R.string.R_1000000003143),
                    false,
                    getString(R.string.R_1000000003140),
                    false,
                    "",
                    "",
                    ""
                ))
            optionButtons.add(
                ChatButton(
                    getString(R.string.R_1000000003393),
                    getString(R.string.R_1000000003158),
                    true,
                    getString(R.string.R_1000000003140),
                    false,
                    "",
                    "",
                    "R"
                ))
            showOptionButtons()
        }
        else if(currentOption!!.sendMessageText == getString(R.string.R_1000000003142)){
            optionButtons.add(
                ChatButton(
                getString(R.string.R_1000000003182),
                getString(R.string.R_1000000003156),
                false,
                getString(R.string.R_1000000003142),
                false,
                "",
                "",
                ""
            ))
            optionButtons.add(
                ChatButton(
                    getString(R.string.R_1000000003183),
                    getString(R.string.R_1000000003152),
                    false,
                    getString(R.string.R_1000000003142),
                    false,
                    "",
                    "",
                    ""
                ))
            optionButtons.add(
                ChatButton(
                    getString(R.string.R_1000000003184),
                    getString(R.string.R_1000000003158),
                    true,
                    getString(R.string.R_1000000003142),
                    false,
                    "",
                    "",
                    "R"
                ))
            showOptionButtons()
        }
        else if(currentOption!!.sendMessageText == getString(R.string.R_1000000002344)){
            optionButtons.add(
                ChatButton(
                getString(R.string.R_1000000003388),
                getString(R.string.R_1000000002073),
                false,
                getString(R.string.R_1000000002344),
                false,
                "",
                "",
                ""
            ))
            optionButtons.add(
                ChatButton(
                    getString(R.string.R_1000000003389),
                    getString(R.string.R_1000000002074),
                    false,
                    getString(R.string.R_1000000002344),
                    false,
                    "",
                    "",
                    ""))
            showOptionButtons()
        }
        else if(currentOption!!.sendMessageText == getString(R.string.R_1000000003205)){
            optionButtons.add(
                ChatButton(
                    getString(R.string.R_1000000001322),
                    getString(R.string.R_1000000001322),
                    false,
                    getString(R.string.R_1000000003205),
                    false,
                    "",
                    "",
                    ""
                ))
            showOptionButtons()
        }
        else {
            // open the picker for options that need one
            if(currentOption!!.pickerType.isNotEmpty()){
                // onActivityResult waits for request code 1234 and reads the chosen option back
                // from the SELECTED_OPTION extra. If pickerType is empty, nothing is started and
                // no list is shown.
                startActivityForResult(ESSChatDatePickerActivity.createIntent(context!!, currentOption!!), 1234)
            }
        }
    }

    /**
     * The branches are checked in a fixed order: drillDownRequired first, then firstInstance. The
     * top-level buttons set both flags, so they always drill down. The firstInstance branch is
     * reached only by buttons without drill-down, such as the placeholder that onViewCreated
     * stores.
     */
    private fun handleOptionSelected(){
        when{
            // 1. handle the drill down
            currentOption!!.drillDownRequired -> {
                if(currentOption!!.pickerType == "REASON"){
                    // The send text is replaced with the result of formatTemplate over the send
                    // and display texts. The result is written into the input field, then sent.
                    // Because this changes the shared ChatButton object, the new text stays on it.
                    currentOption!!.sendMessageText = AppUtils.formatTemplate(currentOption!!.sendMessageText, currentOption!!.displayMessage)
                    chatMessageET.setText(currentOption!!.sendMessageText)
                    sendUserMessage(currentOption!!.sendMessageText)
                } else {
                    loadFollowUpOptions()
                // The display text is copied into the input field unless, once lowercased, it
                // contains any of three strings. Those three are the display texts
                // loadFollowUpOptions gives to several picker buttons, so tapping such a button
                // opens the picker without filling the field.
                if(!(currentOption!!.displayMessage.lowercase(Locale.getDefault()).contains(getString(R.string.R_1000000003158)) || currentOption!!.displayMessage.lowercase(Locale.getDefault()).contains(getString(R.string.R_1000000003157)) || currentOption!!.displayMessage.lowercase(Locale.getDefault()).contains(getString(R.string.R_1000000003154))))
                    chatMessageET.setText(currentOption!!.displayMessage)
                }
            }
            // 2. handle the first instance
            currentOption!!.firstInstance -> {
                loadInitialOptions()
                chatMessageET.text.clear()
            }
            // 3. handle the utterance or extract the value
            else -> {
                // Only send text that holds the {0} placeholder is rewritten with the display
                // text. Any other text is sent exactly as stored on the button.
                if(currentOption!!.sendMessageText.contains("{0}")) {
                    currentOption!!.sendMessageText = AppUtils.formatTemplate(currentOption!!.sendMessageText, currentOption!!.displayMessage)
                }
                sendUserMessage(currentOption!!.sendMessageText)
            }
        }
    }

    /**
     * ActionListAdapter calls this when a button is tapped. The overlay is hidden before the
     * choice is handled; showOptionButtons shows it again if a new list follows.
     */
    override fun onOptionSelected(option: ChatButton) {
        tempRL.isVisible = false
        currentOption = option
        handleOptionSelected()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode){
            // This is the answer from the date picker started in loadFollowUpOptions. A null data
            // intent leaves everything untouched, including the option list that
            // loadFollowUpOptions emptied.
            1234 -> {
                if(data != null) {
                    if(data.hasExtra("SELECTED_OPTION")) {
                        currentOption = data.getSerializableExtra("SELECTED_OPTION") as ChatButton
                        if (currentOption!!.drillDownRequired) {
                            // The returned option's pickerType decides what happens next. T opens
                            // a time dialog, REASON lists the request types from REQUEST_TYPE_MAP,
                            // and any other type sends the send text at once.
                            when(currentOption!!.pickerType) {
                                "T" -> {
                                    val timeSetListener = TimeSelectionListener(this)
                                    // The dialog starts at 0:00 in 12-hour mode, because the last
                                    // argument is false. TimeSelectionListener receives the chosen
                                    // time, and the dismiss listener runs however the dialog
                                    // closes.
                                    val timePicker = TimePickerDialog(context!!, R.style.ESSTimePickerStyle, timeSetListener, 0, 0, false)
                                    timePicker.setTitle(getString(R.string.R_1000000002224))
                                    timePicker.setOnDismissListener(ChatInputClearListener(this))
                                    timePicker.show()
                                }
                                "REASON" -> {
                                    loadRequestTypeOptions()
                                    showOptionButtons()
                                }
                                else -> {
                                    sendUserMessage(currentOption!!.sendMessageText)
                                }
                            }
                        }
                        else {
                            // A non-drill-down option with empty send text has nothing to send, so
                            // the top-level menu is restored instead.
                            if(currentOption!!.sendMessageText.isEmpty()){
                                loadInitialOptions()
                                chatMessageET.text.clear()
                            }
                            else sendUserMessage(currentOption!!.sendMessageText)
                        }
                    }
                    else {
                        // A result without SELECTED_OPTION resets to the top-level menu and clears
                        // the field.
                        loadInitialOptions()
                        chatMessageET.text.clear()
                    }
                }
            }
            // 5005 is handled like a tap in handleOptionSelected, minus the REASON case.
            // Drill-down shows the follow-ups, firstInstance resets the menu, and anything else is
            // sent. If the extra is missing, getSerializableExtra gives null and the cast to
            // ChatButton throws.
            5005 -> {
                if(data != null) {
                    currentOption = data.getSerializableExtra("SELECTED_OPTION") as ChatButton
                    if (currentOption!!.drillDownRequired) {
                        loadFollowUpOptions()
                        if(!(currentOption!!.displayMessage.lowercase(Locale.getDefault()).contains(getString(R.string.R_1000000003158)) || currentOption!!.displayMessage.lowercase(Locale.getDefault()).contains(getString(R.string.R_1000000003157)) || currentOption!!.displayMessage.lowercase(Locale.getDefault()).contains(getString(R.string.R_1000000003154))))
                            chatMessageET.setText(currentOption!!.displayMessage)
                    }
                    else if (currentOption!!.firstInstance) {
                        loadInitialOptions()
                        chatMessageET.text.clear()
                    }
                    else sendUserMessage(currentOption!!.sendMessageText)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Marks the fragment as having a menu, so the menu callbacks below run for it.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_chatbot, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Every item returns true, so ChatMenuItemClickListener reports all toolbar clicks as
     * consumed. Only chatHelp has an action: it opens a ChatHelpDialog whose choice comes back
     * through ReturnObjectCallback.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.chatHelp -> {
                val dialog = ChatHelpDialog(context!!, ReturnObjectCallback(this))
                dialog.show()
            }
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Works on the fragment's own toolbar menu, not the menu passed in. If that menu lacks
        // chatHelp, findItem returns null and the next line throws.
        val helpItem = toolbar.menu.findItem(R.id.chatHelp)
        helpItem.isVisible = true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only request code 1314 with a first result of PERMISSION_GRANTED enables the mic. Any
        // other code, or an empty results array such as an interrupted request gives, takes the
        // denial path and shows the message.
        if (requestCode == 1314 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            micPermissionGranted = true
        } else {
            micPermissionGranted = false
            showMessage(false, getString(R.string.R_1000000003383))
        }
        // The visible button follows the new flag at once.
        updateMicButtons()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // A blank placeholder with only firstInstance set. Later code that dereferences
            // currentOption!! finds an object, and handling this one simply resets to the
            // top-level menu.
            currentOption = ChatButton("","", false, "", true, "", "", "")
            // The order matters: toolbar and web view first, then speech, the lists, and the input
            // views. Any exception stops the remaining steps and is only logged. For example, a
            // failure in setupRecyclerViews leaves the input views without listeners.
            setupToolbar()
            initWebView()
            setupSpeechRecognition()
            setupRecyclerViews()
            setupInputViews()
            // TempRowClickListener handles both the menu button and supportingView, told apart by
            // the int passed.
            floatingMenuOptions.setOnClickListener(TempRowClickListener(0, this))
            // This fills the list but does not show it; tempRL stays gone until showOptionButtons
            // runs.
            loadInitialOptions()
            tempRL.visibility = View.GONE
            supportingView.setOnClickListener(TempRowClickListener(1, this))
        }
        catch (e:Exception){
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Exactly one of the record and send buttons is visible. Record shows only when speech
     * recognition exists and the mic permission is granted; send shows in every other case.
     */
    fun updateMicButtons() {
        if(speechAvailable){
            if(micPermissionGranted){
                floatingRecordMessage.isVisible = true
                floatingSendMessage.isVisible = false
            } else {
                floatingRecordMessage.isVisible = false
                floatingSendMessage.isVisible = true
            }
        } else{
            floatingRecordMessage.isVisible = false
            floatingSendMessage.isVisible = true
        }
    }

    private fun setupToolbar() {
        toolbar.setNavigationOnClickListener(ChatActivityNavigationListener(this))
        toolbar.setOnMenuItemClickListener(ChatMenuItemClickListener(this))
    }

    /**
     * Differs from the time dialog in onActivityResult only by its listener class and title. If
     * the dialog is not showing right after show(), the menu is reset as if the dialog had been
     * dismissed.
     */
    private fun showTimePicker() {
        val timeSetListener = TimeSetListener(this)
        val timePicker = TimePickerDialog(context!!, R.style.ESSTimePickerStyle, timeSetListener, 0, 0, false)
        timePicker.setTitle(getString(R.string.R_1000000002225))
        timePicker.setOnDismissListener(ChatInputClearListener(this))
        timePicker.show()
        if(!timePicker.isShowing){
            loadInitialOptions()
            chatMessageET.text.clear()
        }
    }

    /**
     * Adds one element with id ServerLoading to the chat container, and hideServerLoading removes
     * the first element with that id, so each show needs one hide. The try catches only errors
     * thrown by evaluateJavascript itself; an error inside the script stays inside the page.
     */
    fun showServerLoading() {
        try {
            val jsScript = "var container = document.getElementsByClassName('jmrflx01-container')[0];" +
                    "imageDiv=document.createElement('div');" +
                    "imageDiv.innerHTML=\"<img class='jmrflx01-talking-animation-img' src='http://chatbot-dev.example:8080/app/images/mobile-chatbot-talking-animation-incoming.gif'>\";" +
                    "imageDiv.setAttribute('class', 'jmrflx01-chat-bubble-incoming-talking-animation');" +
                    "clearDiv=document.createElement('div');" +
                    "clearDiv.setAttribute('class', 'jmrflx01-R_1000000000098-both');" +
                    "clearDiv.appendChild(imageDiv);" +
                    "clearDiv.id='ServerLoading';" +
                    "container.append(clearDiv);\n"
            chatWebView.evaluateJavascript(jsScript, NoOpValueCallback)
        }
        catch (e: Exception){
            AppLogger.error(TAG, e)
        }
    }

    fun hideServerLoading() {
        try {
            // Lookup is by id, so this removes only the oldest waiting bubble if several were
            // added.
            chatWebView.evaluateJavascript(
                "var serverLoading = document.getElementById('ServerLoading');" +
                        "serverLoading.remove()", NoOpValueCallback)
        }
        catch (e: Exception){
            AppLogger.error(TAG, e)
        }
    }

    /**
     * This method touches views, so it must run on the main thread. resetChatInputStatic lets
     * other classes call it.
     */
    @UiThread
    fun resetChatInput() {
        loadInitialOptions()
        chatMessageET.text.clear()
    }

    private fun showOptionButtons(){
        // A fresh adapter is built over the shared optionButtons each time. The fragment is the
        // click listener, so taps return to onOptionSelected. tempRL holds the list and becomes
        // visible here.
        val optionListPopUpAdapter = ActionListAdapter(optionButtons, context!!, this)
        rvButtonList.adapter = optionListPopUpAdapter
        tempRL.isVisible = true
    }

    private fun loadRequestTypeOptions(){
        optionButtons.clear()
        // REQUEST_TYPE_MAP holds a map of maps. The DO inner map is used when the current option's
        // display text equals either of two strings, and TO otherwise. A missing map or inner key
        // throws at the !!. For example, {"DO":{"a":"X","b":"Y"}} gives two buttons showing X and
        // Y, in the map's iteration order.
        val requestTypesMap = GlobalPreferences.getInstance().getObject(NestedStringMapTypeToken().type, "REQUEST_TYPE_MAP") as Map<String, Map<String, String>>?
        if(currentOption!!.displayMessage == getString(R.string.R_1000000003385) || currentOption!!.displayMessage == getString(R.string.R_1000000003384)) {
            for ((key, value) in requestTypesMap!!["DO"]!!){
                val pair = "$key = $value"
                println(pair)
                // Each button shows the map value but sends the current option's send text, so the
                // reasons differ only in displayMessage, which handleOptionSelected fills into a
                // {0} placeholder.
                optionButtons.add(ChatButton(currentOption!!.sendMessageText, value, false, getString(R.string.R_1000000003141), false, "", "", ""))
            }
        } else {
            for ((key, value) in requestTypesMap!!["TO"]!!){
                val pair = "$key = $value"
                println(pair)
                optionButtons.add(ChatButton(currentOption!!.sendMessageText, value, false, getString(R.string.R_1000000003141), false, "", "", ""))
            }
        }
    }

    /**
     * The first bubble drawn after setupRecyclerViews also adds a Today date row. Both branches
     * otherwise build the same incoming bubble: bot icon, time and text.
     */
    fun appendIncomingMessage(chatReplyMessage: ChatReplyMessage) {
        val sdkInt = Build.VERSION.SDK_INT
        // The time and text go into single-quoted JavaScript string literals and then into
        // innerHTML. Newlines therefore become <br>, and single quotes get a backslash. For
        // example, it's followed by a newline and ok becomes it\'s<br>ok inside the script.
        val appendSriptIncomingMessage = if (firstRender) "var divMainContainer = document.getElementById('jmrflx01-container');" +
                "var divDate = document.createElement('div');" +
                "divDate.setAttribute('class', 'jmrflx01-new-date');" +
                "divDate.innerHTML = 'Today';" +
                "var divClearBoth = document.createElement('div');" +
                "divClearBoth.setAttribute('class', 'jmrflx01-R_1000000000098-both');" +
                "var divIncoming = document.createElement('div');" +
                "divIncoming.setAttribute('class', 'jmrflx01-chat-bubble-incoming');" +
                "var divHeaderContainer = document.createElement('div');" +
                "divHeaderContainer.setAttribute('class', 'jmrflx01-chat-bubble-header-container');" +
                "var divHeaderName = document.createElement('div');" +
                "divHeaderName.setAttribute('class', 'jmrflx01-chat-bubble-header-name-image');" +
                "var img=document.createElement('img');img.setAttribute('class', 'jmrflx01-chat-person-icon');img.src = '$botIconUrl';" +
                "var divHeaderTime = document.createElement('div');" +
                "divHeaderTime.setAttribute('class', 'jmrflx01-chat-bubble-header-time');" +
                "divHeaderTime.innerHTML = '${chatReplyMessage.displayTime.replace("\n", "<br>").replace("'", "\\'")}';" +
                "var divServerMsg = document.createElement('div');" +
                "divServerMsg.innerHTML = '${chatReplyMessage.text.replace("\n", "<br>").replace("'", "\\'")}';" +
                "divHeaderName.append(img);" +
                "divHeaderContainer.append(divHeaderName);" +
                "divHeaderContainer.append(divHeaderTime);" +
                "divIncoming.append(divHeaderContainer);" +
                "divIncoming.append(divServerMsg);" +
                "divClearBoth.append(divIncoming);" +
                "divMainContainer.append(divDate);" +
                "divMainContainer.append(divClearBoth);" else
                    "var divMainContainer = document.getElementById('jmrflx01-container');" +
                            "var divDate = document.createElement('div');" +
                            "divDate.setAttribute('class', 'jmrflx01-new-date');" +
                            "divDate.innerHTML = 'Today';" +
                            "var divClearBoth = document.createElement('div');" +
                            "divClearBoth.setAttribute('class', 'jmrflx01-R_1000000000098-both');" +
                            "var divIncoming = document.createElement('div');" +
                            "divIncoming.setAttribute('class', 'jmrflx01-chat-bubble-incoming');" +
                            "var divHeaderContainer = document.createElement('div');" +
                            "divHeaderContainer.setAttribute('class', 'jmrflx01-chat-bubble-header-container');" +
                            "var divHeaderName = document.createElement('div');" +
                            "divHeaderName.setAttribute('class', 'jmrflx01-chat-bubble-header-name-image');" +
                            "var img=document.createElement('img');img.setAttribute('class', 'jmrflx01-chat-person-icon');img.src = '$botIconUrl';" +
                            "var divHeaderTime = document.createElement('div');" +
                            "divHeaderTime.setAttribute('class', 'jmrflx01-chat-bubble-header-time');" +
                            "divHeaderTime.innerHTML = '${chatReplyMessage.displayTime.replace("\n", "<br>").replace("'", "\\'")}';" +
                            "var divServerMsg = document.createElement('div');" +
                            "divServerMsg.innerHTML = '${chatReplyMessage.text.replace("\n", "<br>").replace("'", "\\'")}';" +
                            "divHeaderName.append(img);" +
                            "divHeaderContainer.append(divHeaderName);" +
                            "divHeaderContainer.append(divHeaderTime);" +
                            "divIncoming.append(divHeaderContainer);" +
                            "divIncoming.append(divServerMsg);" +
                            "divClearBoth.append(divIncoming);" +
                            "divMainContainer.append(divClearBoth);"

        // firstRender is shared with appendOutgoingMessage and cleared only after the script is
        // queued, so whichever bubble comes first gets the date row.
        chatWebView.evaluateJavascript(appendSriptIncomingMessage, HistoryScriptResultCallback(this))
        firstRender = false
    }

    private fun appendOutgoingMessage(chatReplyMessage: ChatReplyMessage) {
        val sdkInt = Build.VERSION.SDK_INT
        // Same layout as the incoming bubble but with no icon. The script is wrapped in a function
        // that returns the page's body HTML, which ScriptResultCallback receives as a JSON-encoded
        // string. Single quotes are escaped for the string literal, as on the incoming side.
        val appendSriptOutgoingMessage = if (firstRender) "(function() { var divMainContainer = document.getElementById('jmrflx01-container');" +
                "var divDate = document.createElement('div');" +
                "divDate.setAttribute('class', 'jmrflx01-new-date');" +
                "divDate.innerHTML = 'Today';" +
                "var divClientClearBoth = document.createElement('div');" +
                "divClientClearBoth.setAttribute('class', 'jmrflx01-R_1000000000098-both');" +
                "var divClientOutgoing = document.createElement('div');" +
                "divClientOutgoing.setAttribute('class', 'jmrflx01-chat-bubble-outgoing');" +
                "var divClientHeaderContainer = document.createElement('div');" +
                "divClientHeaderContainer.setAttribute('class', 'jmrflx01-chat-bubble-header-container');" +
                "var divClientHeaderName = document.createElement('div');" +
                "divClientHeaderName.setAttribute('class', 'jmrflx01-chat-bubble-header-name');" +
                "divClientHeaderName.innerHTML = '';" +
                "var divClientHeaderTime = document.createElement('div');" +
                "divClientHeaderTime.setAttribute('class', 'jmrflx01-chat-bubble-header-time');" +
                "divClientHeaderTime.innerHTML = '${chatReplyMessage.displayTime.replace("\\n", "\n").replace("'", "\\'")}';" +
                "var divClientMsg = document.createElement('div');" +
                "divClientMsg.innerHTML = '${chatReplyMessage.text.replace("\\n", "\n").replace("'", "\\'")}';" +
                "divClientHeaderContainer.append(divClientHeaderName);" +
                "divClientHeaderContainer.append(divClientHeaderTime);" +
                "divClientOutgoing.append(divClientHeaderContainer);" +
                "divClientOutgoing.append(divClientMsg);" +
                "divClientClearBoth.append(divClientOutgoing);" +
                "divMainContainer.append(divDate);" +
                "divMainContainer.append(divClientClearBoth);" +
                "  return document.body.innerHTML; })();"  else "(function() { var divMainContainer = document.getElementById('jmrflx01-container');" +
            "var divDate = document.createElement('div');" +
            "divDate.setAttribute('class', 'jmrflx01-new-date');" +
            "divDate.innerHTML = 'Today';" +
            "var divClientClearBoth = document.createElement('div');" +
            "divClientClearBoth.setAttribute('class', 'jmrflx01-R_1000000000098-both');" +
            "var divClientOutgoing = document.createElement('div');" +
            "divClientOutgoing.setAttribute('class', 'jmrflx01-chat-bubble-outgoing');" +
            "var divClientHeaderContainer = document.createElement('div');" +
            "divClientHeaderContainer.setAttribute('class', 'jmrflx01-chat-bubble-header-container');" +
            "var divClientHeaderName = document.createElement('div');" +
            "divClientHeaderName.setAttribute('class', 'jmrflx01-chat-bubble-header-name');" +
            "divClientHeaderName.innerHTML = '';" +
            "var divClientHeaderTime = document.createElement('div');" +
            "divClientHeaderTime.setAttribute('class', 'jmrflx01-chat-bubble-header-time');" +
            "divClientHeaderTime.innerHTML = '${chatReplyMessage.displayTime.replace("\\n", "\n").replace("'", "\\'")}';" +
            "var divClientMsg = document.createElement('div');" +
            "divClientMsg.innerHTML = '${chatReplyMessage.text.replace("\\n", "\n").replace("'", "\\'")}';" +
            "divClientHeaderContainer.append(divClientHeaderName);" +
            "divClientHeaderContainer.append(divClientHeaderTime);" +
            "divClientOutgoing.append(divClientHeaderContainer);" +
            "divClientOutgoing.append(divClientMsg);" +
            "divClientClearBoth.append(divClientOutgoing);" +
            "divMainContainer.append(divClientClearBoth);" +
            "  return document.body.innerHTML; })();"

        chatWebView.evaluateJavascript(appendSriptOutgoingMessage, ScriptResultCallback(this))
        firstRender = false
    }

    /**
     * Creates a message from the user's text, stores it in the chat history, shows it and sends it to the server
     *
     */
    fun sendUserMessage(userMsg: String) {
        // The time of sending, formatted with DatePatterns.timeOnly and lowercased for the bubble
        // header.
        val displayTime = DateUtils.formatDate(Date(), DatePatterns.timeOnly).lowercase(Locale.getDefault())
        // The message is stored as a ChatReplyMessage with belongsToCurrentUser true and the
        // person id as recipient_id, so the history holds one type for both sides of the chat.
        val chatMessage = ChatReplyMessage(associateDetails!!.personId.toString(), userMsg, true, displayTime)
        // It is added to the shared history before the request, so it is kept and replayed even if
        // sending fails.
        chatHistory.add(chatMessage)
        appendOutgoingMessage(chatMessage)
        chatMessageET.text.clear()
        resetChatInput()
        // The waiting bubble stays on the page until hideServerLoading runs.
        showServerLoading()
        // send the user's message to the server
        sendToServer(userMsg)
        loadInitialOptions()
    }

    fun startListening(recognizer: SpeechRecognizer) {
        // These literal strings are the values of RecognizerIntent's speech action and its
        // calling-package, language-model and language extras. They ask for free-form recognition
        // in the device's default locale.
        val intent = Intent("android.speech.action.RECOGNIZE_SPEECH")
        intent.putExtra("calling_package", activity!!.packageName)
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
        intent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault())
        recognizer.startListening(intent)
        recognitionView.play()
    }

    fun sendToServer(userMessage: String) {
        // The current appUrl is saved before the try. It is handed to ChatOptionCallback, and it
        // is restored here only when building or queueing the call throws.
        val currentAppUrl = networkConfig.appUrl
        try {
            updateMicButtons()
            // A missing CHATBOT_URL gives an empty string, so the base URL below becomes a single
            // slash.
            networkConfig.appUrl = GlobalPreferences.getInstance().getString("CHATBOT_URL", "")
            // the webhook is on the chatbot server, not on the ESS server ApiClient keeps
            val client = ApiClient.createService(ChatWebhookApi::class.java, networkConfig.appUrl!!.trimEnd('/') + "/", 300)
            // The auth token travels in the sender field of ChatMessage. A null token throws here,
            // which is caught below and puts appUrl back.
            val token = NetworkConfig.getInstance().authToken!!
            // The language falls back to en_US when none is stored.
            val currentLanguage = GlobalPreferences.getInstance().getString("LANGUAGE", "en_US")
            client.sendMessage(ChatMessage(token, userMessage, currentLanguage))
                .enqueue(ChatOptionCallback(this, currentAppUrl, this))
        } catch (e: Exception) {
            networkConfig.appUrl = currentAppUrl
            AppLogger.error(TAG, e)
        }
        // wait for reply
    }

    interface ResultCallback<T> {
        fun onOptionSelected(item: T)
    }

    /** After the end time of a partial request: the leave types to choose the reason from. */
    fun showReasonOptions() {
        // This changes pickerType on the shared currentOption object, the same one
        // onActivityResult stored. loadRequestTypeOptions itself reads only the display and send
        // texts.
        currentOption!!.pickerType = "REASON"
        loadRequestTypeOptions()
        showOptionButtons()
    }

    /**
     * Process-wide state: every fragment instance reads and writes these same fields, so the
     * history and option list outlive any one view. TAG evaluates to $ChatbotFragment$.
     */
    companion object {
        val TAG = "\$${ChatbotFragment::class.java.simpleName}$"
        var firstRender = true
        val chatHistory = mutableListOf<ChatReplyMessage>()
        val optionButtons = mutableListOf<ChatButton>()
        /**
         * Set by each tap or picker result and dereferenced with !! throughout. It is null only
         * before the first onViewCreated.
         */
        var currentOption: ChatButton? = null
        var speechAvailable = false
        var micPermissionGranted = false

        /**
         * These static wrappers let Java classes and listeners elsewhere reach the fragment's
         * methods, including private ones such as showOptionButtons and showTimePicker.
         */
        @JvmStatic
        fun resetChatInputStatic(fragment: ChatbotFragment) = fragment.resetChatInput()

        @JvmStatic
        fun loadInitialOptionsStatic(fragment: ChatbotFragment) = fragment.loadInitialOptions()

        @JvmStatic
        fun showOptionButtonsStatic(fragment: ChatbotFragment) = fragment.showOptionButtons()

        @JvmStatic
        fun sendUserMessageFrom(fragment: ChatbotFragment, message: String) = fragment.sendUserMessage(message)

        @JvmStatic
        fun showTimePickerStatic(fragment: ChatbotFragment) = fragment.showTimePicker()

        /**
         * Returns the same instance whose appUrl sendToServer changes.
         */
        fun getNetworkConfig(fragment: ChatbotFragment): NetworkConfig = fragment.networkConfig

        /**
         * Returns the live shared list, so changes made through it are what MessageAdapter and the
         * replay in setupRecyclerViews see.
         */
        fun messageHistory(): MutableList<ChatReplyMessage> = chatHistory

        fun appendIncomingStatic(fragment: ChatbotFragment, message: ChatReplyMessage) = fragment.appendIncomingMessage(message)

        fun appendOutgoingStatic(fragment: ChatbotFragment, message: ChatReplyMessage) = fragment.appendOutgoingMessage(message)

        fun hideServerLoadingStatic(fragment: ChatbotFragment) = fragment.hideServerLoading()

        /**
         * Returns the shared object itself, so changes made through it also change what
         * handleOptionSelected works on.
         */
        fun selectedOption(): ChatButton? = currentOption
    }
}
