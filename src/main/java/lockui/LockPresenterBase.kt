package lockui

import com.prirero.android.lock.data.LockProperties
import resetcode.ResetAppCode

/** The app-lock screen's presenter: checks the password and sends recovery emails. */
interface LockPresenterBase {
    var lockProperties: LockProperties?
    var failedAttempts: Int
    var lockState: ResetAppCode?

    fun checkPassword(password: String)

    fun sendRecoverEmail(forced: Boolean)
}
