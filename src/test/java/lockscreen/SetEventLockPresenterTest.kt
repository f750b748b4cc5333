package lockscreen

import app.services.AppContainer
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.event.managers.EventLockManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The event lock's set-code screen keeps an empty or unconfirmed code out and stores a confirmed one for the active event. */
@RunWith(RobolectricTestRunner::class)
class SetEventLockPresenterTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    class Screen : LockView {
        val calls = mutableListOf<String>()
        override fun hideView() { calls += "hide" }
        override fun clearErrors() { calls += "clear" }
        override fun showError(lockFieldType: LockFieldType, errorMessage: String) { calls += "error $lockFieldType" }
        override fun showToastMessage(message: String) { calls += "toast" }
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
        assertEquals(listOf("clear", "error PASSWORD", "clear", "error CONFIRM_PASSWORD"), screen.calls)
        assertFalse(prefs.contains(EventLockManager.lockPreferenceKey(event)))

        screen.calls.clear()
        presenter.onPasswordEntered("1234", "1234")
        assertEquals(listOf("clear", "toast", "hide"), screen.calls)
        assertTrue(prefs.getString(EventLockManager.lockPreferenceKey(event), "")!!.contains("1234"))
    }
}
