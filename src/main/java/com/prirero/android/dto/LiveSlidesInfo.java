/*
 * Carries live-slides state that Jackson parses from a service response: a mode string, a
 * one-based slide index and an optional voting block. Getters and setters are hidden from Jackson,
 * so values bind only through the annotated fields. The getters then convert those values, turning
 * the mode into a LiveMode and the slide index into a zero-based number or null.
 */
package com.prirero.android.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.InteractiveSession;

/**
 * This class holds live slides information that is returned from the mobile service.
 *
 */
@JsonAutoDetect(
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE
)
public class LiveSlidesInfo
{
    // /////////////////////////////////////////////////////////////////////
    // Class Static Constants
    // /////////////////////////////////////////////////////////////////////

    public enum LiveMode
    {
        /**
         * Each constant matches its wire value exactly after trimming. UNDEFINED is also what null
         * and any unmatched text produce.
         */
        SLIDES("slide"),
        Voting("polling"),
        UNDEFINED("");

        final String stringValue;

        LiveMode(String stringValue) {
            this.stringValue = stringValue;
        }

        public static LiveMode fromString(String value) {
            if (value == null) return UNDEFINED;
            for(LiveMode mode : values()) {
                // The comparison is case-sensitive after trimming: " slide " gives SLIDES, while
                // "Slide" gives UNDEFINED.
                if (value.trim().equals(mode.stringValue))
                    return mode;
            }
            return UNDEFINED;
        }
    }

    // the remote slide index is one-based
    private final static int WS_PAGE_OFFSET = 1;
    /**
     * This is the smallest remote index accepted; anything lower yields no page.
     */
    private final static int MIN_PAGE_WS_NUMBER = 1;

    // /////////////////////////////////////////////////////////////////////
    // Instance variables
    // /////////////////////////////////////////////////////////////////////

    // mode (slide or polling)
    @JsonProperty("mode")
    String mMode;

    // remote slide index
    @JsonProperty("slideindex")
    Integer mPageToDisplay;

    @JsonProperty("polling")
    LiveVoteInfo mVotingInfo;

    // /////////////////////////////////////////////////////////////////////
    // Public methods
    // /////////////////////////////////////////////////////////////////////

    public LiveMode getMode()
    {
        // The mode is converted on every call, and the result is never null.
        return LiveMode.fromString(mMode);
    }

    /**
     * get the page to display
     * @return slide number (zero-based)
     */
    public Integer getPageToDisplay()
    {
        // For example, slideindex 3 becomes 2. A value of 0, a negative value or a missing value
        // returns null, so callers must handle null.
        if (mPageToDisplay != null && mPageToDisplay >= MIN_PAGE_WS_NUMBER)
        {
            return (mPageToDisplay - WS_PAGE_OFFSET);
        }

        return null;
    }

    public LiveVoteInfo getVotingInfo() {
        return mVotingInfo;
    }


    /**
     * The nested class uses the same binding rule as the outer class, so only its annotated fields
     * are read.
     */
    @JsonAutoDetect(
            getterVisibility = JsonAutoDetect.Visibility.NONE,
            setterVisibility = JsonAutoDetect.Visibility.NONE,
            isGetterVisibility = JsonAutoDetect.Visibility.NONE
    )
    public static class LiveVoteInfo {

        // 'interactivesession_doc'
        @JsonProperty("interactivesession_doc")
        InteractiveSession mVoteNavDoc;

        // 'question_id'
        @JsonProperty("question_id")
        String mVoteQuestionId;


        /**
         * This is null when the polling block had no interactivesession_doc entry.
         */
        public InteractiveSession getVoteNavDoc() {
            return mVoteNavDoc;
        }

        public String getVoteQuestionId() {
            return mVoteQuestionId;
        }

    }

}
