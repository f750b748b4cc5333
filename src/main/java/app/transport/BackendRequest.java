/*
 * Immutable holder for one upload: destination URL, the n_2 body to encode, and an optional API
 * key.
 */
package app.transport;

import com.google.android.datatransport.cct.internal.n_2;

import java.net.URL;

public final class BackendRequest
{
    public final URL url;

    public final n_2 body;

    public final String apiKey;

    public BackendRequest(URL url, n_2 body, String apiKey) {
        this.url = url;
        this.body = body;
        this.apiKey = apiKey;
    }
}
