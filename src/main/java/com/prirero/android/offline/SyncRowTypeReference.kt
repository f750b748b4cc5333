/*
 * Subclassing TypeReference lets Jackson use SyncRow as the deserialization target type.
 */
package com.prirero.android.offline

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.spotmanmenu.rows.SyncRow

class SyncRowTypeReference : TypeReference<SyncRow>()
