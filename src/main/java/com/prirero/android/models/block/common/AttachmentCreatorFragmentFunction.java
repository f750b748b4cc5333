/*
 * Adapts AttachmentBlockCreator's video and photo launch actions to a Kotlin Function0. The
 * creator and the BlocksNavFragment are bound at construction, so invoke() takes no arguments and
 * returns whatever the chosen action returns.
 */
package com.prirero.android.models.block.common;

import com.prirero.android.fragments.BlocksNavFragment;

import kotlin.jvm.functions.Function0;

public final class AttachmentCreatorFragmentFunction implements Function0 {
    // Selects which action is run on invoke
    public final int lambdaId;
    public final AttachmentBlockCreator creator;
    public final BlocksNavFragment fragment;

    public AttachmentCreatorFragmentFunction(AttachmentBlockCreator attachmentBlockCreator, BlocksNavFragment blocksNavFragment, int i) {
        this.lambdaId = i;
        this.creator = attachmentBlockCreator;
        this.fragment = blocksNavFragment;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects the video action; every other id, not just 1, launches the photo action.
        switch (this.lambdaId) {
            case 0:
                return AttachmentBlockCreator.launchVideoAction(this.creator, this.fragment);
            default:
                return AttachmentBlockCreator.launchPhotoAction(this.creator, this.fragment);
        }
    }
}
