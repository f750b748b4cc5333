/*
 * Loads the stored signatures from a signature source when called. The type value is kept but
 * never changes the result.
 */
package com.pspdfkit.ui.signatures;

import datasource.SignatureSource;
import app.signature.SignatureStore;

import java.util.concurrent.Callable;

import org.json.JSONException;

public final class SignatureLoadCallable implements Callable {
    public final int type;
    public final SignatureSource target;

    public SignatureLoadCallable(SignatureSource signatureSource, int type) {
        this.type = type;
        this.target = signatureSource;
    }

    /**
     * Every type takes the same branch, which casts the source to SignatureStore; a source of any
     * other kind fails with ClassCastException. JSON parse errors from loading pass through to the
     * caller.
     */
    @Override
    public final Object call() throws JSONException {
        SignatureSource signatureSource = this.target;
        switch (this.type) {
            default:
                return ((SignatureStore) signatureSource).loadSignatures();
        }
    }
}
