package com.prirero.android.compose.imagepreview;

import androidx.lifecycle.ViewModelKt;

import app.branding.ComposeUtils;

import com.prirero.android.ui.inflaters.CatchingFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.FlowKt;

import viewmodels.ImagePreviewViewModel;

/**
 * One Function0 serving several ImagePreviewFragment callbacks; the action code fixed at
 * construction picks what invoke does.
 */
public final class ImagePreviewAction implements Function0 {
    public final int action;
    public final ImagePreviewFragment fragment;

    public ImagePreviewAction(ImagePreviewFragment imagePreviewFragment, int i) {
        this.action = i;
        this.fragment = imagePreviewFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        ImagePreviewFragment imagePreviewFragment = this.fragment;
        // 0 creates the view model factory, 1 navigates back, anything else syncs the image
        switch (i) {
            case 0:
                return ImagePreviewFragment.createViewModelFactory(imagePreviewFragment);
            case 1:
                ComposeUtils.findNavController(imagePreviewFragment).navigateUp();
                return Unit.INSTANCE;
            default:
                ImagePreviewViewModel viewModel = imagePreviewFragment.getViewModel();
                String str = viewModel.getProspectId();
                // Without a prospect id there is nothing to sync, so no flow is launched, but Unit
                // is still returned.
                if (str != null) {
                    // The catch sits upstream of onCompletion and onEach, so errors are handled
                    // before completion runs. The flow is tied to the view model scope.
                    FlowKt.launchIn(FlowKt.onEach(FlowKt.onCompletion(new CatchingFlow(viewModel.getRepository().syncRenvoRio(str), new ImagePreviewViewModel$onSyncImage$1(viewModel, null)), new ImagePreviewViewModel$onSyncImage$2(viewModel, null)), new ImagePreviewViewModel$onSyncImage$3(viewModel, null)), ViewModelKt.getViewModelScope(viewModel));
                }
                return Unit.INSTANCE;
        }
    }
}
