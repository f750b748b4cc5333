package com.bumptech.glide;

import android.content.Context;

public final class c_2 {
    private c_2() {
    }

    /** The request manager for this context. */
    public static RequestManager d(Context context) {
        return Glide.with(context);
    }
}
