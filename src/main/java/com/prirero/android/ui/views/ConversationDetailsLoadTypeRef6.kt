/*
 * Subclassing keeps the conversation details type available at runtime for Jackson decoding.
 */
package com.prirero.android.ui.views

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

class ConversationDetailsLoadTypeRef6 : TypeReference<MessageNavDoc.ConversationDetails>()
