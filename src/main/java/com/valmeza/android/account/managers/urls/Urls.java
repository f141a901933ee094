/*
 * Holds named int constants that other code uses as keys. SOURCE retention means the annotation
 * itself cannot be read at run time, so only the constants matter. The keys are built from bit
 * shifts. The *_SCHEME constants form a separate small range.
 */
package com.valmeza.android.account.managers.urls;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Urls {
    /**
     * Each value is a sum of powers of two. For example, DOCS is 1 << 10 = 1024, RTM is 512 + 256
     * = 768, and KUDOS is 4096 + 1024 + 256 = 5376.
     */
    int DOCS = 1 << 10;
    int RTM = 1 << 9 | 1 << 8;
    int KERNEL = 1 << 8;
    /**
     * Several keys share bits; KUDOS and KERNEL both contain 1 << 8. Treat the values as whole
     * keys, not as flags to be combined or masked.
     */
    int KUDOS = 1 << 0xC | 1 << 0xA | 1 << 8;
    int PINBOARD = 1 << 0xC | 1 << 0xA | 1 << 9 | 1 << 8;
    int CLOCK = 1 << 0xC | 1 << 0xA | 1 << 9;
    int VM = 1 << 0xC | 1 << 8;
    int MWSWA = 1 << 0xC | 1 << 9 | 1 << 8;
    int MWFORM = 1 << 0xC | 1 << 0xA;
    int MY_WORK = 1 << 9;
    int Q_NOTE = 1 << 0xA | 1 << 8;
    int DOMAIN_LIST = 1 << 0xB | 1 << 9;
    int REGISTRATION_KEY = 1 << 0xB | 1 << 9 | 1 << 8;
    int DOMAIN_KEY = 1 << 0xB | 1 << 8;
    int STORE_WALK = 1 << 0xB | 1 << 0xA | 1 << 9 | 1 << 8;
    int QPICK = 1 << 0xB | 1 << 0xA | 1 << 9;
    int QFILL = 1 << 0xB | 1 << 0xA | 1 << 8;
    int DAS_KEY = 1 << 0xD | 1 << 0xC;
    int FORM = 1 << 0xC;
    int MGR = 1 << 0xB;
    int ESS = 1 << 0xA | 1 << 9 | 1 << 8;
    int EMAIL_ADDRESS = 1 << 30 | 1 << 29 | 1 << 27 | 1 << 26;
    int SHOW_EMAIL_LOG = 1 << 0xF | 1 << 0xE | 1 << 0xD;
    int LANGUAGE_LIST = 1 << 0xE | 1 << 0xD | 1 << 0xB;
    int SELECTED_LANGUAGE = 1 << 0x11 | 1 << 0x10 | 1 << 0xF | 1 << 0xE;
    int MGR_EXIST = 1 << 0x1A | 1 << 0x18 | 1 << 0x17 | 1 << 0x16;
    int QCHECK = 1 << 0xC | 1 << 9;
    int Q_CHAT = 1 << 0xA | 1 << 9;
    int ESS_EXIST = 1 << 27 | 1 << 26;
    int DOMAIN_LIST_FROM_DAS = 1 << 29 | 1 << 0x1C | 1 << 0x1A;
    /**
     * The scheme constants are the plain numbers 1 to 13, for example QNOTE_SCHEME = 2 + 1 = 3 and
     * FORMS_SCHEME = 8 + 4 + 1 = 13. Every other constant here sets some bit at or above 1 << 8,
     * so a scheme value never equals one of them.
     */
    int MYWORK_SCHEME = 1;
    int QCHAT_SCHEME = 1 << 2;
    int QDOCS_SCHEME = 1 << 1;
    int QNOTE_SCHEME = 1 << 1 | 1;
    int QCHECK_SCHEME = 1 << 2 | 1;
    int VM_SCHEME = 1 << 2 | 1 << 1;
    int ESS_SCHEME = 1 << 2 | 1 << 1 | 1;
    int RWS_SCHEME = 1 << 3;
    int KUDOS_SCHEME = 1 << 3 | 1;
    int CLOCK_SCHEME = 1 << 3 | 1 << 1;
    int PINBOARD_SCHEME = 1 << 3 | 1 << 1 | 1;
    int SWA_SCHEME = 1 << 3 | 1 << 2;
    int FORMS_SCHEME = 1 << 3 | 1 << 2 | 1;
    /**
     * These keys use higher bits, for example PROXY_URL = 1 << 19 = 524288, so they stay apart
     * from the smaller keys above.
     */
    int ENABLE_PROXY = 1 << 0x15 | 1 << 0x12;
    int PROXY_URL = 1 << 0x13;
    int PROXY_PORT = 1 << 0x14 | 1 << 0x10;
    int CHROME_TAB_LOGIN_ENABLED = 1 << 23 | 1 << 21;
    int CHROME_TAB_AUTHTOKEN = 1 << 24 | 1 << 22 | 1 << 20;
    int SHOW_BIO_METRIC_LOGIN = 1 << 0x18 | 1 << 22 | 1 << 21;
    int SHOW_SCAN_CODE = 1 << 22 | 1 << 0x13 | 1 << 0x12;
    int SHOW_CLEAR_DATA = 1 << 0x1C | 1 << 0x1B | 1 << 0x18;
}
