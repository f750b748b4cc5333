/*
 * Implements all four ImageRequest.Listener callbacks as empty methods, so passing it to a request
 * adds no behaviour on start, success, error or cancellation.
 */
package app.compose.lambdas;

import coil.request.ImageRequest;

/**
 * Image request listener that ignores all events.
 */
public final class NoOpImageListener implements ImageRequest.Listener {

    public NoOpImageListener() {
    }


    @Override
    public final void onStart(final ImageRequest request) {
    }

    @Override
    public final void onSuccess(final ImageRequest request, final coil.request.SuccessResult result) {
    }

    @Override
    public final void onError(final ImageRequest request, final coil.request.ErrorResult result) {
    }

    @Override
    public final void onCancel(final ImageRequest request) {
    }
}
