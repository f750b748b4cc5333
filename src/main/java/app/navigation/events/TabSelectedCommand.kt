package app.navigation.events

/**
 * Selects the home (first) tab; fromNative tells that the request came from the app, not the bar.
 */
data class TabSelectedCommand(val fromNative: Boolean) : NavCommand()
