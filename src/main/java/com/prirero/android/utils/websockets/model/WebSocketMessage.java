/*
 * Base for web socket messages: each subclass supplies its type through getType, which Jackson
 * writes as "type", next to an optional replyId. toString serializes the message to JSON with one
 * shared mapper; if that fails, it logs the error and falls back to Object's default string.
 */
package com.prirero.android.utils.websockets.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.utils.JsonMapperProvider;

import java.io.Serializable;

import timber.log.Timber;

public abstract class WebSocketMessage implements Serializable {
	private static ObjectMapper objectMapper = JsonMapperProvider.getObjectMapper();

	protected String type;

	@JsonProperty(value = "replyId")
	protected String replyId;


	@JsonProperty(value = "type")
	public abstract String getType();

	/**
	 * Returns this so setting the reply id can be chained while building a message.
	 */
	public WebSocketMessage expectResponseFromServer(final String replyId) {
		this.replyId = replyId;
		return this;
	}

	@Override
	public String toString() {
		try {
			return objectMapper.writeValueAsString(this);
		} catch (JsonProcessingException e) {
			Timber.e(e);
			return super.toString();
		}
	}
}
