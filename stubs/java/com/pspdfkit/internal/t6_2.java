package com.pspdfkit.internal;

import page.dialog.NewPageCallback;

/**
 * Stand-in for the PDF SDK's document-editor handler that receives the page the new-page dialog
 * built (or its cancellation); the SDK is not served by any registry here.
 */
public interface t6_2 extends NewPageCallback {
}
