/*
 * Pairs the success screen's UI state with the shared page state into a cold flow that emits a new
 * pair whenever either changes, and each collector runs its own combine.
 */
package com.prirero.android.activation.emaillogin.success.presentation

import app.activation.ui.ActivationEmailSuccessUiState
import com.prirero.android.activation.activationpage.presentation.ActivationPageState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

fun combineScreenState(
    stateFlow: MutableStateFlow<ActivationEmailSuccessUiState>, pageState: StateFlow<ActivationPageState>) =
    combine(stateFlow, pageState) { uiState, pageState ->
        uiState to pageState
    }
