/*
 * Reacts to navigation destination changes in one of two ways, chosen by destinationIndex. For 0
 * the target is a PrireRoActivity: on a home screen with an active event it adds the bottom
 * navigation fragment, then it animates the layout and shows or hides the bottom bar. Any other
 * value forwards the change unchanged to the listener of a BottomNavigationNavFragment target.
 */
package app.lambdas;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.jnj.prirero.events.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.bottombar.BottomNavigationNavFragment;
import com.prirero.android.helpers.ViewHelperKt;

import app.services.AppContainer;

import text.StringTable;

import timber.log.Timber;

public final class NavDestinationListener implements NavController.OnDestinationChangedListener {
    public final Object target;
    public final int destinationIndex;

    public NavDestinationListener(Object target, int destinationIndex) {
        this.destinationIndex = destinationIndex;
        this.target = target;
    }

    @Override
    public final void onDestinationChanged(NavController controller,
                                           NavDestination destination, Bundle arguments) {
        int kind = this.destinationIndex;
        Object targ = this.target;
        switch (kind) {
            case 0: {
                PrireRoActivity activity = (PrireRoActivity)targ;
                // Logs the destination and its arguments, using a format string from the string
                // table.
                Timber.d(StringTable.get(2694), destination, arguments);
                int destinationId = destination.getId();
                // Attach the bottom navigation once a home screen is shown for an active event.
                if ((R.id.fragment_home == destinationId || R.id.fragment_offline_home == destinationId) && AppContainer.domainManagerProvider().hasActiveEvent()
                        && activity.getSupportFragmentManager().findFragmentById(R.id.flBottomNavigation) == null) {
                    // The findFragmentById null check keeps a second bottom navigation fragment
                    // from being added when a home screen is shown again.
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    transaction.add(R.id.flBottomNavigation, new BottomNavigationNavFragment(), "bottom_navigation");
                    transaction.commit();
                }
                // The content area fades while the bottom bar slides, and both use the duration
                // from the nav_anim_duration integer resource.
                Transition contentTransition = new Fade();
                contentTransition.addTarget(activity.navHostContainer);
                Transition bottomBarTransition = new Slide();
                bottomBarTransition.addTarget(activity.bottomNavigationContainer);
                TransitionSet transitionGroup = new TransitionSet();
                transitionGroup.addTransition(contentTransition);
                transitionGroup.addTransition(bottomBarTransition);
                transitionGroup.setDuration(activity.getResources().getInteger(R.integer.nav_anim_duration));
                // Ordering 0 is TransitionSet.ORDERING_TOGETHER, so the fade and the slide run at
                // the same time rather than one after the other.
                transitionGroup.setOrdering(0);
                // A null arguments Bundle, or one without the "fullscreen" key, counts as not
                // fullscreen.
                boolean fullscreen = arguments != null ? arguments.getBoolean("fullscreen") : false;
                // beginDelayedTransition has to come before the visibility change; otherwise the
                // change would not be animated.
                TransitionManager.beginDelayedTransition(activity.mainConstraintLayout, transitionGroup);
                // The bar shows only when the destination is not fullscreen and its id is not in
                // the activity's fragmentIds. For example, fullscreen false and an id outside
                // fragmentIds shows it, while fullscreen true hides it whatever the id.
                ViewHelperKt.setVisible(activity.bottomNavigationContainer, !fullscreen && !activity.fragmentIds.contains(destinationId));
                return;
            }
            // In this branch the target must be a BottomNavigationNavFragment, and the controller,
            // destination and arguments are passed on as received.
            default: {
                ((BottomNavigationNavFragment)targ).getDestinationChangedListener().onDestinationChanged(controller, destination, arguments);
                return;
            }
        }
    }
}
