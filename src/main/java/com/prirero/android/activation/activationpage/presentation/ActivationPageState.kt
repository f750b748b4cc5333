/*
 * An immutable snapshot of the activation page; the no-argument constructor gives a state that is
 * not loading, has no events, and takes its three texts from aa_2.a(5850).
 */
package com.prirero.android.activation.activationpage.presentation

import ef.aa_2

data class ActivationPageState(
    val title: String,
    val isLoading: Boolean,
    val description: String,
    val ctaButtonState: CtaButtonState,
    val events: List<ActivationPageEvent>
) {
    constructor() : this(
        aa_2.a(5850),
        isLoading = false,
        aa_2.a(5850),
        CtaButtonState(aa_2.a(5850)),
        emptyList()
    )
}
