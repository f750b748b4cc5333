/*
 * A Filter that always produces empty results and publishes nothing, so running it never changes
 * any data, whatever the constraint.
 */
package com.prirero.android.fragments.conversation;

import android.widget.Filter;

public final class EmptyResultFilter extends Filter {
    @Override // android.widget.Filter
    public final Filter.FilterResults performFiltering(CharSequence constraint) {
        return new Filter.FilterResults();
    }

    @Override // android.widget.Filter
    public final void publishResults(CharSequence constraint, Filter.FilterResults results) {
    }
}
