package ess.availability.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSUICData

// ─────────────────────────────────────────────────────────────────────────────
// Gson type tokens
// ─────────────────────────────────────────────────────────────────────────────

class UicDataTypeToken : TypeToken<ESSUICData>()
