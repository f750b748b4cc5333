/*
 * Subclassing TypeReference lets Jackson use TabBarItemRow as the deserialization target type.
 */
package com.prirero.android.offline

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.spotmanmenu.rows.TabBarItemRow

class TabBarItemRowTypeReference : TypeReference<TabBarItemRow>()
