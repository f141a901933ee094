/*
 * Follows the app's start screen by screen, for use by hand rather than as a check. It builds
 * either the splash screen or the login screen with the token, then repeatedly waits up to 10
 * seconds for the next activity the application starts and builds it. This stops at the landing
 * screen or when nothing more starts. It then prints the last screen's visible texts and draws its
 * window into a PNG. It extends StandInTest, so the per-test reset, addresses and sign-in apply
 * before it runs.
 */
package standin

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import com.valmeza.android.rws.ess.login.ESSLoginActivity
import com.valmeza.android.rws.ess.startup.ESSSplashScreenActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (not one of the tests: surefire runs it only when asked with -Dtest=StartApp). Runs the
 * app in its host, Robolectric, against the server stand-in, with the kernel URL and domain set where the app reads
 * them (StandInTest), and follows each screen the app starts until none follows or the landing
 * screen is reached. `-Dess.start=launcher` (default)
 * starts at the launcher; `-Dess.start=landing` starts behind the licence check as another app of the same maker
 * does: signed in at the kernel stand-in, it starts ESSLoginActivity with the `authToken` extra. It prints the screen
 * reached (activity and visible texts) and writes its screenshot to target/start-<mode>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : StandInTest() {

    @Test
    fun start() {
        // Any value other than "landing" takes the launcher path.
        val mode = System.getProperty("ess.start", "launcher")
        var screen: Activity = if (mode == "landing") {
            // The landing mode repeats startLanding's first steps but keeps the login screen, so
            // the loop below follows what that screen starts.
            storeLicensedProducts()
            val intent = Intent(context, ESSLoginActivity::class.java).putExtra("authToken", authToken)
            Robolectric.buildActivity(ESSLoginActivity::class.java, intent).setup().get()
        } else {
            Robolectric.buildActivity(ESSSplashScreenActivity::class.java).setup().get()
        }
        // Screens are started through the application, so the application's shadow holds the queue
        // of started intents.
        val started = shadowOf(context as android.app.Application)
        // The landing screen's own helper screens (location for the clock) are not followed.
        while (screen !is ESSLandingActivity) {
            val end = System.currentTimeMillis() + 10_000
            // Each screen gets its own 10-second window to start the next one.
            while (started.peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
                shadowOf(android.os.Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // When nothing follows in time, the loop ends, and the last screen built is the one
            // reported.
            val next = started.nextStartedActivity ?: break
            println("started: ${next.component?.className ?: next}")
            // An intent with no component names no class that could be built, so it is printed and
            // skipped.
            if (next.component == null) continue
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            screen = Robolectric.buildActivity(type, next).setup().get()
        }
        // Runs whatever the last screen posted, so its texts and views are current before they are
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val root = screen.window.decorView
        println("screen: ${screen.javaClass.name}")
        texts(root).forEach { println("  text: $it") }
        // Views added since the last frame (the screen's fragments) are laid out before the picture is taken.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, root.width, root.height)
        // createBitmap rejects a width or height of 0, so each size is raised to at least 1 pixel.
        val shot = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        // The path is relative to the working directory.
        val file = File("target/start-$mode.png")
        // PNG is lossless, so the quality value of 100 has no effect here.
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    /**
     * Collects texts depth-first in child order. A view that is not shown is skipped along with
     * its whole subtree, and only TextViews with non-blank text are listed.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
