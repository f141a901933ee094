/*
 * Gson-mapped holder for one role entry, with three string fields exposed through plain getters
 * and no setters; userCanAssume is kept as a string, not a boolean.
 */
package com.valmeza.android.account.managers.models.usersession;

import com.google.gson.annotations.SerializedName;

public class AssumableRole {
    /**
     * Deserialization accepts either assumeLabel or assumedRoleLabel; serialization writes
     * assumeLabel.
     */
    @SerializedName(value = "assumeLabel", alternate = "assumedRoleLabel")
    public String assumeLabel;

    @SerializedName("asumeRoleId")
    public String asumeRoleId;

    @SerializedName("userCanAssume")
    public String userCanAssume;

    public String getAssumeLabel() {
        return assumeLabel;
    }

    public String getAsumeRoleId() {
        return asumeRoleId;
    }

    public String getUserCanAssume() {
        return userCanAssume;
    }
}
