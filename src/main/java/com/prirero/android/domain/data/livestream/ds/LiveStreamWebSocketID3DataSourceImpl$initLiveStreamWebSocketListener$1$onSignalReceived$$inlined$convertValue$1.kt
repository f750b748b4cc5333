/*
 * Type token so Jackson can convert a received value into a LiveStream.
 */
package com.prirero.android.domain.data.livestream.ds

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.model.livestream.LiveStream

class LiveStreamSocketLiveStreamTypeReference : TypeReference<LiveStream>()
