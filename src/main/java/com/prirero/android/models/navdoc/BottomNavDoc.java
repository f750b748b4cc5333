package com.prirero.android.models.navdoc;

/**
 * Nav doc of the bottom navigation bar; its items come from the view model, so it adds nothing.
 */
public class BottomNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;
}
