/*
 * Action holding a URI, possibly null. Equality and hashing use only the URI, so actions with the
 * same URI but different follow-ups are equal.
 */
package app.action;

import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.internal.v_2;

import text.StringTable;

import java.util.ArrayList;

/**
 * Action containing a URI.
 */
public final class UriAction extends BaseAction {
    public final String uri;

    @Override
    public final ActionType getType() {
        return ActionType.URI;
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            return true;
        }
        if (!(o instanceof UriAction)) {
            return false;
        }
        UriAction other = (UriAction) o;
        String otherUri = other.uri;
        String thisUri = this.uri;
        // Null-safe comparison: two null URIs are equal, and a null never equals a non-null URI.
        if (thisUri != null) {
            result = thisUri.equals(otherUri);
        } else if (otherUri != null) {
            result = false;
        }
        return result;
    }

    public UriAction(String uri, ArrayList nextActions) {
        super(nextActions);
        this.uri = uri;
    }

    public UriAction(String uri) {
        // Uses BaseAction's no-argument constructor, so nextActions is an empty list.
        this.uri = uri;
    }

    @Override
    public final int hashCode() {
        String thisUri = this.uri;
        // Null URIs hash to 0, consistent with null URIs being equal.
        return thisUri != null ? thisUri.hashCode() : 0;
    }

    @Override
    public final String toString() {
        return v_2.a(StringTable.get(6063)).append(uri).append('\'').append('}').toString();
    }
}
