/*
 * Captures every argument of a FeedComment call and replays it when invoked as a two-argument
 * function with a Composer and an Integer. The constructor stores the comment block, two
 * callbacks, the title, a boolean, a list, the changed flags and the defaults. invoke casts the
 * first argument to Composer, adjusts the changed flags and passes everything back to
 * FeedCommentComposableKt.FeedComment, then returns Unit. Case 0 and the default branch run
 * identical steps, so kind does not change the result.
 */
package app.compose.lambdas;

import androidx.compose.runtime.RecomposeScopeImplKt;

import feed.blocks.CommentBlock;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ComposeContentLambda implements Function2 {
    public final int kind;
    public final int $changedFlags;
    public final Function2 $onToggle;
    public final CommentBlock $content;
    public final Function1 $onDismiss;
    public final String $title;
    public final boolean $onConfirm;
    public final List $onCancel;
    public final int $defaults;

    /**
     * The six captured values reach FeedComment in this constructor's order, content first and
     * onCancel sixth, followed by the composer, the adjusted flags and the defaults, so a new
     * parameter must be added here and in both invoke branches in the same position.
     */
    public ComposeContentLambda(CommentBlock content, Function2 onToggle, Function1 onDismiss, String title, boolean onConfirm, List onCancel, int changedFlags, int defaults, int kind) {
        this.kind = kind;
        this.$content = content;
        this.$onToggle = onToggle;
        this.$onDismiss = onDismiss;
        this.$title = title;
        this.$onConfirm = onConfirm;
        this.$onCancel = onCancel;
        this.$changedFlags = changedFlags;
        this.$defaults = defaults;
    }

    @Override
    public final Object invoke(Object patternForKind, Object imageKind) {
        switch (this.kind) {
            case 0: {
                CommentBlock commentBlock = this.$content;
                Function2 modifier = this.$onToggle;
                Function1 body = this.$onDismiss;
                String inputState = this.$title;
                boolean editText = this.$onConfirm;
                List colors = this.$onCancel;
                int inputFlags = this.$defaults;
                // A first argument that is not a Composer throws ClassCastException here, before
                // FeedComment runs; the next line likewise requires the second argument to be an
                // Integer.
                Composer $composer = (Composer) patternForKind;
                ((Integer) imageKind).intValue();
                // Bit 0 of the captured flags is always set before updateChangedFlags. For example, 6 becomes 7
                // and 7 stays 7.
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
                // $defaults is passed last exactly as captured; only the changed flags are
                // adjusted before the call.
                FeedCommentComposableKt.FeedComment(commentBlock, modifier, body, inputState, editText, colors, $composer, $changed, inputFlags);
                return Unit.INSTANCE;
            }
            default: {
                CommentBlock commentBlock = this.$content;
                Function2 modifier = this.$onToggle;
                Function1 body = this.$onDismiss;
                String inputState = this.$title;
                boolean editText = this.$onConfirm;
                List colors = this.$onCancel;
                int inputFlags = this.$defaults;
                Composer $composer = (Composer) patternForKind;
                ((Integer) imageKind).intValue();
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
                // This branch matches case 0 step for step, so any kind other than 0, for example
                // 1 or -1, produces the same FeedComment call.
                FeedCommentComposableKt.FeedComment(commentBlock, modifier, body, inputState, editText, colors, $composer, $changed, inputFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
