/*
 * Navigates the fragment's navigation controller to the settings destination; this throws if the
 * fragment is not inside a navigation host.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.jnj.prirero.events.R;

public class OpenAppSettingsFunction extends PrireRoFunction {

    protected final static String TAG = OpenAppSettingsFunction.class.getSimpleName();

    @Override
    public void execute(Fragment fragment) {
            NavHostFragment.findNavController(fragment).navigate(R.id.to_fragment_settigns, null, null);
    }
}
