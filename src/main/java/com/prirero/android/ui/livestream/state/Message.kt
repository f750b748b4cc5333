/*
 * Pairs message text with an id that defaults to random UUID bits.
 */
package com.prirero.android.ui.livestream.state

import java.util.UUID

data class Message(val message: String, val id: Long = UUID.randomUUID().mostSignificantBits)
