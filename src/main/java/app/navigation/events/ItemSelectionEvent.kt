/*
 * NavCommand data class carrying a runActions flag and a title.
 */
package app.navigation.events

data class ItemSelectionEvent(val runActions: Boolean, val title: String) : NavCommand()
