/*
 * Reacts to a failed Coil image request by replacing a mutable state's value with what
 * ImageLoader.resolveUrl returns for a fallback string, unless the author element is set to show
 * user initials. Only onError has a body; the start, success and cancel callbacks do nothing.
 */
package app.compose.lambdas;

import coil.request.ImageRequest;
import coil.request.ErrorResult;
import coil.request.SuccessResult;

import app.feed.elements.AuthorElement;

import app.image.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.MutableState;

import text.StringTable;

public final class ImageLoadErrorListener implements ImageRequest.Listener {
    public final AuthorElement $placeholderLabel;
    public final MutableState $state;

    public ImageLoadErrorListener(AuthorElement authorInfoElement, MutableState mutableStateHolder) {
        this.$placeholderLabel = authorInfoElement;
        this.$state = mutableStateHolder;
    }

    @Override
    public final void onStart(ImageRequest request) {
    }

    @Override
    public final void onSuccess(ImageRequest request, SuccessResult output) {
    }

    @Override
    public final void onCancel(ImageRequest request) {
    }

    @Override
    public final void onError(ImageRequest request, ErrorResult throwable) {
        // When initials are to be shown, an error leaves the state as it was.
        if (!this.$placeholderLabel.getShouldShowUserInitials()) {
            MutableState state = this.$state;
            String str = (String) state.getValue();
            String fallback = StringTable.get(2162);
            // The state is written only when the current value differs from the fallback
            // string.
            if (!Intrinsics.areEqual(str, fallback)) {
                // The comparison uses the raw fallback string while the stored value is
                // resolveUrl's result; if those two differ, a later error compares unequal again
                // and writes the state again.
                state.setValue(ImageLoader.resolveUrl(fallback, null, false));
            }
        }
    }
}
