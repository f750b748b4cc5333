/*
 * Carries only a clap count, as an immutable value.
 */
package com.prirero.android.ui.livestream.model

data class Reactions(val claps: Int)
