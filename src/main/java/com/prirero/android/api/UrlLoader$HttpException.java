/*
 * An IOException subtype with no fields or constructors beyond the default ones.
 */
package com.prirero.android.api;

import java.io.IOException;

public class UrlLoader$HttpException extends IOException {
    private static final long serialVersionUID = -8862813792689834325L;
}
