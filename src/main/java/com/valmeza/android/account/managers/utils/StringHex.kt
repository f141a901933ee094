/*
 * Both functions are pure and stateless, and toString reverses toHex for anything toHex produced:
 * "é" gives "c3a9", which reads back as "é".
 */
package com.valmeza.android.account.managers.utils

import java.nio.charset.StandardCharsets

/**
 * Hex form of strings, used for the keys and values of the secured preference files and the
 * account user data: toHex writes the UTF-8 bytes as two lower-case hex digits each, toString
 * reads them back.
 */
object StringHex {

    @JvmStatic
    fun toHex(value: String): String {
        val builder = StringBuilder()
        for (b in value.toByteArray(StandardCharsets.UTF_8)) {
            // Masking with 0xff turns a negative byte into 0..255 so it prints as two digits: byte
            // −61 becomes 195, written "c3".
            builder.append(String.format("%02x", b.toInt() and 0xff))
        }
        return builder.toString()
    }

    @JvmStatic
    fun toString(hex: String): String {
        // Reads two characters per byte, so "c3a9" yields two bytes; an odd trailing digit is not
        // read.
        val bytes = ByteArray(hex.length / 2)
        for (i in bytes.indices) {
            bytes[i] = hex.substring(2 * i, 2 * i + 2).toInt(16).toByte()
        }
        return String(bytes, StandardCharsets.UTF_8)
    }
}
