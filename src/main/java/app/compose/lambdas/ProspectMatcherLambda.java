/*
 * Packs the arguments of one of three composable calls into a single two-argument function taking
 * a Composer and an Integer. Three constructors each fix kind and spread their arguments over the
 * same four Object slots, a List, a boolean and two ints, and invoke casts the slots back
 * according to kind. Kind 1 forwards to ProspectMetadataMatcherRestart, kind 2 reaches the default
 * branch and ProspectMetadataMatcherFieldsRestart, and kind 0 calls FeedTopic after adjusting the
 * changed flags. The constructor that built the object decides which casts succeed, so each
 * constructor's slot assignments and its branch must change together.
 */
package app.compose.lambdas;

import app.attendance.form.MetadataFormState;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.prirero.android.leads.presentation.composables.ProspectMetadataMatcherKt;

import feed.blocks.TopicBlock;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.search.ui.ContentColors;

public final class ProspectMatcherLambda implements Function2 {
    public final int kind;
    /**
     * The Object slots hold different types per kind. For kinds 1, 2 and 0 respectively, $onAction
     * is a MetadataFormState, a List or a TopicBlock, $onRetry is a List, a Function2 or a
     * Function2, $itemList is a List, a ContentColors or a Function1, and $title is a
     * ContentColors, a String or a String.
     */
    public final Object $onAction;
    public final Object $itemList;
    public final Object $onRetry;
    public final Object $title;
    public final List $callback;
    public final boolean $onAction$inlined;
    public final int $changedFlags;
    public final int $defaults;

    /**
     * Sets kind 1; list2 goes to $onRetry and list3 to $itemList, and invoke reads them back in
     * that order as the third and fourth arguments of ProspectMetadataMatcherRestart.
     */
    public ProspectMatcherLambda(List list, MetadataFormState metadataFormState, List list2, List list3, ContentColors contentColors, boolean checkState, int changedFlags, int defaults) {
        this.kind = 1;
        this.$callback = list;
        this.$onAction = metadataFormState;
        this.$onRetry = list2;
        this.$itemList = list3;
        this.$title = contentColors;
        this.$onAction$inlined = checkState;
        this.$changedFlags = changedFlags;
        this.$defaults = defaults;
    }

    @Override
    public final Object invoke(Object patternForKind, Object imageKind) {
        switch (this.kind) {
            case 1: {
                List list = this.$callback;
                MetadataFormState metadataFormState = (MetadataFormState) this.$onAction;
                List list2 = (List) this.$onRetry;
                List list3 = (List) this.$itemList;
                ContentColors contentColors = (ContentColors) this.$title;
                boolean $inlined$checkState = this.$onAction$inlined;
                int changedFlags = this.$changedFlags;
                int inputFlags = this.$defaults;
                // Unlike kind 0, this branch passes the stored changed flags and the Integer
                // unmodified and returns whatever the callee returns instead of Unit.
                return ProspectMetadataMatcherKt.ProspectMetadataMatcherRestart(list, metadataFormState, list2, list3, contentColors, $inlined$checkState, changedFlags, inputFlags, (Composer) patternForKind, (Integer) imageKind);
            }
            case 0: {
                TopicBlock topicBlock = (TopicBlock) this.$onAction;
                Function2 function2 = (Function2) this.$onRetry;
                Function1 function1 = (Function1) this.$itemList;
                String outChannel = (String) this.$title;
                boolean endpoint = this.$onAction$inlined;
                List list = this.$callback;
                int remoteId = this.$defaults;
                Composer options = (Composer) patternForKind;
                ((Integer) imageKind).intValue();
                // Bit 0 of the captured flags is set before updateChangedFlags, so 8 becomes 9.
                int type = RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
                // $callback is FeedTopic's sixth argument here, and $defaults comes last, after
                // the composer and the adjusted flags.
                FeedTopicComposableKt.FeedTopic(topicBlock, function2, function1, outChannel, endpoint, list, options, type, remoteId);
                return Unit.INSTANCE;
            }
            default: {
                List spprompt = this.$callback;
                List sppromptOprfResponse = (List) this.$onAction;
                String errorUnsuportedStreams = (String) this.$title;
                ContentColors contentColors = (ContentColors) this.$itemList;
                boolean total = this.$onAction$inlined;
                Function2 openDkim = (Function2) this.$onRetry;
                int readData = this.$changedFlags;
                int storeEncryptionSuccess = this.$defaults;
                // Only the constructor taking two lists first sets kind 2, and since kind is final
                // and no constructor sets another value, only those objects reach this branch. The
                // Function2 from $onRetry is passed sixth, after the boolean.
                return ProspectMetadataMatcherKt.ProspectMetadataMatcherFieldsRestart(spprompt, sppromptOprfResponse, errorUnsuportedStreams, contentColors, total, openDkim, readData, storeEncryptionSuccess, (Composer) patternForKind, (Integer) imageKind);
            }
        }
    }

    /**
     * Arguments list, list2, title, contentColors, checkState and function2 become, in this order,
     * the first six arguments of ProspectMetadataMatcherFieldsRestart.
     */
    public ProspectMatcherLambda(List list, List list2, String title, ContentColors contentColors, boolean checkState, Function2 function2, int changedFlags, int defaults) {
        this.kind = 2;
        this.$callback = list;
        this.$onAction = list2;
        this.$title = title;
        this.$itemList = contentColors;
        this.$onAction$inlined = checkState;
        this.$onRetry = function2;
        this.$changedFlags = changedFlags;
        this.$defaults = defaults;
    }

    /**
     * Sets kind 0 for FeedTopic; checkState travels in $onAction$inlined and reaches FeedTopic
     * fifth, and list reaches it sixth through $callback.
     */
    public ProspectMatcherLambda(TopicBlock topicBlock, Function2 function2, Function1 function1, String title, boolean checkState, List list, int changedFlags, int defaults) {
        this.kind = 0;
        this.$onAction = topicBlock;
        this.$onRetry = function2;
        this.$itemList = function1;
        this.$title = title;
        this.$onAction$inlined = checkState;
        this.$callback = list;
        this.$changedFlags = changedFlags;
        this.$defaults = defaults;
    }
}
