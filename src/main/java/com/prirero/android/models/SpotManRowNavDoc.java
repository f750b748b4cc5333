package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.navdoc.RowNavDoc;

/**
 * A row of the menu; rows flagged as being in the bottom bar are left out of the menu.
 */
public class SpotManRowNavDoc extends RowNavDoc {

    private static final long serialVersionUID = 1L;

    @JsonProperty("is_in_nav_bar")
    private boolean inNavBar;

    public boolean isInNavBar() {
        return inNavBar;
    }
}
