/*
 * Holds the display fields of a list row on top of the raw render data inherited from RowInfo:
 * texts, image references, scale mode, background image and swipe actions. toString renders most
 * of these as a debug string.
 */
package com.prirero.android.ui.inflaters.rowinfo;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.SwipeAction;
import com.prirero.android.utils.image.ScaleMode;

import text.StringTable;

import java.util.List;

public class BaseRowInfo extends RowInfo {

	private static final long serialVersionUID = -104890284496448811L;

	public String title;
	public String subtitle;
	public String badge;
	public String img;
	public String placeHolder;
	public ScaleMode imageScaleMode;
	public String backgroundImage;

    /**
     * Jackson reads and writes this list under the JSON key swipe_actions rather than under the
     * field name.
     */
    @JsonProperty("swipe_actions")
	public List<SwipeAction> swipeActions;

	@Override
	public String toString() {
		// The opening text comes from StringTable by a fixed key, and title follows it with no
		// label of its own. swipeActions is left out of the output.
		StringBuilder sb = new StringBuilder(StringTable.get(3959));
		sb.append(title).append('\'');
		sb.append(", subtitle='").append(subtitle).append('\'');
		sb.append(", badge='").append(badge).append('\'');
		sb.append(", img='").append(img).append('\'');
		sb.append(", placeHolder='").append(placeHolder).append('\'');
		sb.append(", imageScaleMode=").append(imageScaleMode);
		sb.append(", backgroundImage='").append(backgroundImage).append('\'');
		sb.append(", rawData=").append(rawData);
		sb.append('}');
		return sb.toString();
	}
}
