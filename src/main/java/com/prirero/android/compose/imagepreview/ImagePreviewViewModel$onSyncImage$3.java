package com.prirero.android.compose.imagepreview;

import app.sync.progress.SyncProgress;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import viewmodels.ImagePreviewViewModel;

/**
 * The each-value step of the image sync that ImagePreviewAction launches: the upload went through
 * and the stored image is gone, so nothing is pending and the bar hides.
 */
public final class ImagePreviewViewModel$onSyncImage$3 implements Function2 {
    public final ImagePreviewViewModel viewModel;

    public ImagePreviewViewModel$onSyncImage$3(ImagePreviewViewModel viewModel, Continuation completion) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        UpdateSyncProgressKt.updateSyncProgress(this.viewModel, new SyncProgress(0, 0, false));
        return Unit.INSTANCE;
    }
}
