/*
 * All four constructor values are plain parameters, not properties, so an instance stores none and
 * equals only itself.
 */
package com.valmeza.android.rws.ess.schedule.model

import androidx.annotation.DrawableRes
import java.io.Serializable

class ESSWTaskViewItem(
    @Suppress("UNUSED_PARAMETER") taskTime: String,
    @Suppress("UNUSED_PARAMETER") @DrawableRes iconRes: Int,
    @Suppress("UNUSED_PARAMETER") taskString: String,
    @Suppress("UNUSED_PARAMETER") actualTime: String
) : Serializable
