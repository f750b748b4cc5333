/*
 * Checks a typed lock password against the stored credentials, counts down the remaining attempts
 * in the lock repository, and dismisses the lock view when the password matches. When no attempts
 * remain, it starts forced account recovery through the accounts flow.
 * disableForgottenPasswordEventually turns off the recovery option when no account exists.
 * lockProperties must be set before checkPassword runs whenever no count is stored yet.
 */
package com.prirero.android.lock.app.show

import app.i18n.TranslationProvider
import app.lock.LockHelperHolder
import app.lock.LockManagerHolder
import app.lock2.AccountRecoveryCollector
import app.lock2.LockView
import app.lock2.LockViewCallbacks
import app.services.AppContainer
import lockstore.LockRepository
import lockui.LockPresenterBase
import resetcode.ResetAppCode
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.lock.data.LockProperties
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ShowLockPresenter(showLockView: LockView) : LockPresenterBase {

    val lockStorage: LockRepository = AppContainer.appLockProvider()
    private val repository: PrireRoRepository = AppContainer.domainManagerProvider()
    val translationHelper: TranslationProvider = AppContainer.userSessionServiceProvider()
    override var lockProperties: LockProperties? = null

    val view = showLockView

    val lockConfig = LockHelperHolder.helper
    private val lockTracker = LockManagerHolder.manager
    /**
     * Holds the remaining attempts read from storage, not a count of failures.
     */
    override var failedAttempts = 0
    override var lockState: ResetAppCode? = null



    override fun checkPassword(password: String) {
        if (password.isEmpty()) return
        val storage = lockStorage

        val credentials = storage.getLockCredentials()

        // A stored count of -1 means no attempt has been counted yet, so the event's limit applies.
        failedAttempts = if (storage.getRemainingAttempts() == -1) lockProperties!!.maxFailedAttempts
            else storage.getRemainingAttempts()

        // When there are no stored credentials, the call only loads the count and stops.
        credentials?.let {
            val correctPassword = credentials.lockPassword == password
            if (correctPassword) {
                // The credentials are read again and saved with fingerprint use switched off, and
                // then the stored count is reset.
                storage.getLockCredentials()?.apply {
                    isUseFingerprint = false
                    storage.saveLockCredentials(this) { }
                }
                storage.resetRemainingAttempts()
                view.clearError()
                view.dismiss(LockViewCallbacks(this))
            } else {
                // Example: with 3 stored, a wrong password gives 2, which is saved and shown in
                // the error. With 1 stored, it gives 0, which starts forced recovery. With 0
                // stored, the field becomes -1 but 0 is saved.
                storage.setRemainingAttempts((--failedAttempts).coerceAtLeast(0))
                when {
                    failedAttempts > 0 -> view.showError(
                        translationHelper.translateWithArgs(
                            "app_lock.error.password_wrong",
                            failedAttempts
                        )
                    )
                    else -> sendRecoverEmail(true)
                }
            }
        }
    }

    override fun sendRecoverEmail(forced: Boolean) {
        AppContainer.scope.launch {
            // The collector receives this presenter and the forced flag, and collection runs in
            // the app-wide scope rather than one tied to the view.
            repository.getAccountsFlow().collect(AccountRecoveryCollector(this@ShowLockPresenter, forced))
        }
    }

    suspend fun disableForgottenPasswordEventually() {
        // Only the first emission of the flow is checked, and a null or empty list disables the
        // recover action.
        if (repository.getAccountsFlow().first().isNullOrEmpty()) view.disableRecoverPassword()
    }
}
