package com.prirero.android.lock.event.show

import app.branding.NavDocArguments
import app.lock.view.LockPresenter
import app.lock.view.LockScreenView
import app.lock3.LockCredentials
import app.services.AppContainer
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.lock.event.managers.EventLockManager
import kotlinx.coroutines.launch

/**
 * Checks an entered password against the stored lock credentials. A match turns off fingerprint
 * use and hides the lock view; a miss counts attempts down.
 */
class ShowLockPresenter(prireRoEvent: PrireRoEvent, private val showLockView: LockScreenView) :
    LockPresenter {

    private val lockManager: EventLockManager = EventLockManager
    private val prireRoEvent: PrireRoEvent = prireRoEvent
    private val lockProperties = prireRoEvent.eventLockProperties!!
    private val lockLogger = NavDocArguments.lockLogger
    private var attempts = 0


    override fun checkPassword(password: String) {

        // If no credentials are stored, nothing happens: nothing is logged and the view is left as
        // it is.
        val lockCredentials: LockCredentials? = lockManager.loadLockData()
        if (lockCredentials != null) {
            val result = lockCredentials.lockPassword == password;
            if(result) {
                val lockData = lockManager.loadLockData()
                if (lockData != null) {
                    lockData.isUseFingerprint = false
                    lockManager.saveLockData(lockData)
                }
                lockLogger.logSuccess()
                showLockView.hideView()
            } else {
                attempts--
                lockLogger.logAttempt(attempts)
                //Delete event when attempts are over
                if(attempts <= 0) {
                    // Once attempts reach zero or below, the stored lock entry and the event are
                    // removed on the app scope, and then the event list is shown.
                    AppContainer.scope.launch {
                        val prefs = AppContainer.createEncryptedPrefs("event_lock_user_data_secure_preferences")
                        with(prefs.edit()) {
                            remove(EventLockManager.lockPreferenceKey(prireRoEvent))
                            apply()
                        }

                        AppContainer.domainManagerProvider().deleteEvent(prireRoEvent)

                        showLockView.showEventList()
                    }

                } else {
                    // The message is pluralised by the remaining attempts count.
                    val errorMessage =
                        AppContainer.userSessionServiceProvider().getQuantityText("event_lock.error.password_wrong", attempts)
                    showLockView.showError(errorMessage)
                }


            }
        }
    }


}
