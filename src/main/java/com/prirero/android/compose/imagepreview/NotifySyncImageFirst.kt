package com.prirero.android.compose.imagepreview

import app.compose.screens.UniversalCaptureViewModel
import app.services.AppContainer
import ef.aa_2

internal fun notifySyncImageFirst(viewModel: UniversalCaptureViewModel) {
    // Shown as a notification, unlike the alert in notifySyncImageSecond.
    AppContainer.r2ServiceProvider().showNotification(
        viewModel.translationHelper.translate(aa_2.a(2017))
    )
}
