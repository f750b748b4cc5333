/*
 * HttpNavDoc for playable media, adding an autoplay switch, a media title, a video id and two
 * media URLs.
 */
package com.prirero.android.models.navdoc;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MediaNavDoc extends HttpNavDoc {

	private static final long serialVersionUID = 4715096336117961217L;

	@JsonProperty("autoplay") private boolean autoPlay;
	@JsonProperty("media_url") private String mediaUrl;
	@JsonProperty("media_url_android") private String mediaUrlAndroid;
	@JsonProperty("video_id") private String videoId;
	@JsonProperty("media_title") private String mediaTitle;

	public String getMediaTitle() {
		return mediaTitle;
	}

	public String getMediaUrl() {
		// Prefers media_url_android when it is non-empty and otherwise returns media_url, which
		// may itself be null.
		return !TextUtils.isEmpty(mediaUrlAndroid) ? mediaUrlAndroid : mediaUrl;
	}

	public String getVideoId() {
		return videoId;
	}

	public boolean isAutoPlay() {
		return autoPlay;
	}

	/**
	 * The only setter in this class; it lets callers replace the mapped autoplay value after
	 * deserialisation.
	 */
	public void setAutoPlay(final boolean autoPlay) {
		this.autoPlay = autoPlay;
	}
}
