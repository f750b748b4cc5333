/*
 * Sealed base for events; each instance gets a random 64-bit id from a UUID's high bits, fixed
 * once per singleton object.
 */
package com.prirero.android.ui.livestream.state

import java.util.UUID

sealed class LiveStreamEvents(
    val id: Long = UUID.randomUUID().mostSignificantBits
)
