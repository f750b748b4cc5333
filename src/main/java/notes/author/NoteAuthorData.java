package notes.author;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.note.AuthorState;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the note state of each user together with the state chosen for the current user.
 */
public final class NoteAuthorData {

    /**
     * Map of users and their associated note states.
     */
    @NonNull
    public final Map<String, NoteAuthorInfo> infoMap;

    /**
     * Currently selected note state for the current user.
     */
    @NonNull
    public final AuthorState selectedState;

    /**
     * The map is stored as passed, so later changes to the caller's map also show through infoMap.
     */
    public NoteAuthorData(@NonNull final HashMap<String, NoteAuthorInfo> infoMap, @NonNull final AuthorState selectedState) {
        this.infoMap = infoMap;
        this.selectedState = selectedState;
    }
}
