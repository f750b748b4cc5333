/*
 * Maps a note's JSON to and from objects through Jackson field annotations: the top-level fields
 * carry the parent document id, the plain content, the edit and persistence timestamps and the
 * rich body. Each rich body entry is read as a TextNoteElement or an ImageNoteElement, picked by
 * its "type" value, and that same value is also kept in the element's type field. Unknown keys are
 * ignored on the note and on the element base, so extra server fields do not make reading fail.
 */
package com.prirero.android.notes.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A note as the save/select scripts carry it: plain content, or (rich media) a list of text and
 * image elements under "rich_text_body".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NoteDocument implements Serializable {

    @JsonProperty("parent_doc_id")
    private String parentDocId;

    @JsonProperty("content")
    private String content;

    /**
     * Starts empty, so a note read without rich_text_body, or built in code, has a list to add to;
     * an explicit JSON null or the setter can still make it null.
     */
    @JsonProperty("rich_text_body")
    private List<NoteElement> noteElements = new ArrayList<>();

    /**
     * Boxed, so it stays null while the key is absent; the setter takes a primitive long, so once
     * it has been set it can no longer become null through the setter.
     */
    @JsonProperty("timestamp_edited")
    private Long timestampEdited;

    @JsonProperty("timestamp_persistent")
    private Long timestampPersistent;

    public String getParentDocId() { return parentDocId; }

    public void setParentDocId(String parentDocId) { this.parentDocId = parentDocId; }

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }

    public List<NoteElement> getNoteElements() { return noteElements; }

    public void setNoteElements(List<NoteElement> noteElements) { this.noteElements = noteElements; }

    public void setTimestampEdited(long timestampEdited) { this.timestampEdited = timestampEdited; }

    public void setTimestampPersistent(long timestampPersistent) { this.timestampPersistent = timestampPersistent; }

    /** One entry of rich_text_body; "type" picks the subclass. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "type", visible = true)
    @JsonSubTypes({@JsonSubTypes.Type(value = TextNoteElement.class, name = "text"),
            @JsonSubTypes.Type(value = ImageNoteElement.class, name = "image")})
    public abstract static class NoteElement implements Serializable {

        // The @JsonProperty names make Jackson read and write the lowercase "text" and "image"
        // instead of the constant names.
        public enum Type {
            @JsonProperty("text") TEXT,
            @JsonProperty("image") IMAGE
        }

        // Filled from the same "type" key that picked the subclass, because the type info is
        // visible; when writing, Jackson takes "type" from this field alone, so an element built
        // in code needs setType to match its subclass.
        @JsonProperty("type")
        private Type type;

        // Primitive, so an element without "timestamp" reads as 0.
        @JsonProperty("timestamp")
        private long timestamp;

        public Type getType() { return type; }

        public void setType(Type type) { this.type = type; }

        public long getTimestamp() { return timestamp; }

        public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    }

    public static class TextNoteElement extends NoteElement {
        @JsonProperty("text")
        private String text;

        public String getText() { return text; }

        public void setText(String text) { this.text = text; }
    }

    /**
     * Picked for "type": "image"; url and image_data are separate keys, and either one left out of
     * the JSON stays null.
     */
    public static class ImageNoteElement extends NoteElement {
        @JsonProperty("url")
        private String url;

        /** content_type and data (the image's URI), sent as a file part by the save script. */
        @JsonProperty("image_data")
        private Map<String, Object> imageData;

        public String getUrl() { return url; }

        public void setUrl(String url) { this.url = url; }

        public Map<String, Object> getImageData() { return imageData; }

        public void setImageData(Map<String, Object> imageData) { this.imageData = imageData; }
    }
}
