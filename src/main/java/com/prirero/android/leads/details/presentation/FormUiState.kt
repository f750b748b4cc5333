/*
 * Holds the nullable web view nav doc for the Form tab; a non-null FormUiState adds the Form tab.
 */
package com.prirero.android.leads.details.presentation

import com.prirero.android.models.navdoc.WebViewNavDoc

data class FormUiState(
    val navDoc: WebViewNavDoc?
)
