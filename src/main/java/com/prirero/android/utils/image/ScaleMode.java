/*
 * Maps each scale-mode string to the ImageView scale type to apply; UNDEFINED has an empty string
 * and uses FIT_CENTER, the same as ASPECT_FIT.
 */
package com.prirero.android.utils.image;

import android.widget.ImageView;

public enum ScaleMode {
	FILL("fill", ImageView.ScaleType.FIT_XY),
	ASPECT_FIT("aspect_fit", ImageView.ScaleType.FIT_CENTER),
	ASPECT_FILL("aspect_fill", ImageView.ScaleType.CENTER_CROP),
	CENTER("center", ImageView.ScaleType.CENTER_INSIDE),
	UNDEFINED("", ImageView.ScaleType.FIT_CENTER)
	;

	public final String value;
	public final ImageView.ScaleType scaleType;
	ScaleMode(String value, ImageView.ScaleType scaleType) {
		this.value = value;
		this.scaleType = scaleType;
	}
}
