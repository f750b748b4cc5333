/*
 * Type token for converting a received value into a Poll with Jackson.
 */
package com.prirero.android.domain.data.livestream.ds

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.livestream.model.Poll

class NewPollSocketPollTypeReference : TypeReference<Poll>()
