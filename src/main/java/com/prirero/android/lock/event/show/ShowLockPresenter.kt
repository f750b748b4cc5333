/*
 * Checks a password typed on an event lock screen against the stored lock credentials and counts
 * failed tries. A match clears the fingerprint flag in the stored lock data, saves it and hides
 * the lock view. A mismatch lowers the attempt counter. At zero, a coroutine on the app-wide scope
 * removes the event's lock entry from encrypted preferences, deletes the event and sends the view
 * to the event list. Otherwise the view shows a plural-aware error with the tries left.
 */
package com.prirero.android.lock.event.show

import app.lock.view.LockPresenter
import app.lock.view.LockScreenView
import app.lock3.LockCredentials
import app.services.AppContainer
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.lock.event.managers.EventLockManager
import kotlinx.coroutines.launch
import timber.log.Timber

class ShowLockPresenter(prireRoEvent: PrireRoEvent, val view: LockScreenView) :
    LockPresenter {

    private val lockManager: EventLockManager = EventLockManager
    private val prireRoEvent: PrireRoEvent = prireRoEvent
    /**
     * Non-null assertion, so building the presenter for an event without lock properties throws.
     */
    val lockSettings = prireRoEvent.eventLockProperties!!
    /**
     * Kept per presenter and seeded from the configured maximum; e.g. with a maximum of 3, the
     * third wrong entry brings it to 0 and triggers deletion.
     */
    var remainingAttempts = lockSettings.maxFailedAttempts


    override fun checkPassword(password: String) {

        // With no stored credentials the call does nothing: no counting, no error and no view
        // change.
        val lockCredentials: LockCredentials? = lockManager.loadLockData()
        if (lockCredentials != null) {
            val result = lockCredentials.lockPassword == password;
            if(result) {
                val lockData = lockManager.loadLockData()
                if (lockData != null) {
                    lockData.isUseFingerprint = false
                    lockManager.saveLockData(lockData)
                }
                Timber.d("Event lock: password accepted")
                view.hideView()
            } else {
                remainingAttempts--
                Timber.d("Event lock: wrong password, %d attempts left", remainingAttempts)
                //Delete event when attempts are over
                if(remainingAttempts <= 0) {
                    AppContainer.scope.launch {
                        val prefs = AppContainer.createEncryptedPrefs("event_lock_user_data_secure_preferences")
                        with(prefs.edit()) {
                            // The key is derived from the event, so only this event's lock entry
                            // is dropped.
                            remove(EventLockManager.lockPreferenceKey(prireRoEvent))
                            apply()
                        }

                        AppContainer.domainManagerProvider().deleteEvent(prireRoEvent)

                        view.showEventList()
                    }

                } else {
                    val errorMessage =
                        AppContainer.userSessionServiceProvider().getQuantityText("event_lock.error.password_wrong", remainingAttempts)
                    view.showError(errorMessage)
                }


            }
        }
    }


}
