/*
 * Wraps another Jackson deserializer for SpotManRowNavDoc and passes both resolution and parsing
 * to it. An IOException raised while parsing is logged through Timber and becomes a null result
 * instead of propagating, so callers must handle a null document.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.deser.ResolvableDeserializer;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

import timber.log.Timber;

public class SpotManRowNavDocDeserializer extends StdDeserializer<SpotManRowNavDoc> implements ResolvableDeserializer {

    /**
     * Generated serialVersionUID
     */
    private static final long serialVersionUID = 7923585097068641765L;
    protected final static String TAG = "SpotManRowNavDocDeserializer";

    private final JsonDeserializer<?> wrappedDeserializer;

    // Constructor
    public SpotManRowNavDocDeserializer(JsonDeserializer<?> wrappedDeserializer) {
        super(SpotManRowNavDoc.class);
        this.wrappedDeserializer = wrappedDeserializer;
    }

    /**
     * resolve is forwarded because Jackson calls it on this outer deserializer. The cast requires
     * the wrapped deserializer to implement ResolvableDeserializer, otherwise it throws
     * ClassCastException.
     */
    @Override
    public void resolve(DeserializationContext ctxt) throws JsonMappingException {
        ((ResolvableDeserializer) wrappedDeserializer).resolve(ctxt);
    }

    @Override
    public SpotManRowNavDoc deserialize(JsonParser jp, DeserializationContext ctxt) {
        SpotManRowNavDoc navDocInfo;

        try {
            // The cast assumes the wrapped deserializer produces a SpotManRowNavDoc. Any other
            // type throws ClassCastException, which the IOException handler does not catch.
            navDocInfo = (SpotManRowNavDoc) wrappedDeserializer.deserialize(jp, ctxt);
        } catch (IOException e) {
            Timber.e(e);
            navDocInfo = null;
        }

        return navDocInfo;
    }
}
