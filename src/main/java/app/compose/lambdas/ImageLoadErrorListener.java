package app.compose.lambdas;

import coil.request.ImageRequest;
import ab.e_2;
import ab.p_2;

import app.feed.elements.AuthorElement;

import app.image.ImageLoader;

import kotlin.text.StringsKt;

import r1.y0_2;

import text.StringTable;

/**
 * Only onError acts on the state. Start, success and cancel leave it untouched.
 */
public final class ImageLoadErrorListener implements ImageRequest.Listener {
    public final AuthorElement $placeholderLabel;
    public final y0_2 $state;

    public ImageLoadErrorListener(AuthorElement authorInfoElement, y0_2 mutableStateHolder) {
        this.$placeholderLabel = authorInfoElement;
        this.$state = mutableStateHolder;
    }

    @Override
    public final void onStart(ImageRequest request) {
    }

    @Override
    public final void onSuccess(ImageRequest request, p_2 output) {
    }

    @Override
    public final void onCancel(ImageRequest request) {
    }

    @Override
    public final void onError(ImageRequest request, e_2 throwable) {
        // When user initials are shown, a failed load leaves the state as it was.
        if (!this.$placeholderLabel.shouldShowUserInitials) {
            y0_2 state = this.$state;
            String str = (String) state.getValue();
            String fallback = StringTable.get(2162);
            // The state is written only when StringsKt.e returns false for the current value and
            // the fallback string.
            if (!StringsKt.e(str, fallback)) {
                state.setValue(ImageLoader.resolve(fallback, null, false, 6));
            }
        }
    }
}
