/*
 * Holds a note screen's navigation document as read from JSON through Jackson property names: the
 * note's document id, its parent's id, an autosave interval, a session-link flag and a set of
 * action scripts. Values arrive through annotated fields, and docId alone can also be set later in
 * code.
 */
package com.prirero.android.notes.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.navdoc.HttpNavDoc;

import java.io.Serializable;

/**
 * NavDoc model class for notetaking app.
 */
public class NoteNavDoc extends HttpNavDoc {

    /**
     * Supported feature names.
     */
    public static class Features {
        /**
         * Feature names as plain string keys; nothing in this class reads them.
         */
        public static final String LOAD_FROM_DS = "get_from_ds";
        public static final String ALLOW_RICH_MEDIA = "allow_rich_media_text";
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public static class NoteActions implements Serializable {
        private static final long serialVersionUID = -8001139432640235696L;

        /**
         * Each action script is filled by Jackson from its JSON key and stays null when that key
         * is absent.
         */
        @JsonProperty("save")
        AppScriptInfo save;

        @JsonProperty("delete_button")
        AppScriptInfo deleteButton;

        @JsonProperty("get_parent")
        AppScriptInfo getParent;

        @JsonProperty("select")
        AppScriptInfo select;

        /** The script that loads the note's document. */
        public AppScriptInfo getSelect() {
            return select;
        }

        public AppScriptInfo getSave() {
            return save;
        }

        public AppScriptInfo getDeleteButton() {
            return deleteButton;
        }

        public AppScriptInfo getParent() {
            return getParent;
        }
    }

    private static final long serialVersionUID = -2067906514390591306L;

    @JsonProperty("actions")
    private NoteActions actions;

    @JsonProperty("doc_id")
    private String docId;

    @JsonProperty("parent_doc_id")
    private String parentDocId;

    /**
     * Boxed, so an absent key leaves it null rather than zero.
     */
    @JsonProperty("autosave_interval")
    private Integer autosaveInterval;

    /**
     * Primitive, so a missing key reads as false.
     */
    @JsonProperty("hide_session_link")
    private boolean hideSessionLink;

    /**
     * Never returns null: a missing actions object yields a new NoteActions whose four scripts are
     * all null, built afresh on each call.
     */
    public NoteActions getActions() {
        return actions == null ? new NoteActions() : actions;
    }

    public Integer getAutosaveInterval() {
        return autosaveInterval;
    }

    public String getDocId() {
        return docId;
    }

    public String getParentDocId() {
        return parentDocId;
    }

    public boolean hideSessionLink() {
        return hideSessionLink;
    }

}
