/*
 * Thrown when DocumentView is hosted in a context that is not a FragmentActivity, with its message
 * taken from StringTable.
 */
package com.pspdfkit.jetpack.compose

import text.StringTable

public class NonFragmentActivityException : IllegalStateException(
    StringTable.get(4394)
)
