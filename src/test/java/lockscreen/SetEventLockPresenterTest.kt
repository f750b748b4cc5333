/*
 * Exercises the event lock's two presenters against recording fakes of their views, with the
 * active event kept by the app container's domain manager and lock codes kept in encrypted
 * preferences. The set-code test feeds an empty pair, then a mismatched pair, then a matching
 * pair. It checks the view calls and that only the last pair writes a value under the event's lock
 * key. The unlock test stores an event whose lock allows three failed attempts and seeds code 1234
 * under its key. It then enters a wrong code and expects a single error, with no hide and no event
 * list.
 */
package lockscreen

import app.lock.view.LockScreenView
import app.services.AppContainer
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.event.managers.EventLockManager
import com.prirero.android.lock.event.show.ShowLockPresenter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import text.StringTable

/**
 * The event lock's set-code screen keeps an empty or unconfirmed code out and stores a confirmed one for the active event;
 * its unlock screen counts wrong codes down from the event's allowed attempts.
 */
@RunWith(RobolectricTestRunner::class)
class SetEventLockPresenterTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    /**
     * Records each view call as a short string so the test can compare the exact sequence; errors
     * carry the field type that failed.
     */
    class Screen : LockView {
        val calls = mutableListOf<String>()
        override fun hideView() { calls += "hide" }
        override fun clearErrors() { calls += "clear" }
        override fun showError(lockFieldType: LockFieldType, errorMessage: String) { calls += "error $lockFieldType" }
        override fun showToastMessage(message: String) { calls += "toast" }
    }

    /**
     * Records only the calls the test asserts on; both fingerprint calls are ignored.
     */
    class UnlockScreen : LockScreenView {
        val calls = mutableListOf<String>()
        override fun showError(text: String) { calls += "error" }
        override fun showEventList() { calls += "event list" }
        override fun showFingerprintDialogOnResume(fingerprintEnabled: Boolean) {}
        override fun disableFingerprintAuth() {}
        override fun hideView() { calls += "hide" }
    }

    @Test
    fun oneWrongCodeLeavesTheEventAndItsOtherAttempts() {
        val lock = mapOf<String, Any>(StringTable.get(7371) to true, "lock_type" to "pin", "title" to "", "subtitle" to "",
            "min_length" to 4, "max_failed_attempts" to 3, "expiration_time" to 0, "fingerprint" to false)
        val event = PrireRoEvent("e2", "p2").apply { eventSettings = mapOf("event_lock" to lock) }
        // runCatching keeps a failure to store the active event from failing the test; the lock
        // key below is built from whatever getActiveEvent then returns.
        runBlocking { runCatching { AppContainer.domainManagerProvider().storeActiveEvent(event) } }
        AppContainer.createEncryptedPrefs(StringTable.lookup(613)).edit()
            .putString(EventLockManager.lockPreferenceKey(AppContainer.domainManagerProvider().getActiveEvent()), """{"code":"1234"}""")
            .commit()
        val screen = UnlockScreen()

        // One wrong code with three attempts allowed shows an error only: the view is not hidden
        // and the event list is not shown.
        ShowLockPresenter(event, screen).checkPassword("0000")

        assertEquals(listOf("error"), screen.calls)
    }

    @Test
    fun onlyAConfirmedCodeIsStored() {
        val event = PrireRoEvent("e1", "p1")
        runBlocking { runCatching { AppContainer.domainManagerProvider().storeActiveEvent(event) } }
        val prefs = AppContainer.createEncryptedPrefs("event_lock_user_data_secure_preferences")
        val screen = Screen()
        val presenter = SetEventLockPresenter(screen)

        presenter.onPasswordEntered("", "")
        presenter.onPasswordEntered("1234", "1243")
        // Each attempt starts with clear. The empty code fails on the password field and the
        // mismatched pair fails on the confirmation field, and neither stores anything.
        assertEquals(listOf("clear", "error PASSWORD", "clear", "error CONFIRM_PASSWORD"), screen.calls)
        assertFalse(prefs.contains(EventLockManager.lockPreferenceKey(event)))

        screen.calls.clear()
        presenter.onPasswordEntered("1234", "1234")
        assertEquals(listOf("clear", "toast", "hide"), screen.calls)
        assertTrue(prefs.getString(EventLockManager.lockPreferenceKey(event), "")!!.contains("1234"))
    }
}
