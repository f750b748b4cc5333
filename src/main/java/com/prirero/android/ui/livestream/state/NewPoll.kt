/*
 * A singleton poll event whose text form comes from EncodedStrings.decode.
 */
package com.prirero.android.ui.livestream.state

import text.StringTable as EncodedStrings

data object NewPoll : LiveStreamEvents() {
    override fun toString(): String = EncodedStrings.decode(7480)
}
