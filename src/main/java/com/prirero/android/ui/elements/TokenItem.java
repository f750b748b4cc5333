/*
 * Span that draws the token_element drawable in place of the text it covers.
 */
package com.prirero.android.ui.elements;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import com.jnj.prirero.events.R;

class TokenItem extends DynamicDrawableSpan {

    protected String label;
    protected Context ctx;

    public TokenItem(Context ctx, String label) {
        this.ctx = ctx;
        this.label = label;
    }

    @Override
    public Drawable getDrawable() {
        Drawable d = ctx.getResources().getDrawable(R.drawable.token_element);
        // Bounds set to the intrinsic size are what the span measures its width from.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;
    }
}
