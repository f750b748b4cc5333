/*
 * Block info for meeting content whose creator factory returns a new MeetingBlockCreator on each
 * call.
 */
package com.prirero.android.modules.meeting

import com.prirero.android.models.block.AdjustableSizeBlockInfo
import com.prirero.android.modules.meeting.data.MeetingContent

class MeetingBlockInfo : AdjustableSizeBlockInfo<MeetingContent>() {

    override fun getBlockCreatorInner(): MeetingBlockCreator =
        MeetingBlockCreator()
}
