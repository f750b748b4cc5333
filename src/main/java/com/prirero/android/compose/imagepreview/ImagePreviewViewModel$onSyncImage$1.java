package com.prirero.android.compose.imagepreview;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

import viewmodels.ImagePreviewViewModel;

/**
 * The catch step of the image sync that ImagePreviewAction launches: a failed upload shows the
 * error notification; the image stays pending, so the bar still offers the retry.
 */
public final class ImagePreviewViewModel$onSyncImage$1 implements Function3 {
    public final ImagePreviewViewModel viewModel;

    public ImagePreviewViewModel$onSyncImage$1(ImagePreviewViewModel viewModel, Continuation completion) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object collector, Object cause, Object continuation) {
        NotifySyncImageSecondKt.notifySyncImageSecond(this.viewModel);
        return Unit.INSTANCE;
    }
}
