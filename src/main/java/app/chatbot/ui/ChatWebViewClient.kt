/*
 * Every navigation the page starts is handed to the system as an ACTION_VIEW intent. Returning
 * true keeps the web view from loading it. If no app can handle the link, startActivity throws.
 */
package app.chatbot.ui

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Keeps the chat page in the web view: a link tapped in a bot answer opens outside the app.
 */
internal class ChatWebViewClient(private val chatFragment: ChatbotFragment) : WebViewClient() {
    @Suppress("OverridingDeprecatedMember")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        chatFragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        return true
    }
}
