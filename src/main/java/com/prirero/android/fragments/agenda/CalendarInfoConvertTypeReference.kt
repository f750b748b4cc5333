/*
 * Captures the CalendarInfo type for Jackson, despite generic type erasure.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo

class CalendarInfoConvertTypeReference : TypeReference<CalendarInfo>()
