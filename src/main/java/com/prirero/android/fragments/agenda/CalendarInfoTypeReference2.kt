/*
 * Concrete TypeReference subclass that gives Jackson the CalendarInfo target type at runtime.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo

class CalendarInfoTypeReference2 : TypeReference<CalendarInfo>()
