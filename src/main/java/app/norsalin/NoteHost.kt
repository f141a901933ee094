/*
 * Gives the notes popup three read-only handles; as val members the popup can read them but not
 * replace them, and each implementer decides where they come from.
 */
package app.norsalin

import android.view.View
import app.ess.base.BaseActivity
import com.valmeza.android.rws.ess.model.ESSNorsalinShiftRequestData

/**
 * Opener of the "my response" notes popup on either details screen: the screen, the request and
 * the "my response" section whose notes views are refreshed after saving.
 */
interface NoteHost {
    val activity: BaseActivity
    val requestData: ESSNorsalinShiftRequestData
    val view: View
}
