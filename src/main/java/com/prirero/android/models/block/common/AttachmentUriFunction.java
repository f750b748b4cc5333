/*
 * A Kotlin Function1 that feeds a Uri result to one of three AttachmentBlockCreator handlers, for
 * photo, gallery or video, picked by the id given at construction.
 */
package com.prirero.android.models.block.common;

import android.net.Uri;

import kotlin.jvm.functions.Function1;

public final class AttachmentUriFunction implements Function1 {
    // Selects which result handler is run
    public final int lambdaId;
    public final AttachmentBlockCreator creator;

    public AttachmentUriFunction(AttachmentBlockCreator attachmentBlockCreator, int i) {
        this.lambdaId = i;
        this.creator = attachmentBlockCreator;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.lambdaId;
        AttachmentBlockCreator attachmentBlockCreator = this.creator;
        switch (i) {
            case 0:
                return AttachmentBlockCreator.onPhotoResult(attachmentBlockCreator, (Uri) obj);
            case 1:
                return AttachmentBlockCreator.onGalleryResult(attachmentBlockCreator, (Uri) obj);
            default:
                return AttachmentBlockCreator.onVideoResult(attachmentBlockCreator, (Uri) obj);
        }
    }
}
