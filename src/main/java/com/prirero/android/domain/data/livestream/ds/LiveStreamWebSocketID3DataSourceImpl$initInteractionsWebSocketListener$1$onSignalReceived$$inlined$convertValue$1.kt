/*
 * Type token so Jackson can convert a received value into an Interaction.
 */
package com.prirero.android.domain.data.livestream.ds

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.livestream.model.Interaction

class InteractionsSocketInteractionTypeReference : TypeReference<Interaction>()
