/*
 * Gson type token describing a List of ESSDepartment for generic deserialization.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSDepartment

internal class DepartmentListType : TypeToken<List<ESSDepartment>>()
