/*
 * Three possible targeting outcomes, where Unknown is a value separate from NotTargeted.
 */
package com.prirero.android.domain.data.model

enum class TargetingResult {
    Targeted,
    NotTargeted,
    Unknown
}
