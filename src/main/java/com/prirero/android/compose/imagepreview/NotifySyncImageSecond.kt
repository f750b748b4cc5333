package com.prirero.android.compose.imagepreview

import viewmodels.ImagePreviewViewModel
import app.services.AppContainer
import ef.aa_2

internal fun notifySyncImageSecond(viewModel: ImagePreviewViewModel) {
    // Shown as an error notification, unlike the success in notifySyncImageFirst.
    AppContainer.notificationHelperProvider().showError(
        viewModel.translationHelper.translate(aa_2.a(2131))
    )
}
