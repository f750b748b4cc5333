package com.prirero.android.compose.imagepreview;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

import viewmodels.ImagePreviewViewModel;

/**
 * The completion step of the image sync that ImagePreviewAction launches: once the flow ended
 * with nothing pending (the upload went through), the success notification shows.
 */
public final class ImagePreviewViewModel$onSyncImage$2 implements Function3 {
    public final ImagePreviewViewModel viewModel;

    public ImagePreviewViewModel$onSyncImage$2(ImagePreviewViewModel viewModel, Continuation completion) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object collector, Object cause, Object continuation) {
        if (cause == null && this.viewModel.getUiState().getValue().total == 0) {
            NotifySyncImageFirstKt.notifySyncImageFirst(this.viewModel);
        }
        return Unit.INSTANCE;
    }
}
