package app.navigation.events

/** The state of the bottom bar tab at [index]: usable. */
open class NavItemRowState(val index: Int)
