/*
 * Holds navigation state restored from saved arguments: the document, a home flag that defaults to
 * false, and a thread-safe initial-load flag.
 */
package navigation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.analytics.events.NewNavEvent
import java.util.concurrent.atomic.AtomicBoolean

open class NavDocViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    private var _navDoc = savedStateHandle.get<NavDoc?>("nav_doc")
    val navDoc: NavDoc
        get() = _navDoc!!

    internal var isHome = savedStateHandle.get<Boolean>("is_home") ?: false

    /**
     * This reads navDoc during construction, so a missing nav_doc entry makes creation fail.
     */
    private val analyticsNavEvent = NewNavEvent(navDoc)

    internal val initialLoadingComplete = AtomicBoolean(false)
}
