package app.compose.lambdas;

import app.feed.LinkInfo;

import androidx.compose.ui.platform.AndroidUriHandler;
import androidx.compose.ui.platform.UriHandler;

import kotlin.jvm.functions.Function0;

/**
 * Opens the URL of a link through the link handler.
 */
public final class DeferredAction implements Function0 {

    public final LinkInfo data;
    public final UriHandler target;
    public final int type;

    /**
     * Constructor
     *
     * @param uriHandler The link handler.
     * @param info       The link info.
     * @param type       The kind of action to be taken
     */
    public DeferredAction(final UriHandler uriHandler, LinkInfo info, final int type) {
        this.type = type;
        this.target = uriHandler;
        this.data = info;
    }

    @Override
    public final Object invoke() {
        // Every type opens the stored URL and returns true. The target must be an
        // AndroidUriHandler, or the cast throws ClassCastException.
        switch (this.type) {
            case 0: {
                String url = this.data.getUrl();
                ((AndroidUriHandler) this.target).openUri(url);
                return Boolean.TRUE;
            }
            case 1: {
                String url = this.data.getUrl();
                ((AndroidUriHandler) this.target).openUri(url);
                return Boolean.TRUE;
            }
            default: {
                String url = this.data.getUrl();
                ((AndroidUriHandler) this.target).openUri(url);
                return Boolean.TRUE;
            }
        }
    }
}
