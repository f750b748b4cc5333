package com.google.android.gms.internal.mlkit_vision_common;

import com.prirero.android.domain.db.PrireRoDB;
import com.prirero.android.domain.db.dto.DBCachedResponse;

import kotlinx.coroutines.flow.Flow;

/** Shared static helpers that the app's code calls. */
public final class a_2 {

    private a_2() {
    }

    /** The builder's text with text appended. */
    public static String q(StringBuilder builder, String text) {
        return builder.append(text).toString();
    }

    /** The builder's text with value and then end appended. */
    public static String r(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    /** The stored response for endpoint, parameter hash and event id, observed as it changes. */
    public static Flow<DBCachedResponse> y(PrireRoDB database, String endpoint, int paramsHash, String appEIDPID) {
        return database.dao().getResponseFlow(endpoint, paramsHash, appEIDPID);
    }
}
