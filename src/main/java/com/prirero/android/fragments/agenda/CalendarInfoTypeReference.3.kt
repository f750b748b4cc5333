package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo

/**
 * Subclassing keeps CalendarInfo as the type argument, so Jackson can read it at runtime.
 */
class CalendarInfoTypeReference : TypeReference<CalendarInfo>()
