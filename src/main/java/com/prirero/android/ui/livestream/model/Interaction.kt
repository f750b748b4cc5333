/*
 * Pairs optional viewer and reaction data, both null unless given.
 */
package com.prirero.android.ui.livestream.model

data class Interaction(
    val viewers: Viewers? = null,
    val reactions: Reactions? = null
)
