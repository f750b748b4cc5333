/*
 * Starts password recovery for the lock screen when a list of accounts arrives. It creates and
 * stores a fresh reset code, puts it on the presenter, then for each account RSA-encrypts a token
 * holding that code and the account id and posts it as JSON to the reset endpoint. The requests
 * run asynchronously, so the view is updated right after they are queued, not after they complete.
 * A forced recovery locks the password input and shows a notice; otherwise a toast confirms the
 * email was sent.
 */
package app.lock2

import android.util.Base64
import app.branding.ApiConfig
import resetcode.ResetAppCode
import app.lockstate.ResetTokenPayload
import app.services.AppContainer
import callbacks.MultiCallback
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.lock.app.show.ShowLockPresenter
import com.prirero.android.utils.Logger2
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import text.StringTable

class AccountRecoveryCollector(private val state : ShowLockPresenter, private val forced : Boolean) : FlowCollector<List<DBAccount>>
{
    override suspend fun emit(emails : List<DBAccount>)
    {
        // An empty list does nothing at all: no code is stored, no request is sent and the view is
        // untouched.
        if (emails.isNotEmpty()) {
            val randomCode = ResetAppCode()
            val encryptedPrefs = AppContainer.createEncryptedPrefs(StringTable.get(780))
            val editor = encryptedPrefs.edit()
            // apply writes in the background, so the stored code may not be on disk when the
            // requests start.
            editor.putString("resetAppCode", randomCode.toString())
            editor.apply()

            // Must be set before the loop, since every payload reads its code from
            // state.lockState.
            state.lockState = randomCode
            val lockConfig = state.lockConfig

            // id of the first account that has a non-empty one
            var first = ""

            for (s in emails) {
                // Built before the null check below, so a null id reaches the payload constructor
                // before the exception is thrown.
                val payload = ResetTokenPayload(state.lockState!!.code, s.id)

                if (first.isEmpty()) first = s.id.orEmpty()
                val accountId = s.id
                val collector = LockStateHolder(state)
                // One account without an id aborts the whole emit, including accounts not yet
                // processed; requests already queued still run.
                if (accountId == null) {
                    throw RuntimeException("EmailAccount is NULL!")
                }
                val client: OkHttpClient = AppContainer.okHttpClientProvider()

                // RSA-encrypted reset token; a failed encryption aborts the whole emit
                val token: String = try {
                    val key: PublicKey = try {
                        val keyBytes = Base64.decode(
                            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCGBJFPfmzQaW+aTk+cGz875Z3i\nKwepYPLZn2Ti10dZY1OyWD64918M2ccIwcCWM5JKWctPlP807PgYRB8wy3+uxDjL\ntdSAmQ04+8LgfGAvuoDDKdDNTNV2Og+Bkm7jk7sUqaSRHrBdqgCi7cf5vs55oVGT\ntQdLS8mOFpBklapDVwIDAQAB",
                            Base64.DEFAULT
                        )
                        val spec = X509EncodedKeySpec(keyBytes)
                        KeyFactory.getInstance("RSA").generatePublic(spec)
                    } catch (e: NoSuchAlgorithmException) {
                        Logger2.logError("e", e.toString())
                        throw e
                    } catch (e: InvalidKeySpecException) {
                        Logger2.logError("e", e.toString())
                        throw e
                    }
                    val message = payload.toString()
                    val encrypted: ByteArray = try {
                        // OAEP padding means the payload must fit in a single RSA block, or
                        // doFinal throws.
                        val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA1AndMGF1Padding")
                        cipher.init(Cipher.ENCRYPT_MODE, key)
                        cipher.doFinal(message.toByteArray())
                    } catch (e: Exception) {
                        Logger2.logError("e", e.message)
                        throw e
                    }
                    // Base64.DEFAULT wraps the output every 76 characters and adds a trailing
                    // newline, and the token is sent in that form.
                    Base64.encodeToString(encrypted, Base64.DEFAULT)
                } catch (e: Exception) {
                    Logger2.logError("e", "encryptMessage: " + e.toString())
                    throw e
                }

                // The branding segment and the JSON branding and scheme fields all use the same
                // fixed literal.
                val cryptUrl =
                    ApiConfig.getBaseUrl() + "app-lock/" + "examplebrand" + "/reset"
                // A malformed base URL throws here.
                val url = cryptUrl.toHttpUrl().newBuilder().build().toString()

                var json: JSONObject?
                try {
                    json = JSONObject()
                    json.put("token", token)
                    json.put("branding", "examplebrand")
                    json.put("scheme", "examplebrand")
                } catch (e: JSONException) {
                    Logger2.logError("e", "createJson - " + e.toString())
                    json = null
                }

                // If building the JSON failed, this account is skipped silently apart from the log
                // entry and the loop continues.
                if (json != null) {
                    val body = json.toString().toRequestBody("application/json".toMediaType())
                    // Each account gets its own LockStateHolder, and the callback gets the lock
                    // configuration read before the loop.
                    client.newCall(Request.Builder().url(url).post(body).build()).enqueue(MultiCallback(2, lockConfig, collector))
                }

            }

            val translationHelper = state.translationHelper
            val view = state.view

            // Forced mode also disables the password field and touch input and switches the
            // toolbar to reset mode.
            if (forced) {
                val accountSize = emails.size
                view.hidePasswordField()
                view.disableTouchListener()
                // trimIndent removes the 12-space padding and the blank first and last lines: with
                // three accounts and first id "a1" the text is "<recovery sent> a1 <others, 2>",
                // an empty line, then the recovery hint.
                view.showAlertText(StringBuilder().run {
                    append("\n            ")
                    append(if (accountSize > 1) {
                        translationHelper.translate("app_lock.error.forced_recovery_sent") + " " + first + " " + translationHelper.translateWithArgs(
                            "app_lock.error.others_accounts",
                            accountSize - 1
                        )
                    } else {
                        translationHelper.translate("app_lock.error.forced_recovery_sent") + " " + first
                    })
                    append("\n            \n            ")
                    append(translationHelper.translate("app_lock.error.hint_recover"))
                    append("\n            ")
                    toString()
                }.trimIndent())

                view.setToolbarMenuResetMode()
            } else {
                //emails guaranteed to have at least one account
                view.showToastMessage(translationHelper.translate("app_lock.forgot_password.email_sent"))
            }


        }
    }
}
