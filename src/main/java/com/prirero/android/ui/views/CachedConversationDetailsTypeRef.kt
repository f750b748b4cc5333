/*
 * Jackson type token used when parsing stored conversation-details JSON into ConversationDetails.
 */
package com.prirero.android.ui.views

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

class CachedConversationDetailsTypeRef : TypeReference<MessageNavDoc.ConversationDetails>()
