/*
 * Decides which event lock dialog to show, and keeps the lock credentials for the active event as
 * JSON in encrypted preferences, keyed by event. showEventLockEventually reads the active event
 * from the database on the IO dispatcher and stops if its lock is disabled. It then picks the show
 * dialog when a credential entry exists under the active event's key, and the set dialog
 * otherwise. handleLockCommand checks the lock settings again and shows at most one dialog under a
 * shared tag, hiding the window from screenshots while the dialog lives. saveLockData writes to
 * the store that showEventLockEventually checks, while loadLockData reads from the store named by
 * a string-table entry.
 */
package com.prirero.android.lock.event.managers

import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.lock.LockManagerHolder
import app.lock3.LockCredentials
import app.services.AppContainer
import text.StringTable
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.lock.data.LockCommand
import com.prirero.android.lock.event.set.SetLockFragment
import com.prirero.android.lock.event.show.ShowLockFragment
import com.prirero.android.utils.JsonMapperProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

object EventLockManager {

    /**
     * Both dialogs use this tag, so a visible dialog of either kind blocks the other from being
     * shown.
     */
    private const val FRAG_CONTAINER_TAG = "event_lock_fragment"
    private const val USER_DATA_PREFERENCES_NAME = "event_lock_user_data_secure_preferences"

    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Any exception while opening the store, reading the entry or parsing the JSON is logged and
     * turned into null. A missing entry comes back as an empty string, which is still passed to
     * the parser.
     */
    fun loadLockData(): LockCredentials? = try {
        AppContainer.createEncryptedPrefs(StringTable.lookup(613))
            .getString(lockPreferenceKey(AppContainer.domainManagerProvider().getActiveEvent()), "")
            .let {
                JsonMapperProvider.objectMapper().readValue(it, LockCredentials::class.java)
            }
    } catch (exc: Exception) {
        Timber.e(exc)
        null
    }

    // Keeps the lock screen out of screenshots and the recents preview while it is shown.
    private fun keepOutOfScreenshots(lockFragment: Fragment) {
        // The observer is added before show, so it sees ON_CREATE. Setting or clearing the flag is
        // skipped if the fragment has no activity at that moment.
        lockFragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            val activity = lockFragment.activity
            if (event == Lifecycle.Event.ON_CREATE && activity != null) {
                activity.window.setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
                )
            } else if (event == Lifecycle.Event.ON_DESTROY && activity != null) {
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        })
    }

    fun handleLockCommand(lockCommand: LockCommand, fragmentManager: FragmentManager) {

        if (!AppContainer.domainManagerProvider().hasActiveEvent()) return
        val activeEventLockProperties = AppContainer.domainManagerProvider().getActiveEvent().eventLockProperties;



        // Because the check is isLockEnabled != true, null lock properties also cause a return.
        // Nothing is shown while the lock manager reports that it is locked.
        if (activeEventLockProperties?.isLockEnabled != true || LockManagerHolder.manager.isLocked()) {
            return
        }

        when (lockCommand) {
            LockCommand.SHOW_LOCK -> {
                // The new fragment is created before the tag check and simply dropped if a dialog
                // is already showing.
                val lockFragment: ShowLockFragment =
                    ShowLockFragment.newInstance()
                if (fragmentManager.findFragmentByTag(FRAG_CONTAINER_TAG) != null) {
                    return
                }
                if (fragmentManager.findFragmentByTag(FRAG_CONTAINER_TAG) == null) {
                    keepOutOfScreenshots(lockFragment)
                    lockFragment.show(fragmentManager, FRAG_CONTAINER_TAG)
                }
            }
            LockCommand.SHOW_SET_LOCK->{
                val lockFragment: SetLockFragment = SetLockFragment.newInstance()
                if (fragmentManager.findFragmentByTag(FRAG_CONTAINER_TAG) != null) {
                    return
                }
                if (fragmentManager.findFragmentByTag(FRAG_CONTAINER_TAG) == null) {
                    keepOutOfScreenshots(lockFragment)
                    lockFragment.show(fragmentManager, FRAG_CONTAINER_TAG)
                }
            }
            else -> Timber.w("Lock command unknown!")
        }
    }

    /**
     * apply writes to disk asynchronously, so true means the edit was queued without an exception,
     * not that it has reached storage.
     */
    fun saveLockData(lockCredentials: LockCredentials): Boolean =
        try {
            AppContainer
                .createEncryptedPrefs(USER_DATA_PREFERENCES_NAME)
                .edit()
                .putString(
                    lockPreferenceKey(
                        AppContainer.domainManagerProvider().getActiveEvent()
                    ),
                    JsonMapperProvider.objectMapper().writeValueAsString(lockCredentials)
                )
                .apply()
            true
        } catch (exc: Exception) {
            Timber.e(exc)
            false
        }

    fun showEventLockEventually(fragmentManager: FragmentManager) {
        AppContainer.scope.launch {
            // Both checks read the database event away from the main thread. A missing event or a
            // disabled lock ends the coroutine without showing any dialog.
            if (!withContext(ioDispatcher) {
                    AppContainer.domainManagerProvider().getDbActiveEvent()
                        ?.eventLockProperties?.isLockEnabled == true
                }) return@launch

            // The contains check uses the key from getActiveEvent, not from the database event. A
            // null database event yields null, which is not true, so the set dialog is shown.
            if (withContext(ioDispatcher) {
                    AppContainer.domainManagerProvider().getDbActiveEvent()?.let {
                        AppContainer.createEncryptedPrefs(
                            USER_DATA_PREFERENCES_NAME
                        )
                            .contains(
                                lockPreferenceKey(AppContainer.domainManagerProvider().getActiveEvent())
                            )
                    }

                } == true){
                    handleLockCommand(LockCommand.SHOW_LOCK, fragmentManager)
            }

            else{
                handleLockCommand(LockCommand.SHOW_SET_LOCK, fragmentManager)
            }
        }
    }

    /**
     * The key is a plain concatenation of eid and pid with no separator between them.
     */
    fun lockPreferenceKey(event: PrireRoEvent): String = event.eid + event.pid
}
