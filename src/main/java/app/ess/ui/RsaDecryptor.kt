/*
 * Decrypts Base64 text with the RSA public key bundled as the "publicKey" asset. Callers first get
 * the key from loadPublicKey and then pass it to decrypt. decrypt Base64-decodes the message, runs
 * it through this instance's cipher in decrypt mode and reads the result as UTF-8.
 */
package app.ess.ui

import android.content.Context
import android.util.Base64
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

class RsaDecryptor(var context: Context) {

    var cipher: Cipher? = null

    init {
        // One cipher per instance, with PKCS#1 padding. It is reinitialised for decrypt mode on
        // every decrypt call, so one instance can decrypt several messages in turn.
        cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
    }

    /**
     * Reads the X.509 encoded RSA public key from the "publicKey" asset.
     */
    fun loadPublicKey(): PublicKey {
        val inputStream = context.assets.open("publicKey")

        val encodedPublicKey = ByteArray(inputStream.available())
        inputStream.read(encodedPublicKey)
        inputStream.close()

        val keySpec = X509EncodedKeySpec(encodedPublicKey)
        val keyFactory = KeyFactory.getInstance("RSA")

        return keyFactory.generatePublic(keySpec)
    }

    /**
     * Decrypt a base64, RSA encrypted string using public key.
     */
    fun decrypt(msg: String, key: PublicKey): String {
        if (cipher != null) {
            cipher?.init(Cipher.DECRYPT_MODE, key)
        }
        val decoded = cipher?.doFinal(Base64.decode(msg, Base64.DEFAULT))
        return String(
            decoded ?: throw NullPointerException(),
            Charsets.UTF_8,
        )
    }

}
