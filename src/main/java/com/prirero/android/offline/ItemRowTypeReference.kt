/*
 * Subclassing TypeReference lets Jackson use ItemRow as the deserialization target type.
 */
package com.prirero.android.offline

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.spotmanmenu.rows.ItemRow

class ItemRowTypeReference : TypeReference<ItemRow>()
