/*
 * Captures the User model type as a Jackson TypeReference for deserialization.
 */
package com.prirero.android.domain.db.converters

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.User

class StringToUserTypeReference : TypeReference<User>()
