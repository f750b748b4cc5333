package navigation

import app.navigation.events.NavItemRowState

/** A bottom bar tab that has nothing to show offline, so it is disabled while offline. */
class NavItemOfflineRowState(index: Int) : NavItemRowState(index)
