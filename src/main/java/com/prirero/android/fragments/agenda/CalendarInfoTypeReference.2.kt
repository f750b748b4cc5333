package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo

/**
 * Subclassing keeps the CalendarInfo type argument at runtime for Jackson.
 */
class CalendarInfoTypeReference : TypeReference<CalendarInfo>()
