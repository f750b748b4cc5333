/*
 * Subclassing TypeReference lets Jackson use ProfileRow as the deserialization target type.
 */
package com.prirero.android.offline

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.spotmanmenu.rows.ProfileRow

class ProfileRowTypeReference : TypeReference<ProfileRow>()
