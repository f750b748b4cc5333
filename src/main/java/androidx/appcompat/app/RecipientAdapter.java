/*
 * Builds each suggestion row by reusing convertView or inflating rowLayout, then sets the row's
 * R.id.text view to the name of the recipient at that position. Rows hold no other state, so a
 * reused row is fully overwritten.
 */
package androidx.appcompat.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jnj.prirero.events.R;
import com.prirero.android.fragments.conversation.NewMessageNavFragment;
import com.prirero.android.models.Recipient;

/**
 * The new-message screen's recipient suggestions: each row of the given autocomplete row layout
 * (light or dark) shows the recipient's name.
 */
public final class RecipientAdapter extends ArrayAdapter<Recipient> {
    private final int rowLayout;

    public RecipientAdapter(NewMessageNavFragment fragment, Context context, int rowLayout) {
        // rowLayout also goes to ArrayAdapter, but getView below inflates it itself, so the base
        // class's row binding is never used.
        super(context, rowLayout);
        this.rowLayout = rowLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reusing convertView skips inflation. Inflating with parent and false gives the row its
        // layout params without attaching it.
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
        ((TextView) row.findViewById(R.id.text)).setText(getItem(position).getName());
        return row;
    }
}
