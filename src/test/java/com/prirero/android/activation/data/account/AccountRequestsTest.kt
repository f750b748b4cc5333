/*
 * Calls AccountNetworkDataSource's request builders directly, each given a JsonPostRequest that
 * carries the target URL, and reads the built okhttp requests. The account check becomes a GET
 * with query parameters, while sign-in and PIN validation become JSON POST bodies. handleResponse
 * parses only a 200 answer.
 */
package com.prirero.android.activation.data.account

import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.api.JsonPostRequest
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account requests the login screens send, and how their answers are taken. */
@RunWith(RobolectricTestRunner::class)
class AccountRequestsTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    /**
     * Every test uses this one source instance; its builders take the URL and data as arguments.
     */
    private val source = AccountNetworkDataSource()

    /**
     * The request body is written into an okio Buffer and read back as UTF-8. A request without a
     * body fails here on the non-null assertion.
     */
    private fun body(request: Request) = Buffer().also { request.body!!.writeTo(it) }.readUtf8()

    @Test
    fun accountCheckIsAQueryAndSignInPostsTheCredentials() {
        val exists = source.buildCheckExistsRequest(JsonPostRequest("https://api.example/account/exists", null), "a@b.example", "s1", "acme")
        assertEquals("GET", exists.method)
        // The query order (email, branding, scheme) differs from the argument order (scheme,
        // branding), and the @ in the address is encoded as %40.
        assertEquals("https://api.example/account/exists?email=a%40b.example&branding=acme&scheme=s1", exists.url.toString())

        // For sign-in, branding comes before scheme in the arguments, the reverse of the check
        // builder above.
        val signIn = source.buildSignInRequest(JsonPostRequest("https://api.example/account/signin", null), "a@b.example", "pw", "acme", "s1")
        assertEquals("POST", signIn.method)
        assertEquals("application/json", signIn.header("Accept"))
        assertEquals("""{"email":"a@b.example","password":"pw","branding":"acme","scheme":"s1"}""", body(signIn))
    }

    @Test
    fun onlyA200AnswerIsParsedAndOthersFailWithTheStatusMessage() {
        // The helper builds a minimal okhttp Response with the given status and message and a body
        // of "{}".
        fun answer(code: Int, message: String) = Response.Builder()
            .request(Request.Builder().url("https://api.example/").build())
            .protocol(Protocol.HTTP_1_1).code(code).message(message).body("{}".toResponseBody()).build()

        assertEquals("{}", source.handleResponse(answer(200, "OK"), parse = { it.string() }))
        // Status 201 fails too, even though it is a success code, and the thrown message is the
        // HTTP status message rather than the body.
        val error = assertThrows(Throwable::class.java) { source.handleResponse(answer(201, "Created"), parse = { it.string() }) }
        assertEquals("Created", error.message)
    }

    @Test
    fun pinValidationKeepsTheFormValuesApart() {
        val pin = EmailPinRequestData("1234", "tmp", hashMapOf("code" to "X"))
        val request = source.buildValidateTokenInvitation(JsonPostRequest("https://api.example/tokens/invitations/validate", null), pin, 2)
        // The form map is nested under "form" and not merged with code and token, and the page
        // number goes in as a plain number.
        assertEquals("""{"code":"1234","token":"tmp","page":2,"form":{"code":"X"}}""", body(request))
    }
}
