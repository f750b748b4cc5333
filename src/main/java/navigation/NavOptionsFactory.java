package navigation;

import androidx.navigation.NavOptions;

import com.jnj.prirero.events.R;

/**
 * Navigation options of the app's screen changes: the new screen fades in over the old one, and
 * back fades the other way.
 */
public final class NavOptionsFactory {
    private NavOptionsFactory() {
    }

    public static NavOptions defaultOptions() {
        return new NavOptions.Builder()
                .setEnterAnim(R.anim.fade_in)
                .setExitAnim(R.anim.fade_out)
                .setPopEnterAnim(R.anim.fade_in)
                .setPopExitAnim(R.anim.fade_out)
                .build();
    }

    /** The default fade, and the whole back stack is cleared first, so the new screen is the only one. */
    public static NavOptions popToRootOptions() {
        return new NavOptions.Builder()
                .setEnterAnim(R.anim.fade_in)
                .setExitAnim(R.anim.fade_out)
                .setPopEnterAnim(R.anim.fade_in)
                .setPopExitAnim(R.anim.fade_out)
                .setPopUpTo(R.id.nav_graph, true)
                .build();
    }
}
