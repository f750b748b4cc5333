/*
 * Describes one toolbar entry read from JSON: its type string, title, image, width and navigation
 * events, plus the elements of a segmented control, each with its own title and events.
 * ToolbarItemType.fromItem classifies an item from its type and title, and getItemType recomputes
 * that classification on every call. The list getters return a new empty list when the field is
 * missing. getWidth parses the width string into an int and falls back to -1.
 */
package com.prirero.android.models;

import androidx.fragment.app.r_2;

import com.fasterxml.jackson.annotation.JsonProperty;

import text.StringTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ToolbarItem implements Serializable {

    private static final long serialVersionUID = -4816910585520922847L;

    public enum ToolbarItemType {
        Button,
        ImageButton,
        SegmentedControl,
        Space,
        Unknown;

        /**
         * Matching ignores case. "button" with a title gives Button and without one gives
         * ImageButton. Only the exact string "segmentd" gives SegmentedControl. "flexiblespace"
         * and "fixedspace" both collapse into Space. Null or any other string gives Unknown.
         */
        public static ToolbarItemType fromItem(ToolbarItem item) {
            String type = item.getType();

            if (type == null) {
                return Unknown;
            } else if ("button".equalsIgnoreCase(type)) {
                return item.getTitle() != null ? Button : ImageButton;
            } else if ("segmentd".equalsIgnoreCase(type)) {
                return SegmentedControl;
            } else if ("flexiblespace".equalsIgnoreCase(type)
                    || "fixedspace".equalsIgnoreCase(type)) {
                return Space;
            }

            return Unknown;
        }
    }

    @JsonProperty("el")
    protected List<SegmentedControlElement> mElements;

    @JsonProperty("_id")
    protected String mId;

    @JsonProperty("img")
    protected String mImage;

    @JsonProperty("on")
    protected List<NavEvent> mEvents;

    @JsonProperty("title")
    protected String mTitle;

    @JsonProperty("type")
    protected String mType;

    @JsonProperty("width")
    protected String mWidth;

    /**
     * The empty list returned for a missing field is not stored, so anything added to it is lost.
     */
    public List<SegmentedControlElement> getElements() {
        return mElements == null ? new ArrayList<SegmentedControlElement>() : mElements;
    }

    public List<NavEvent> getEvents() {
        return mEvents == null ? new ArrayList<NavEvent>() : mEvents;
    }

    public String getId() {
        return mId;
    }

    public String getImage() {
        return mImage;
    }

    public ToolbarItemType getItemType() {
        return ToolbarItemType.fromItem(this);
    }

    public String getTitle() {
        return mTitle;
    }

    public String getType() {
        return mType;
    }

    /**
     * Traced examples: null gives -1, "44" gives 44, and "44px" or "" throw inside the try and
     * give -1. A stored "-1" cannot be told apart from a missing or bad width.
     */
    public int getWidth() {
        if (mWidth == null) {
            return -1;
        }

        try {
            Integer width = Integer.valueOf(mWidth);

            if (width != null) {
                return width;
            }
        } catch (Exception e) {
            // Do nothing
        }

        return -1;
    }

    @Override
    public String toString() {
        return r_2.q(new StringBuilder(StringTable.get(5128)).append(mElements).append(", mId='").append(mId)
                .append("', mImage='").append(mImage).append("', mEvents=").append(mEvents).append(", mTitle='")
                .append(mTitle).append("', mType='").append(mType).append("', mWidth='"), mWidth, "'}");
    }

    /**
     * One segment of a segmented control, carrying the title and events under the same JSON keys
     * as the outer item.
     */
    public static class SegmentedControlElement implements Serializable {

        private static final long serialVersionUID = 5852286339128427995L;

        @JsonProperty("on")
        protected List<NavEvent> mEvents;

        @JsonProperty("title")
        protected String mTitle;

        public List<NavEvent> getEvents() {
            return mEvents == null ? new ArrayList<NavEvent>() : mEvents;
        }

        public String getTitle() {
            return mTitle;
        }
    }
}
