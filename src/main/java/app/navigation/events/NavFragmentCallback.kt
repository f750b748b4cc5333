/*
 * Relays DelayedReloadReceiver callbacks to a nav fragment, casting by index: 0 targets
 * BottomNavigationNavFragment, and any other index targets EnumNavFragment. Notify and
 * document-change callbacks reach either type. Notification data triggers onNotify only for index
 * 1; it is ignored otherwise, and the data itself is never passed on.
 */
package app.navigation.events

import com.prirero.android.appreload.receivers.delayed.DelayedReloadReceiver
import com.prirero.android.bottombar.BottomNavigationNavFragment
import com.prirero.android.fragments.EnumNavFragment
import com.prirero.android.fragments.NavFragment

class NavFragmentCallback(val fragment: NavFragment<*, *>, val index: Int) : DelayedReloadReceiver() {
  override fun onNotify() {
    when (index) {
      0 -> (fragment as BottomNavigationNavFragment).onNotify()
      else -> (fragment as EnumNavFragment).onNotify()
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun onDocumentChanged(list: MutableList<Any?>) {
    when (index) {
      0 -> (fragment as BottomNavigationNavFragment).onDocumentChanged(list as List<HashMap<String, Any>>)
      else -> (fragment as EnumNavFragment).onDocumentChanged(list as List<HashMap<String, Any>>)
    }
  }

  override fun onNotificationData(data: MutableMap<*, *>?) {
    when (index) {
      1 -> (fragment as EnumNavFragment).onNotify()
      else -> Unit
    }
  }
}
