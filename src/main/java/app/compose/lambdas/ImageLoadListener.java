package app.compose.lambdas;

import coil.request.ImageRequest;

import app.card.config.MediaTextConfig;

import androidx.compose.runtime.MutableState;

import app.image.ImageLoader;

import text.StringTable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Image request listener that sets an error value in the state holder when loading fails,
 * unless user initials are shown.
 */
public final class ImageLoadListener implements ImageRequest.Listener {

    public final MediaTextConfig config;
    public final MutableState errorState;

    public ImageLoadListener(final MediaTextConfig config, final MutableState errorState) {
        this.config = config;
        this.errorState = errorState;
    }


    /**
     * Callback for when a request is started.
     */
    @Override
    public final void onStart(final ImageRequest request) {
    }

    /**
     * Callback for when an image is successfully loaded.
     */
    @Override
    public final void onSuccess(final ImageRequest request, final coil.request.SuccessResult result) {
    }

    /**
     * Callback for when an error occurs while trying to load an image.
     */
    @Override
    public final void onError(final ImageRequest request, final coil.request.ErrorResult result) {
        // When shouldShowUserInitials is set, a failed load leaves the state untouched.
        if (!this.config.getShouldShowUserInitials()) {
            MutableState state = this.errorState;
            // The state must hold a String or null, or this cast throws.
            String value = (String) state.getValue();
            String errorValue = StringTable.get(2056);
            // The state is written only when the current value differs from
            // the table string.
            if (!Intrinsics.areEqual(value, errorValue)) {
                state.setValue(ImageLoader.resolveUrl(errorValue, null, false));
            }
        }
    }

    /**
     * Callback for when a request is cancelled.
     */
    @Override
    public final void onCancel(final ImageRequest request) {
    }
}
