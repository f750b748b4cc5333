/*
 * Web socket message carrying a signal map, serialized by Jackson under "signal", with its type
 * taken from a string table entry.
 */
package com.prirero.android.utils.websockets.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import text.StringTable;

import java.util.Map;

public class SendSignalMessage extends WebSocketMessage {

    static final String SEND_SIGNAL_TYPE = "sendSignal";

    @JsonProperty("signal")
    protected Map signal;

    public SendSignalMessage(Map signal) {
        this.signal = signal;
    }

    @Override
    public String getType() {
        return StringTable.get(7328);
    }
}
