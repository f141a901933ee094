/*
 * Checks that the fixed id constants in ViewIds, StringIds and DimenRes2 equal the ids generated
 * into R from the resources, and that those constants reach the expected resources at run time.
 * The base Application is configured in place of the app's own, so only the resource tables are
 * used.
 */
package app.ui.ids

import android.app.Application
import app.dialog.DimenRes2
import app.dialog.StringIds
import com.reflexisinc.reflexisess43.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The code was built with numeric resource ids; the resources made from src/main/res must keep them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourceIdsTest {

    @Test
    fun generatedIdsKeepTheValuesTheCodeUses() {
        // Each constant must equal the generated field of the same name.
        assertEquals(ViewIds.ALT, R.id.ALT)
        assertEquals(ViewIds.titleTV, R.id.titleTV)
        assertEquals(StringIds.ok, R.string.ok)
        assertEquals(DimenRes2.dialogTitle, R.dimen.dialogTitle)
    }

    @Test
    fun constantIdsReachTheirResourcesAtRunTime() {
        val context = RuntimeEnvironment.getApplication()
        // The string constant must resolve to the text "OK".
        assertEquals("OK", context.getString(StringIds.ok))
        // The view id constant must map back to the entry name titleTV.
        assertEquals("titleTV", context.resources.getResourceEntryName(ViewIds.titleTV))
    }
}
