package com.prirero.android.lock.app.show

import app.i18n.TranslationProvider
import app.lock.LockHelperHolder
import app.lock.LockManagerHolder
import app.lock2.AccountRecoveryCollector
import app.lock2.LockPresenter
import app.lock2.LockView
import app.lock2.LockViewCallbacks
import app.services.AppContainer
import app.storage.ListHeaderBlock
import app.storage.LockManager
import app.storage.LockRepository
import app.util.Singletons
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.lock.data.LockProperties
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ShowLockPresenter(showLockView: LockView) : LockPresenter {

    private val lockStorage: LockRepository = AppContainer.appLockProvider()
    private val repository: PrireRoRepository = AppContainer.domainManagerProvider()
    private val translationHelper: TranslationProvider = AppContainer.userSessionServiceProvider()
    override var lockProperties: LockProperties? = null

    private val view = showLockView

    private val failedAttemptCounter = Singletons.failedAttemptCounter
    private val lockConfig = LockHelperHolder.helper
    private val lockTracker = LockManagerHolder.manager
    override var failedAttempts = 0
    override var lockState: ListHeaderBlock? = null



    override fun checkPassword(password: String) {
        if (password.isEmpty()) return
        val storage = lockStorage as LockManager

        val credentials = storage.getLockCredentials()

        // A stored count of -1 means no attempt has been counted yet, so the event's limit applies.
        failedAttempts = if (failedAttemptCounter.getFailedAttemptCount() == -1) lockProperties!!.maxFailedAttempts
            else failedAttemptCounter.getFailedAttemptCount()

        credentials?.let {
            val correctPassword = credentials.lockPassword == password
            if (correctPassword) {
                storage.getLockCredentials()?.apply {
                    useFingerprint = false
                    storage.saveLockCredentials(this) { }
                }
                failedAttemptCounter.reset()
                view.clearError()
                view.dismiss(LockViewCallbacks(this))
            } else {
                failedAttemptCounter.setFailedAttemptCount(--failedAttempts)
                when {
                    failedAttempts > 0 -> view.showError(
                        translationHelper.translate(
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
            repository.getAccountsFlow().collect(AccountRecoveryCollector(this@ShowLockPresenter, forced))
        }
    }

    private suspend fun disableForgottenPasswordEventually() {
        if (repository.getAccountsFlow().first().isNullOrEmpty()) view.disableRecoverPassword()
    }
}
