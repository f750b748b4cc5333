/*
 * Immutable value and label pair read from a native form option when it is constructed. Two
 * options are equal only when both strings match, and hashCode is built from the same two strings,
 * so equal options always hash alike.
 */
package form.elements;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.jni.NativeFormOption;
import com.pspdfkit.internal.v_2;
import com.pspdfkit.internal.va_2;

import text.StringTable;

/**
 * Represents a single option of a {@link ChoiceFormField choice form field}.
 */
public final class ChoiceOption {

    @NonNull
    public final String value;
    @NonNull
    public final String label;

    public ChoiceOption(@NonNull final NativeFormOption option) {
        this.value = option.getValue();
        this.label = option.getLabel();
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof ChoiceOption)) return false;

        ChoiceOption option = (ChoiceOption) o;

        if (!value.equals(option.value)) return false;
        return label.equals(option.label);
    }

    @Override
    public final int hashCode() {
        int result = value.hashCode();
        // Multiplying by 31 before adding the label hash makes field order matter, so an option
        // with value and label swapped usually gets a different hash.
        result = 31 * result + label.hashCode();
        return result;
    }

    @NonNull
    @Override
    public final String toString() {
        // Produces the prefix from StringTable entry 56, then the value in single quotes, then ",
        // label='", the label, a quote and a closing brace.
        return va_2.a(v_2.a(StringTable.get(56)), value, '\'', ", label='")
                .append(label)
                .append('\'')
                .append('}')
                .toString();
    }
}
