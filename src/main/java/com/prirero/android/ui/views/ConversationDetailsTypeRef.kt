/*
 * Jackson type token describing MessageNavDoc.ConversationDetails for readValue and convertValue
 * calls.
 */
package com.prirero.android.ui.views

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

class ConversationDetailsTypeRef : TypeReference<MessageNavDoc.ConversationDetails>()
