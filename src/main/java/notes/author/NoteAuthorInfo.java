/*
 * Holds a note's author name, author state and date as one value, with equality and hashing
 * defined over all three fields. The constructor copies the given date, so later changes to the
 * caller's Date object do not reach this instance.
 */
package notes.author;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.note.AuthorState;
import com.pspdfkit.internal.ik_2;

import text.StringTable;

import java.util.Date;
import java.util.Objects;

/**
 * Author, state and date of a note.
 */
public final class NoteAuthorInfo {

    /** User name */
    @Nullable
    public final String authorName;
    @NonNull
    public final AuthorState authorState;
    @Nullable
    public final Date date;

    public NoteAuthorInfo(@Nullable final String authorName, @NonNull final AuthorState authorState, @Nullable final Date date) {
        ik_2.a(authorState, StringTable.get(1798));
        this.authorName = authorName;
        this.authorState =  authorState;
        // A null date stays null. Otherwise a new Date with the same millisecond value is stored.
        this.date = date != null ? new Date(date.getTime()) : null;
    }

    @Override
    public boolean equals(@Nullable final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NoteAuthorInfo)) {
            return false;
        }
        final NoteAuthorInfo that = (NoteAuthorInfo) o;
        // Objects.equals makes two null names or two null dates count as equal. The author states
        // are compared by reference.
        return Objects.equals(authorName, that.authorName) && authorState == that.authorState && Objects.equals(date, that.date);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal instances get equal hash
        // codes.
        return Objects.hash(authorName, authorState, date);
    }
}
