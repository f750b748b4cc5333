/*
 * Subclassing TypeReference lets Jackson use HeaderRow as the deserialization target type.
 */
package com.prirero.android.offline

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.spotmanmenu.rows.HeaderRow

class HeaderRowTypeReference : TypeReference<HeaderRow>()
