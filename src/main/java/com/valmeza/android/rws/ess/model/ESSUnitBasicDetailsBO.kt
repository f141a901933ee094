/*
 * Carries one unit's identifiers, name, parent unit, category and organisation level as a
 * Serializable, Gson-mapped record whose fields default to empty strings or zero. Equality and
 * hashing are written by hand over the same nine properties.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ESSUnitBasicDetailsBO (

	@SerializedName("unitId")         var unitId : String = "",
	@SerializedName("referenceUnitId")     var referenceUnitId : String = "",
	@SerializedName("referenceUnitName")        var referenceUnitName : String = "",
	@SerializedName("unitSkey")          var unitSkey : String = "",
	@SerializedName("unitName")		   var unitName : String = "",
	@SerializedName("parentUnitId")	   var parentUnitId : String = "",
	@SerializedName("parentUnitName")		 var parentUnitName : String = "",
	@SerializedName("unitCategory")      var unitCategory : String = "",
	@SerializedName("unitOrgLevel")	   var unitOrgLevel : Int = 0)
	:
	Serializable
	{
	override fun equals(other: Any?): Boolean
	{
		if(this === other)
			return true
		if(other !is ESSUnitBasicDetailsBO) return false

		// Strings are compared by content, and any single differing field makes the objects
		// unequal.
		if(unitId != other.unitId
			|| referenceUnitId != other.referenceUnitId
			|| referenceUnitName != other.referenceUnitName
			|| unitSkey != other.unitSkey
			|| unitName != other.unitName
			|| parentUnitId != other.parentUnitId
			|| parentUnitName != other.parentUnitName
			|| unitCategory != other.unitCategory
			|| unitOrgLevel != other.unitOrgLevel) {
			return false
		}
		return true
	}

	override fun hashCode(): Int
	{
		// Hashes the fields that equals compares, in the same order, so equal objects hash
		// equally. With all defaults, each string hash and the level are 0, so every step gives 31
		// * 0 + 0 and the result is 0.
		var result = unitId.hashCode()
		result = 31 * result + referenceUnitId.hashCode()
		result = 31 * result + referenceUnitName.hashCode()
		result = 31 * result + unitSkey.hashCode()
		result = 31 * result + unitName.hashCode()
		result = 31 * result + parentUnitId.hashCode()
		result = 31 * result + parentUnitName.hashCode()
		result = 31 * result + unitCategory.hashCode()
		result = 31 * result + unitOrgLevel.hashCode()
		return result
	}
}
