/*
 * Image-request listener that, when a load fails, writes a resolved error message into a Compose
 * state holder; it ignores start, cancel and success.
 */
package app.menu;

import coil.request.ImageRequest;

import app.image.ImageLoader;

import androidx.compose.runtime.MutableState;

import text.StringTable;

public final class ImageErrorListener implements ImageRequest.Listener {
    public final boolean showErrorText;
    public final MutableState state;

    public ImageErrorListener(boolean showErrorText, MutableState state) {
        this.showErrorText = showErrorText;
        this.state = state;
    }

    @Override public void onStart(ImageRequest request) {
    }

    @Override public void onError(ImageRequest request, coil.request.ErrorResult result) {
        // The message is written only when showErrorText is false; when it is true, an error
        // leaves the state untouched.
        if (!showErrorText) {
            String errorMessage = ImageLoader.resolveText(StringTable.get(3280), null, false, 6);
            state.setValue(errorMessage);
        }
    }

    @Override
    public void onCancel(ImageRequest request) {
    }

    @Override
    public void onSuccess(ImageRequest request, coil.request.SuccessResult result) {
    }
}
