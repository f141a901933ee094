/*
 * Holds a key chain alias with the start and end of its validity period as a serializable value,
 * and isValid decides whether the alias is set and the current time lies inside that period.
 */
package com.valmeza.android.account.managers.network.clientcert;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable because CertificateStore writes and reads instances with Java object streams.
 */
public class CertificateData implements Serializable {
    public String keyChainAlias;
    public Date validNotBefore, validNotAfter;

    /**
     * Leaves every field null, so isValid rejects such an instance at the alias check.
     */
    public CertificateData(){

    }
    public CertificateData(String keyChainAlias, Date validNotBefore, Date validNotAfter){
        this.keyChainAlias = keyChainAlias;
        this.validNotBefore = validNotBefore;
        this.validNotAfter = validNotAfter;
    }

    public String getKeyChainAlias() {
        return keyChainAlias;
    }
    public Date getValidNotAfter() {
        return validNotAfter;
    }
    public Date getValidNotBefore() {
        return validNotBefore;
    }

    public void setKeyChainAlias(String keyChainAlias) {
        this.keyChainAlias = keyChainAlias;
    }
    public void setValidNotAfter(Date validNotAfter) {
        this.validNotAfter = validNotAfter;
    }
    public void setValidNotBefore(Date validNotBefore) {
        this.validNotBefore = validNotBefore;
    }

    /**
     * Ensure all data is present and the certificate is valid at the current time.
     */
    public static boolean isValid(CertificateData data) {
        if (data == null) return false;
        if (data.getKeyChainAlias() == null) return false;

        Date now = new Date();
        // Both bounds are inclusive: a time equal to validNotBefore or validNotAfter is neither
        // before nor after it, so the data still counts as valid.
        if (now.before(data.getValidNotBefore())) return false;
        if (now.after(data.getValidNotAfter())) return false;

        return true;
    }
}
