/*
 * Robolectric tests of the chatbot screen. One shadow records every script the fragment runs in
 * its WebView. Another freezes an activity's result at its first finish. freshChat resets the
 * process-wide chat state before each test, and openChat walks from the landing bar to the
 * fragment. Each test then drives the screen by typing, speech, the option list or the help
 * dialog. It checks the conversations the test server received and searches the recorded scripts
 * by text, such as the greeting or a bubble class name, rather than by position.
 */
package app.chatbot.ui

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Looper
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.calendar.ui.DatePatterns
import app.ui.ids.ViewIds
import com.google.android.material.datepicker.MaterialDatePicker
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.chatbot.ESSChatDatePickerActivity
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import dev.b3nedikt.restring.Restring
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowWebView
import standin.StandInTest
import java.text.SimpleDateFormat
import java.util.Date

/** The chatbot: opening it registers the user, a typed or spoken message is answered in the chat page. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ChatbotFragmentTest.ScriptRecordingWebView::class, ChatbotFragmentTest.ResultAtFinish::class])
class ChatbotFragmentTest : StandInTest() {

    /**
     * The platform hands the caller the result an activity holds when it first calls finish(); Robolectric keeps
     * the last one set. The date picker screen sets its result and finishes, then its picker's dismissal sets another.
     */
    @Implements(Activity::class)
    class ResultAtFinish : ShadowActivity() {
        /**
         * Null until the first finish. After that, later setResult calls no longer change what the
         * two getters report.
         */
        private var result: Pair<Int, Intent?>? = null

        @Implementation
        public override fun finish() {
            // Only the first finish records the result, so the picker's dismissal after the
            // confirm click cannot replace the date the screen already set.
            if (result == null) result = super.getResultCode() to super.getResultIntent()
            super.finish()
        }

        /**
         * Before any finish, both getters fall back to the ordinary shadow result, so earlier
         * reads still see the current value.
         */
        override fun getResultCode() = result?.first ?: super.getResultCode()

        override fun getResultIntent() = if (result != null) result!!.second else super.getResultIntent()
    }

    /** The chat page is drawn by scripts the fragment runs in its WebView; this keeps every one of them. */
    @Implements(WebView::class)
    class ScriptRecordingWebView : ShadowWebView() {
        @Implementation
        public override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
            // Keeps each script in call order before delegating, so tests can look at any of them
            // or at the last match.
            scripts.add(script)
            super.evaluateJavascript(script, callback)
        }

        companion object {
            /**
             * The list lives in the companion, so it is shared by every WebView and every test,
             * which is why freshChat clears it.
             */
            val scripts = mutableListOf<String>()
        }
    }

    private val scripts get() = ScriptRecordingWebView.scripts

    @Before
    fun freshChat() {
        // The chat history is kept for the app's process; every test starts as a new one.
        ChatbotFragment.messageHistory().clear()
        // Resetting firstRender together with the history makes each test's first open behave like
        // the first one in the process.
        ChatbotFragment.firstRender = true
        scripts.clear()
    }

    /**
     * The conversations the test server received, in order. Index 0 is the register message sent
     * when the chat opens, and index 1 is the first message the user sends.
     */
    private fun conversations() = server.data().getAsJsonObject("chatbot").getAsJsonArray("conversations")

    private fun openChat(): Pair<ESSLandingActivity, ChatbotFragment> {
        val landing = startLanding()
        // Fails at once if the seeded user may not use the chatbot, instead of timing out in
        // waitFor.
        assertTrue(landing.isNavItemAllowed(R.id.navigation_chat_bot))
        landing.selectNavigation(R.id.navigation_chat_bot)
        waitFor("the chat screen") { landing.supportFragmentManager.findFragmentById(R.id.flLandingSpace) is ChatbotFragment }
        return landing to landing.supportFragmentManager.findFragmentById(R.id.flLandingSpace) as ChatbotFragment
    }

    @Test
    fun openingTheChatRegistersTheUserAndShowsTheGreeting() {
        val (_, chat) = openChat()
        waitFor("the greeting") { scripts.any { it.contains("Hi Anna") } }

        val register = conversations()[0].asJsonObject
        assertTrue(register["message"].asString.startsWith("register user"))
        assertTrue(register["message"].asString.contains("authToken $authToken"))
        // The trailing space makes sure the whole URL is present, not just a prefix of a longer
        // one.
        assertTrue(register["message"].asString.contains("appUrl ${server.essUrl()} "))
        // The greeting must be drawn as an incoming bubble.
        assertTrue(scripts.last { it.contains("Hi Anna") }.contains("jmrflx01-chat-bubble-incoming"))
        assertEquals(View.VISIBLE, chat.requireView().findViewById<View>(ViewIds.chatMessageET).visibility)
    }

    @Test
    fun typedMessageIsSentAndTheAnswerShown() {
        val (_, chat) = openChat()
        // Waiting for exactly one conversation lets registration finish before typing, so the
        // typed text lands at index 1.
        waitFor("the greeting") { conversations().size() == 1 && scripts.any { it.contains("Hi Anna") } }

        val input = chat.requireView().findViewById<EditText>(ViewIds.chatMessageET)
        input.setText("My schedule for today")
        chat.requireView().findViewById<View>(ViewIds.floatingSendMessage).performClick()
        waitFor("the answer") { scripts.any { it.contains("You have 1 shift") } }

        assertEquals("My schedule for today", conversations()[1].asJsonObject["message"].asString)
        assertTrue(scripts.any { it.contains("jmrflx01-chat-bubble-outgoing") && it.contains("My schedule for today") })
        // The input is emptied once the message is sent.
        assertEquals("", input.text.toString())
    }

    @Test
    fun reopenedChatReplaysTheHistoryWithoutRegisteringAgain() {
        val (landing, _) = openChat()
        waitFor("the greeting") { scripts.any { it.contains("Hi Anna") } }
        landing.selectNavigation(R.id.navigation_home)
        // Clearing after leaving for home means any greeting seen next comes from the reopened
        // chat.
        scripts.clear()

        landing.selectNavigation(R.id.navigation_chat_bot)
        waitFor("the replayed greeting") { scripts.any { it.contains("Hi Anna") } }

        // Still one conversation, so the reopen sent no second register message.
        assertEquals(1, conversations().size())
    }

    @Test
    fun spokenMessageIsSentAndTheAnswerShown() {
        val app = context as Application
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Granting RECORD_AUDIO and registering a service for the RecognitionService interface
        // gives the device a speech recognizer to find. The service's names only need to resolve
        // in the package manager.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(RecognitionService.SERVICE_INTERFACE), ResolveInfo().apply {
            serviceInfo = ServiceInfo().apply { packageName = "speech.service"; name = "speech.service.Recognizer" }
        })
        val (_, chat) = openChat()
        waitFor("the greeting") { scripts.any { it.contains("Hi Anna") } }
        val mic = chat.requireView().findViewById<View>(ViewIds.floatingRecordMessage)
        assertEquals(View.VISIBLE, mic.visibility)
        // With the input empty, the mic is shown and the send button is hidden.
        assertEquals(View.GONE, chat.requireView().findViewById<View>(ViewIds.floatingSendMessage).visibility)

        mic.performClick()
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        assertEquals("android.speech.action.RECOGNIZE_SPEECH", recognizer.lastRecognizerIntent.action)
        // Delivers a single recognition result, as if the user had spoken it.
        recognizer.triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("My schedule for tomorrow"))
        })
        waitFor("the answer") { conversations().size() == 2 && scripts.any { it.contains("for tomorrow") && it.contains("outgoing") } }

        assertEquals("My schedule for tomorrow", conversations()[1].asJsonObject["message"].asString)
    }

    @Test
    fun dayPickedForAnOptionIsSent() {
        val (landing, chat) = openChat()
        waitFor("the greeting") { conversations().size() == 1 && scripts.any { it.contains("Hi Anna") } }
        // The server's text of the option's message, with the place of the picked day.
        Restring.setStrings(Restring.locale, mapOf("R_1000000003150" to "R_1000000003150 {0}"))

        chat.requireView().findViewById<View>(ViewIds.floatingMenuOptions).performClick()
        // Two option taps in sequence reach the item that starts the date picker screen.
        option(chat, landing.getString(R.string.R_1000000002052)).performClick()
        // What the landing opened before (the permission request, the home's location screen) comes back first, as
        // on a device: fragments' results are handed out in the order they were asked for.
        while (true) {
            val earlier = shadowOf(landing).nextStartedActivityForResult ?: break
            // Each earlier request is answered as cancelled until none remain, so the next request
            // read is the picker's.
            shadowOf(landing).receiveResult(earlier.intent, Activity.RESULT_CANCELED, null)
        }
        option(chat, landing.getString(R.string.R_1000000003386)).performClick()
        val started = shadowOf(landing).nextStartedActivityForResult
        assertEquals(ESSChatDatePickerActivity::class.java.name, started.intent.component!!.className)
        // The picker screen is built from the very intent the landing started, so it receives the
        // same extras.
        val pickerScreen = Robolectric.buildActivity(ESSChatDatePickerActivity::class.java, started.intent).setup().get()
        // Idling lets the MaterialDatePicker fragment be added before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val picker = pickerScreen.supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single()
        // The preselected day is kept to build the expected message. The confirm click sends that
        // day unchanged.
        val picked = picker.selection as Long
        picker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        assertTrue(pickerScreen.isFinishing)
        // ResultAtFinish makes these getters return the result set before the first finish, not
        // the one set when the dialog was dismissed.
        shadowOf(landing).receiveResult(started.intent, shadowOf(pickerScreen).resultCode, shadowOf(pickerScreen).resultIntent)
        waitFor("the message") { conversations().size() == 2 }

        // The picked day is formatted in the default zone with the app's slash day-month-year
        // pattern. The app then puts it in place of {0} in the string set above.
        val day = SimpleDateFormat(DatePatterns.ACCESSOR.slashDayMonthYear).format(Date(picked))
        assertEquals("R_1000000003150 $day", conversations()[1].asJsonObject["message"].asString)
    }

    /** The row of the chat's option list that shows the text. */
    private fun option(chat: ChatbotFragment, text: String): View {
        val options = chat.requireView().findViewById<RecyclerView>(ViewIds.rvButtonList)
        // The list is laid out 20000 pixels tall so that it binds every row, not just those a
        // screen would show. first fails if no row has the text.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        options.layout(0, 0, 1080, 20000)
        return (0 until options.childCount).map { options.getChildAt(it) }
            .first { it.findViewById<TextView>(ViewIds.tvOption).text.toString() == text }
    }

    @Test
    fun sampleRequestPickedInTheHelpIsSent() {
        val (_, chat) = openChat()
        waitFor("the greeting") { conversations().size() == 1 && scripts.any { it.contains("Hi Anna") } }

        // Runs the help menu item directly, as a toolbar tap would.
        chat.requireView().findViewById<Toolbar>(ViewIds.toolbar).menu.performIdentifierAction(R.id.chatHelp, 0)
        val samples = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(ViewIds.rvOptionList)
        samples.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        samples.layout(0, 0, 1080, 20000)
        (0 until samples.childCount).map { samples.getChildAt(it) }.first { it.hasOnClickListeners() }.performClick()
        waitFor("the answer") { conversations().size() == 2 }

        val sent = conversations()[1].asJsonObject["message"].asString
        // The sample must also be drawn as an outgoing bubble.
        assertTrue(scripts.any { it.contains("jmrflx01-chat-bubble-outgoing") && it.contains(sent) })
    }
}
