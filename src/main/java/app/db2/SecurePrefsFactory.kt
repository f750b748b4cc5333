/*
 * Opens a SharedPreferences file named "encrypted_shared_prefs" whose keys are encrypted with
 * AES-256-SIV and whose values are encrypted with AES-256-GCM. Both use a master key built with
 * the AES-256-GCM scheme under the default alias. Each call rebuilds the key reference and reopens
 * the file.
 */
package app.db2

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

object SecurePrefsFactory {
    fun create(context: Context): EncryptedSharedPreferences {
        val masterKey = MasterKey.Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        return EncryptedSharedPreferences.create(
            context,
            "encrypted_shared_prefs",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        ) as EncryptedSharedPreferences
    }
}
