package app.net.handler;

/**
 * Completion callbacks for a request.
 */
public interface Callbacks {

    /**
     * CallbackRunner calls exactly one of these two per run.
     */
    void onSuccess();

    void onFailure();

}
