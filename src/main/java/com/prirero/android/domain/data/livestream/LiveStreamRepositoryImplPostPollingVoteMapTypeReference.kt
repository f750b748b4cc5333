/*
 * Passes the generic Map<String, Any> type to Jackson, which type erasure would otherwise hide.
 */
package com.prirero.android.domain.data.livestream

import com.fasterxml.jackson.core.type.TypeReference

class PostPollingVoteMapTypeReference : TypeReference<Map<String, Any>>()
