package com.prirero.android.events.eventlist.presentation

/**
 * The filters of the event list: all events, or those of one time status.
 */
enum class FilterType { ALL, TESTING, CURRENT, UPCOMING, PAST }
