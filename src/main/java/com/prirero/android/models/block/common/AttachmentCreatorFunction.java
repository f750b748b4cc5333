/*
 * Wraps two AttachmentBlockCreator actions as a no-argument Kotlin Function0 bound to one creator.
 * Id 0 runs the photo-button handler and any other id runs the video-click handler, and invoke()
 * passes back the handler's return value.
 */
package com.prirero.android.models.block.common;

import kotlin.jvm.functions.Function0;

public final class AttachmentCreatorFunction implements Function0 {
    // Selects which action is run on invoke
    public final int lambdaId;
    public final AttachmentBlockCreator creator;

    public AttachmentCreatorFunction(AttachmentBlockCreator attachmentBlockCreator, int i) {
        this.lambdaId = i;
        this.creator = attachmentBlockCreator;
    }

    @Override
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                return AttachmentBlockCreator.onPhotoButtonClick(this.creator);
            default:
                return AttachmentBlockCreator.launchVideoClick(this.creator);
        }
    }
}
