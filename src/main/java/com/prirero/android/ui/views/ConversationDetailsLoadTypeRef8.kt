/*
 * Type token that tells the object mapper to build conversation details objects.
 */
package com.prirero.android.ui.views

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

class ConversationDetailsLoadTypeRef8 : TypeReference<MessageNavDoc.ConversationDetails>()
