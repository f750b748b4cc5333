/*
 * Pops the current navigation destination, then runs the navigation events listed under "on" in
 * the parameters: Success events when the pop and the Success events finish without throwing, Fail
 * events after logging otherwise. A failure thrown while running Success events therefore also
 * leads to the Fail events.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.RenderValues;

import text.StringTable;

import java.util.List;

import app.i18n.ScriptDispatcher;

import timber.log.Timber;

public class CloseFullScreenNavFunction extends PrireRoFunction {
    protected static final String TAG = "CloseFullScreenNavFunction";
    @Override
    public void execute(Fragment target) {
        CloseParams args = getParameters(CloseParams.class);
        List<NavEvent> navEventSpecs = null;

        if (args != null) {
            navEventSpecs = args.getNavEventSpecs();
        }
        RenderValues defaultValues = new RenderValues();

        try {
            // close the current destination
            NavHostFragment.findNavController(target).popBackStack();

            ScriptDispatcher.executeNavEvents(navEventSpecs, NavEvent.NavEventType.Success, defaultValues, target.getContext());

        } catch (Exception e) {
            Timber.tag(TAG).w(e, StringTable.a(3061));
            // The same list is used again, and null is passed through when there were no
            // parameters.
            ScriptDispatcher.executeNavEvents(navEventSpecs, NavEvent.NavEventType.Fail, defaultValues, target.getContext());
        }
    }

    /**
     * Jackson maps the JSON "on" array into this list of navigation events.
     */
    public static class CloseParams {
        @JsonProperty("on")
        List<NavEvent> mNavEventSpecs;

        public List<NavEvent> getNavEventSpecs() {
            return mNavEventSpecs;
        }
    }
}
