package app.compose.lambdas;

import app.feed.LinkInfo;

import links.AndroidLinkHandler;
import links.LinkHandler;

import kotlin.jvm.functions.Function0;

/**
 * Opens the URL of a link through the link handler.
 */
public final class DeferredAction implements Function0 {

    public final LinkInfo data;
    public final LinkHandler target;
    public final int type;

    /**
     * Constructor
     *
     * @param uriHandler The link handler.
     * @param info       The link info.
     * @param type       The kind of action to be taken
     */
    public DeferredAction(final LinkHandler uriHandler, LinkInfo info, final int type) {
        this.type = type;
        this.target = uriHandler;
        this.data = info;
    }

    @Override
    public final Object invoke() {
        // Every type opens the stored URL and returns true. The target must be an
        // AndroidLinkHandler, or the cast throws ClassCastException.
        switch (this.type) {
            case 0: {
                String url = this.data.url;
                ((AndroidLinkHandler) this.target).openLink(url);
                return Boolean.TRUE;
            }
            case 1: {
                // value is not used
                float dimen = Dimens.DEFAULT;
                String url = this.data.url;
                ((AndroidLinkHandler) this.target).openLink(url);
                return Boolean.TRUE;
            }
            default: {
                String url = this.data.url;
                ((AndroidLinkHandler) this.target).openLink(url);
                return Boolean.TRUE;
            }
        }
    }
}
