/*
 * Captures the ConversationDetails type for Jackson deserialization through a TypeReference
 * subclass.
 */
package com.prirero.android.ui.views

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

class ConversationDetailsLoadTypeRef : TypeReference<MessageNavDoc.ConversationDetails>()
