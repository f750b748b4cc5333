package accessibility

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import com.jnj.prirero.events.R
import com.prirero.android.PrireRoApplication

/** Speaks short messages through the screen reader; nothing is sent while accessibility is off. */
class AccessibilityAnnouncer : Accessibility {

    private val manager: AccessibilityManager
        get() = PrireRoApplication.instance.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    override fun isEnabled() = manager.isEnabled

    fun announce(message: String) {
        if (!isEnabled()) return
        val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
        event.text.add(message)
        manager.sendAccessibilityEvent(event)
    }

    /** Announces how many form errors there are. */
    fun announceErrors(amount: Int) =
        announce(PrireRoApplication.instance.resources.getQuantityString(R.plurals.accessibility_error_count, amount, amount))
}
