package com.prirero.android.compose.imagepreview

import viewmodels.ImagePreviewViewModel
import app.services.AppContainer
import ef.aa_2

internal fun notifySyncImageFirst(viewModel: ImagePreviewViewModel) {
    // Shown as a success notification, unlike the error in notifySyncImageSecond.
    AppContainer.notificationHelperProvider().showSuccess(
        viewModel.translationHelper.translate(aa_2.a(2017))
    )
}
