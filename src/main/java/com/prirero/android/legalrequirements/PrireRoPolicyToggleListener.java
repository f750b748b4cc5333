/*
 * Turns a checkbox or switch change into an update of a legal requirement or a toggle block. On
 * the policy path the new checked value is written to the requirement's isAccepted before the
 * creator's checkbox listener is called, so a listener that recomputes acceptance sees the new
 * value. The toggle path hands the block creator, the AppScriptInfo, the button and the value to a
 * static handler.
 */
package com.prirero.android.legalrequirements;

import android.widget.CompoundButton;

import com.prirero.android.legalrequirements.data.LegalRequirement;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.block.common.ToggleBlockCreator;

/**
 * Shared checked-change listener for PrireRoPolicyCreator and ToggleBlockCreator. Index 0 selects
 * the policy path; any other value selects the toggle path.
 */
public final class PrireRoPolicyToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final Object target;

    public final Object argument;
    public final int switchingField;

    /**
     * For index 0 the target must be the LegalRequirement and the argument the
     * PrireRoPolicyCreator, or the casts fail on the first change.
     */
    public PrireRoPolicyToggleListener(int i, Object obj, Object obj2) {
        this.switchingField = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.switchingField;
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ((LegalRequirement) obj2).isAccepted = z;
                ((PrireRoPolicyCreator) obj).getPrireRoPolicyCheckBoxListener().onPolicyCheckBoxClicked();
                return;
            default:
                ToggleBlockCreator.onToggleCheckedChanged((ToggleBlockCreator) obj2, (AppScriptInfo) obj, compoundButton, z);
                return;
        }
    }
}
