/*
 * Routes a View click to one of three static handlers on AttachmentBlockCreator. The handler is
 * chosen by the integer passed at construction, so this one listener class serves the
 * video-remove, image-remove and gallery buttons.
 */
package com.prirero.android.models.block.common;

import android.view.View;

public final class AttachmentClickListener implements View.OnClickListener {
    // Selects which click handler is run
    public final int lambdaId;
    public final AttachmentBlockCreator creator;

    public AttachmentClickListener(AttachmentBlockCreator attachmentBlockCreator, int i) {
        this.lambdaId = i;
        this.creator = attachmentBlockCreator;
    }

    @Override
    public final void onClick(View view) {
        int i = this.lambdaId;
        AttachmentBlockCreator attachmentBlockCreator = this.creator;
        // 0 runs the video-remove handler and 1 the image-remove handler. Any other value, such as
        // 2 or -1, falls through to the gallery handler.
        switch (i) {
            case 0:
                AttachmentBlockCreator.onVideoRemoveClick(attachmentBlockCreator, view);
                return;
            case 1:
                AttachmentBlockCreator.onImageRemoveClick(attachmentBlockCreator, view);
                return;
            default:
                AttachmentBlockCreator.onGalleryClick(attachmentBlockCreator, view);
                return;
        }
    }
}
