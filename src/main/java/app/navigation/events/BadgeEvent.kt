/*
 * Immutable value pairing a badge Event with an integer position and value.
 */
package app.navigation.events

import com.prirero.android.bottombar.BottomNavigationViewModel.BadgeEvent.Event

data class BadgeEvent(val event: Event, val position: Int, val value: Int)
