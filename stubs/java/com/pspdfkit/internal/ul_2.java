package com.pspdfkit.internal;

import android.content.Context;

import java.util.List;

/** Stand-in for the PDF SDK (no registry here serves it): writes resource ids by their names for messages. */
public final class ul_2 {
    private ul_2() {
    }

    /** The entry names of the ids, as "[name1, name2]". */
    public static String a(List<Integer> resourceIds, Context context) {
        StringBuilder names = new StringBuilder("[");
        for (int i = 0; i < resourceIds.size(); i++) {
            if (i > 0) {
                names.append(", ");
            }
            names.append(context.getResources().getResourceEntryName(resourceIds.get(i)));
        }
        return names.append(']').toString();
    }
}
