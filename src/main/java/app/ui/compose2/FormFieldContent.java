/*
 * Replays one call to FormComponentsKt.PinCharacterField from twelve captured values plus the
 * Composer given to invoke. The constructor fills final fields once, so every recomposition passes
 * identical arguments. Unlike the two-mask wrappers, this one carries a single changed mask and a
 * default mask.
 */
package app.ui.compose2;

import androidx.compose.ui.focus.FocusRequester;

import com.prirero.android.compose.formcomponents.FormComponentsKt;

import app.branding.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import scope.ComposeScope;

import androidx.compose.ui.Modifier;

public final class FormFieldContent implements Function2 {
    public final Modifier $clickModifier;
    /**
     * Passed to PinCharacterField as its last argument without any change.
     */
    public final int $defaultFlags;
    /**
     * Holds the only changed mask. It gets bit 0 set and then goes through updateChangedFlags.
     */
    public final int $logic;
    public final FocusRequester $focusRequester;
    public final ComposeScope $scope;
    /**
     * Several fields keep names that do not match their types. getCacheDir and sendFile are
     * Function0, getNextCameranr and hasDirectionFlag are Function1, and
     * getSelectedXAxisLabelBottomMargin is a String passed third.
     */
    public final boolean doShowVerificationPage;
    public final Function0 getCacheDir;
    public final Function1 getNextCameranr;
    public final String getSelectedXAxisLabelBottomMargin;
    public final Function1 hasDirectionFlag;
    public final String $secondaryText;
    public final Function0 sendFile;

    /**
     * The composeScope and modifier parameters are passed first and second to PinCharacterField,
     * ahead of every other value.
     */
    public FormFieldContent(ComposeScope composeScope, Modifier modifier, String selectedXAxisLabelBottomMargin, boolean showVerificationPage, String secondaryText, Function1 directionFlag, Function0 cacheDir, Function0 sendFileAction, FocusRequester focusRequester, Function1 nextCameranr, int logic, int defaultFlags) {
        this.$scope = composeScope;
        this.$clickModifier = modifier;
        this.getSelectedXAxisLabelBottomMargin = selectedXAxisLabelBottomMargin;
        this.doShowVerificationPage = showVerificationPage;
        this.$secondaryText = secondaryText;
        this.hasDirectionFlag = directionFlag;
        this.getCacheDir = cacheDir;
        this.sendFile = sendFileAction;
        this.$focusRequester = focusRequester;
        this.getNextCameranr = nextCameranr;
        this.$logic = logic;
        this.$defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The argument order here must match PinCharacterField's parameter list exactly, since
        // several neighbours share a type and a swap would still compile.
        FormComponentsKt.PinCharacterField(this.$scope, this.$clickModifier, this.getSelectedXAxisLabelBottomMargin, this.doShowVerificationPage, this.$secondaryText, this.hasDirectionFlag, this.getCacheDir, this.sendFile, this.$focusRequester, this.getNextCameranr, composer, ComposeUtils.updateChangedFlags(this.$logic | 1), this.$defaultFlags);
        return Unit.INSTANCE;
    }
}
