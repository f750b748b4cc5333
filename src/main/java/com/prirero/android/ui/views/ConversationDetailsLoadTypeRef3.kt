/*
 * Captures the full generic target type so the mapper can decode conversation details.
 */
package com.prirero.android.ui.views

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

class ConversationDetailsLoadTypeRef3 : TypeReference<MessageNavDoc.ConversationDetails>()
