package app.net.handler;

/**
 * Gives the activation pages the base URL of their branding; {@link NetworkRequester} implements it.
 */
public interface BrandingManager {
    String getBaseUrl();

    void setBaseUrl(String baseUrl);
}
