package app.navigation.events

/**
 * A command for the bottom navigation, sent through BottomBarGlobalController and the view model's
 * navItemEvents.
 */
abstract class NavCommand
