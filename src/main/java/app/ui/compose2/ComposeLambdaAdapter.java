/*
 * Defers one of four composable calls until Compose invokes it, keeping up to two call arguments
 * in first and second and choosing the call by caseId. invoke treats its first argument as the
 * Composer. Cases 0 to 2 return Unit, while the default branch returns whatever
 * WordCloudKt.recomposeWordCloud returns. Each branch casts first and second to the types its call
 * needs, so a slot holding the wrong type throws ClassCastException only when invoke runs.
 */
package app.ui.compose2;

import com.prirero.android.ui.livestream.compose.composables.WordCloudKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.branding.ComposeUtils;
import app.branding.TitledSectionKt;
import app.util.ContentContainerKt;
import feed.blocks.ListHeaderBlock;
import androidx.compose.runtime.Composer;
import app.search.ui.ContentColors;

public final class ComposeLambdaAdapter implements Function2 {
    /** Selects which composable call invoke performs. */
    public final int caseId;
    public final Object first;
    public final Object second;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Parameter order differs from field order: callers must pass changedFlags, defaultFlags,
     * caseId, first, then second.
     */
    public ComposeLambdaAdapter(int changedFlags, int defaultFlags, int caseId, Object first, Object second) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        switch (caseId) {
            case 0: {
                String str = (String) first;
                Function2 composableLambda = (Function2) second;
                // Cases 0 to 2 share one flag pattern: bit 0 is set on changedFlags before
                // ComposeUtils.updateChangedFlags, and defaultFlags passes through unchanged, so
                // for changedFlags 6 the call receives updateChangedFlags(7).
                TitledSectionKt.TitledSection(str, composableLambda,
                        (Composer) o1, ComposeUtils.updateChangedFlags(changedFlags | 1),
                        defaultFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                ContentColors colors = (ContentColors) first;
                Function2 composableLambda = (Function2) second;
                ContentContainerKt.ContentContainer(colors, composableLambda,
                        (Composer) o1, ComposeUtils.updateChangedFlags(changedFlags | 1),
                        defaultFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                ListHeaderBlock block = (ListHeaderBlock) first;
                Function2 composableLambda = (Function2) second;
                androidx.camera.core.e_2.x(block, composableLambda,
                        (Composer) o1, ComposeUtils.updateChangedFlags(changedFlags | 1),
                        defaultFlags);
                return Unit.INSTANCE;
            }
            // Any caseId other than 0, 1 or 2 lands here, so a wrong id renders a word cloud
            // instead of failing. The raw flags and the second invoke argument, cast to Integer,
            // go to recomposeWordCloud.
            default: {
                List sourceWords = (List) first;
                List keyWords = (List) second;
                return WordCloudKt.recomposeWordCloud(
                        sourceWords,
                        keyWords,
                        changedFlags,
                        defaultFlags,
                        (Composer) o1,
                        (Integer) o2
                );
            }
        }
    }
}
