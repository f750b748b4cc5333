/*
 * Immutable result of one upload attempt: HTTP status (or 400/500 for local send failures),
 * redirect location, and server-requested wait.
 */
package app.transport;

import java.net.URL;

public final class BackendResponse
{
    public final int statusCode;

    public final URL location;

    public final long nextRequestWaitMillis;

    public BackendResponse(int statusCode, URL location, long nextRequestWaitMillis) {
        this.statusCode = statusCode;
        this.location = location;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }
}
