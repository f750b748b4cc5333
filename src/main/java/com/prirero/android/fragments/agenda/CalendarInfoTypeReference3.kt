/*
 * Another concrete TypeReference that lets Jackson resolve CalendarInfo as the target type.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo

class CalendarInfoTypeReference3 : TypeReference<CalendarInfo>()
