package resetcode

import com.prirero.android.PrireRoApplication
import java.util.UUID

/**
 * A one-time code that resets the app lock, bound to the app's client code. It is kept in the
 * app-lock preferences as "clientCode:code" and read back from that form.
 */
class ResetAppCode(val clientCode: String, val code: String) {

    /** A new random code for this app. */
    constructor() : this(PrireRoApplication.instance.clientCode, UUID.randomUUID().toString())

    constructor(stored: String) : this(stored.substringBefore(':'), stored.substringAfter(':'))

    override fun toString() = "$clientCode:$code"
}
