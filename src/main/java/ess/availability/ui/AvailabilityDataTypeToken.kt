package ess.availability.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAvailabilityData

/** Gson type token for a single [ESSAvailabilityData]. */
class AvailabilityDataTypeToken : TypeToken<ESSAvailabilityData>()
