/*
 * JSON-mapped settings for showing a document. They cover where to load it from, allowed
 * orientations, live polling and slide-session settings, action-bar buttons, and switches for
 * sharing, reflow, links, page bar, copying, search and annotations. Most getters return fields
 * directly. The rest add fallbacks or null handling, or combine fields, as the annotation checks
 * do when they convert the raw annotations value again on every call.
 */
package com.prirero.android.models.navdoc;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.navdocsections.ActionBarButtonData;
import com.prirero.android.models.navdocsections.LiveSlidesSettings;
import com.prirero.android.models.navdocsections.LiveVotingSettings;
import com.prirero.android.models.pdf.PdfAnnotationType;
import com.prirero.android.notes.model.NoteNavDoc;

import text.StringTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.i18n.ValueConverter;

public class DocumentNavDoc extends NoteNavDoc {

	private static final long serialVersionUID = -855468535331462845L;

    /**
     * Held as a raw Object, so whatever Jackson produced for annotations is handed unchanged to
     * ValueConverter.toList when a check runs.
     */
    @JsonProperty("annotations") private Object annotations;
    @JsonProperty("navbar_right_items") private List<ActionBarButtonData> actionBarButtons;
	/**
	 * Starts empty, which isPortraitOnly treats the same as null, meaning portrait only.
	 */
	@JsonProperty("orientations") private List<String> orientations = new ArrayList<>();
	@JsonProperty("live_polling") private LiveVotingSettings liveVotingSettings;
	@JsonProperty("slidesession") private LiveSlidesSettings liveSlidesSettings;
	/**
	 * These feature switches default to off, except the page bar, which is on when the JSON omits
	 * it.
	 */
	@JsonProperty("file_sharing_enabled") private boolean fileSharingEnabled = false;
	@JsonProperty("text_reflow_enabled") private boolean textReflowEnabled = false;
	@JsonProperty("doc_location") private String docLocation;
	@JsonProperty("follow_link_enabled") private boolean documentLinksEnabled = false;
	@JsonProperty("thumbnails_bar_enabled") private boolean pageBarEnabled = true;
	@JsonProperty("text_select_and_copy_enabled") private boolean selectAndCopyEnabled = false;
	@JsonProperty("text_search_enabled") private boolean textSearchEnabled = false;

	public boolean hasParentDoc() {
		// True for any non-null parent id, whatever its content.
		return getParentDocId() != null;
	}

	public String getDocLocation() {
        // A null or empty doc_location falls back to getUrl(), so the JSON location wins only when
        // it has text.
        return !TextUtils.isEmpty(docLocation) ? docLocation : getUrl();
	}

	public LiveVotingSettings getLiveVotingSettings() {
		return liveVotingSettings;
	}

	public LiveSlidesSettings getLiveSlidesSettings() {
		return liveSlidesSettings;
	}

	public boolean isFileSharingEnabled() {
		return fileSharingEnabled;
	}

	public boolean isTextReflowEnabled() {
		return textReflowEnabled;
	}

	public List<ActionBarButtonData> getActionBarButtons() {
	    // Returns an immutable empty list when the key is absent, so callers can iterate without a
	    // null check but cannot add to the result.
	    return actionBarButtons == null ? Collections.emptyList() : actionBarButtons;
    }

    public List<String> getAllowedAnnotationTypes() {
        // The cast to List<String> is unchecked, so element types are not verified here. Each
        // annotation check below calls this method and converts the value anew.
        return (List<String>) ValueConverter.toList(annotations);
    }

    public boolean isPortraitOnly() {
	    // Portrait only unless the list holds the StringTable entry compared here, so a non-empty
	    // list without that entry also returns true.
	    if (orientations == null || orientations.isEmpty()) return true;
	    return !orientations.contains(StringTable.get(4674));
    }

    public boolean isTextAnnotationsAllowed() {
        return getAllowedAnnotationTypes().contains(PdfAnnotationType.TEXT.getStringValue());
    }

    public boolean isHighlightAnnotationsAllowed() {
        return getAllowedAnnotationTypes().contains(PdfAnnotationType.HIGHLIGHT.getStringValue());
    }

    public boolean isAnyAnnotationsAllowed() {
        List<String> allowedAnnotationTypes = getAllowedAnnotationTypes();
        // Unlike the two single checks above, this one also requires a parent document. Without
        // one it returns false even when TEXT or HIGHLIGHT is listed.
        return hasParentDoc() && (allowedAnnotationTypes.contains(PdfAnnotationType.TEXT.getStringValue())
                || allowedAnnotationTypes.contains(PdfAnnotationType.HIGHLIGHT.getStringValue()));
    }

	public boolean isLiveVotingEnabled() {
		// Null settings count as disabled, so callers need not check for a missing live_polling
		// object.
		return liveVotingSettings != null && liveVotingSettings.isEnabled();
	}

	public boolean isLiveSlidesEnabled() {
		// Relies on isValid rather than an enabled flag, so slide sessions count as on whenever
		// the settings object reports itself valid.
		return liveSlidesSettings != null && liveSlidesSettings.isValid();
	}

	public boolean isDocumentLinksEnabled() {
		return documentLinksEnabled;
	}

	public boolean isPageBarEnabled() {
		return pageBarEnabled;
	}

	public boolean isSelectAndCopyEnabled() {
		return selectAndCopyEnabled;
	}

	public boolean isTextSearchEnabled() {
		return textSearchEnabled;
	}
}
