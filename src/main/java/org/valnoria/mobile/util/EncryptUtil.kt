/*
 * Seals and opens short strings with one app-wide AES-GCM key. encrypt and decrypt both get the
 * key through key(), which loads or creates it once and caches it in the companion object. The
 * stored form is self-contained: the IV travels in front of the ciphertext, so decrypt needs only
 * the string and the key.
 */
package org.valnoria.mobile.util

import android.util.Base64
import java.io.File
import java.security.GeneralSecurityException
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.valnoria.mobile.prefs.PrefsManager

/**
 * Encrypts the values the app stores in its preferences (tokens, credentials, the PIN) with
 * AES-GCM, and decrypts what it stored. The key is made once from SecureRandom and kept in the
 * app's private no-backup folder, so only this install can read its own values back.
 */
class EncryptUtil {

    /**
     * Base64 of a fresh 12-byte IV followed by the ciphertext and its tag; null for null.
     */
    fun encrypt(value: String?): String? {
        value ?: return null
        // A fresh IV on every call, so the same value encrypted twice gives different strings; GCM
        // must not reuse an IV under one key.
        val iv = ByteArray(IV_SIZE).also { random.nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key(), GCMParameterSpec(TAG_BITS, iv))
        // For a 5-character ASCII value the bytes are 12 IV + 5 ciphertext + 16 tag = 33, which
        // Base64 turns into 44 characters.
        return Base64.encodeToString(iv + cipher.doFinal(value.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    /**
     * Null for a null or empty value and for anything this install did not encrypt: a value that
     * is not Base64, too short, or whose tag does not verify under the key.
     */
    fun decrypt(value: String?): String? {
        if (value.isNullOrEmpty()) return null
        return try {
            val sealed = Base64.decode(value, Base64.NO_WRAP)
            // 12 bytes of IV plus the 16-byte tag is the least even an empty plaintext produces.
            if (sealed.size < IV_SIZE + TAG_BITS / Byte.SIZE_BITS) return null
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, key(), GCMParameterSpec(TAG_BITS, sealed, 0, IV_SIZE))
            // doFinal checks the tag before returning any plaintext and throws
            // AEADBadTagException, a GeneralSecurityException, on failure.
            String(cipher.doFinal(sealed, IV_SIZE, sealed.size - IV_SIZE), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            null
        } catch (e: GeneralSecurityException) {
            null
        }
    }

    companion object {
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        private const val KEY_FILE = "encrypt_util.key"
        private const val KEY_SIZE = 32
        private const val IV_SIZE = 12
        private const val TAG_BITS = 128

        private val random = SecureRandom()
        private var cachedFile: File? = null
        private var cachedKey: SecretKey? = null

        /**
         * Reads the key file, or writes a new random key the first time.
         */
        @Synchronized
        private fun key(): SecretKey {
            val file = File(PrefsManager.context.noBackupFilesDir, KEY_FILE)
            // Reuses the cached key only while the file path is unchanged; a different
            // noBackupFilesDir causes a reload.
            cachedKey?.takeIf { file == cachedFile }?.let { return it }
            // A missing file, or one of any length other than 32 bytes, is replaced by a new
            // random key. Values sealed under the previous key then decrypt to null.
            val bytes = if (file.length() == KEY_SIZE.toLong()) {
                file.readBytes()
            } else {
                ByteArray(KEY_SIZE).also { random.nextBytes(it) }.also { file.writeBytes(it) }
            }
            return SecretKeySpec(bytes, "AES").also {
                cachedFile = file
                cachedKey = it
            }
        }
    }
}
