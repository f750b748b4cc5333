package app.lockstate

import org.json.JSONObject

/** The reset code and the account it is sent to; toString gives the JSON that is encrypted into the token. */
class ResetTokenPayload(val code: String, val accountId: String?) {
    override fun toString(): String = JSONObject().put("code", code).put("email", accountId).toString()
}
