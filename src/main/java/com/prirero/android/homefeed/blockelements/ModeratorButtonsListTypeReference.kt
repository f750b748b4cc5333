/*
 * Captures the generic type List<AppScriptButton> so Jackson can deserialize a JSON array of
 * moderator buttons.
 */
package com.prirero.android.homefeed.blockelements

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.AppScriptButton

class ModeratorButtonsListTypeReference : TypeReference<List<AppScriptButton>>()
