package com.prirero.android.models.navdoc;

/**
 * Nav doc of the camera screen; it adds nothing to NavDoc.
 */
public class CameraNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;
}
