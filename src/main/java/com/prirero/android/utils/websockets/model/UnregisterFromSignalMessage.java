/*
 * Web socket message asking to unregister from a signal type; Jackson writes signalType under
 * "signalType", and getType supplies the message type from a string table entry.
 */
package com.prirero.android.utils.websockets.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import text.StringTable;

public class UnregisterFromSignalMessage extends WebSocketMessage {

    static final String REGISTER_SIGNAL_TYPE = "unregisterFromSignal";

    @JsonProperty("signalType")
    protected String signalType;

    public UnregisterFromSignalMessage(String signalType) {
        this.signalType = signalType;
    }

    public String getSignalType() {
        return signalType;
    }

    @Override
    public String getType() {
        return StringTable.get(6788);
    }
}
