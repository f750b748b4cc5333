package com.prirero.android.compose.imagepreview

import app.compose.screens.UniversalCaptureViewModel
import app.services.AppContainer
import ef.aa_2

internal fun notifySyncImageFirst(viewModel: UniversalCaptureViewModel) {
    // Shown as a success notification, unlike the error in notifySyncImageSecond.
    AppContainer.notificationHelperProvider().showSuccess(
        viewModel.translationHelper.translate(aa_2.a(2017))
    )
}
