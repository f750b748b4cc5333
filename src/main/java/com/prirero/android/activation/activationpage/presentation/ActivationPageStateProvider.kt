package com.prirero.android.activation.activationpage.presentation

/** The activation screens' state holders extend the page view model under this name. */
typealias ActivationPageStateProvider = ActivationPageViewModel
