package app.branding;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

public final class m_2 {
    private m_2() {
    }

    /** The changed flags a restarted composable passes on. */
    public static int y(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** The NavController of the nav host that holds fragment. */
    public static NavController l(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }
}
