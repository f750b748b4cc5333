/*
 * Extends the base row with a position string and overrides toString so that position is printed
 * first.
 */
package com.prirero.android.ui.inflaters.rowinfo;

import text.StringTable;

public class PersonRowInfo extends BaseRowInfo {

	public String position;

	@Override
	public String toString() {
		// The prefix is fetched from StringTable by a fixed key and position follows it
		// unlabelled. The other fields repeat the base layout, and swipeActions is again not
		// printed.
		StringBuilder sb = new StringBuilder(StringTable.get(7709));
		sb.append(position).append('\'');
		sb.append(", title='").append(title).append('\'');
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
