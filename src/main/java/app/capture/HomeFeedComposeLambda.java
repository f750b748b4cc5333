/*
 * A Function2 shared by two composable calls, chosen by classId. Ids 0 and 1 forward a
 * manual-entry state, phase string, flag and Function4 content to ModeratorBlock.render. Id 2
 * forwards a fragment, its UI state and a blocks-list holder to
 * HomeFeedComposeFragment.renderHomeFeedContent. The untyped receiver, argument and content fields
 * carry either set and are cast back in invoke, so the constructor used must match the branch
 * taken.
 */
package app.capture;

import app.branding.ModeratorBlock;
import app.feed.HomeFeedUiState;
import com.prirero.android.homefeed.HomeFeedComposeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class HomeFeedComposeLambda implements Function2 {
    public final int classId;
    public final Object receiver;
    public final Object argument;
    public final boolean enabled;
    public final Object content;
    public final int changed;

    /**
     * Always sets classId 2, so instances made here reach only the default branch; the blocks-list
     * holder is kept in content.
     */
    public HomeFeedComposeLambda(HomeFeedComposeFragment homeFeedComposeFragment, HomeFeedUiState homeFeedUiState, HomeFeedComposeFragment.BlocksListStateHolder blocksListStateHolder, boolean enabled, int changed) {
        this.classId = 2;
        this.receiver = homeFeedComposeFragment;
        this.argument = homeFeedUiState;
        this.content = blocksListStateHolder;
        this.enabled = enabled;
        this.changed = changed;
    }

    /**
     * classId must be 0 or 1. Any other value falls to the default branch, where casting the
     * ManualEntryTabState to HomeFeedComposeFragment throws ClassCastException.
     */
    public HomeFeedComposeLambda(ManualEntryTabState manualEntryTabState, String phase, boolean enabled, Function4 content, int changed, int classId) {
        this.classId = classId;
        this.receiver = manualEntryTabState;
        this.argument = phase;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int classId = this.classId;
        Object contentObject = this.content;
        Object argumentObject = this.argument;
        Object receiverObject = this.receiver;
        switch (classId) {
            case 0:
                ManualEntryTabState state = (ManualEntryTabState) receiverObject;
                String phase = (String) argumentObject;
                boolean enabled = this.enabled;
                Function4 content = (Function4) contentObject;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The flags are the stored changed with bit 0 set, run through c6.m_2.y; the
                // changed passed to invoke is only unboxed.
                ModeratorBlock.render(state, phase, enabled, content, composer, c6.m_2.y(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                ManualEntryTabState state2 = (ManualEntryTabState) receiverObject;
                String phase2 = (String) argumentObject;
                boolean enabled2 = this.enabled;
                Function4 content2 = (Function4) contentObject;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                ModeratorBlock.render(state2, phase2, enabled2, content2, composer2, c6.m_2.y(this.changed | 1));
                return Unit.INSTANCE;
            default:
                // Unlike cases 0 and 1, the raw stored changed and the boxed Integer are passed on
                // unaltered, and the callee's return value becomes this method's result.
                return HomeFeedComposeFragment.renderHomeFeedContent((HomeFeedComposeFragment) receiverObject, (HomeFeedUiState) argumentObject, (HomeFeedComposeFragment.BlocksListStateHolder) contentObject, this.enabled, this.changed, (androidx.compose.runtime.Composer) composerArg, (Integer) changedArg);
        }
    }
}
