package app.lambdas;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.d_2;

import com.jnj.prirero.events.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.bottombar.BottomNavigationNavFragment;
import com.prirero.android.helpers.ViewHelperKt;

import nav.Destination;
import nav.DestinationChangedListener;
import outline.FragmentOutlines;
import app.services.AppContainer;
import transitions.FadeTransition;
import transitions.SlideTransition;
import transitions.TransitionGroup;
import transitions.TransitionRunner;
import transitions.ViewTransition;

import text.StringTable;

import timber.log.Timber;

/**
 * kind 0 treats target as the activity. Any other kind delegates to BottomNavigationNavFragment.
 */
public final class NavDestinationListener implements DestinationChangedListener {
    public final Object target;
    public final int destinationIndex;

    public NavDestinationListener(Object target, int destinationIndex) {
        this.destinationIndex = destinationIndex;
        this.target = target;
    }

    @Override
    public final void onDestinationChanged(d_2 controller,
                                           Destination destination, Bundle arguments) {
        int kind = this.destinationIndex;
        Object targ = this.target;
        switch (kind) {
            case 0: {
                PrireRoActivity activity = (PrireRoActivity)targ;
                Timber.a(StringTable.get(2694), destination, arguments);
                int destinationId = destination.id;
                // Attach the bottom navigation once a home screen is shown for an active event.
                if ((R.id.fragment_home == destinationId || R.id.fragment_offline_home == destinationId) && AppContainer.domainManagerProvider().hasActiveEvent()
                        && activity.getSupportFragmentManager().C(R.id.flBottomNavigation) == null) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    androidx.fragment.app.a_2 transaction = FragmentOutlines.beginTransaction(supportFragmentManager, supportFragmentManager);
                    transaction.e(R.id.flBottomNavigation, new BottomNavigationNavFragment(), "bottom_navigation");
                    transaction.i();
                }
                ViewTransition contentTransition = new FadeTransition();
                contentTransition.addTarget(activity.contentContainer);
                ViewTransition bottomBarTransition = new SlideTransition();
                bottomBarTransition.addTarget(activity.bottomNavigationContainer);
                TransitionGroup transitionGroup = new TransitionGroup();
                transitionGroup.addTransition(contentTransition);
                transitionGroup.addTransition(bottomBarTransition);
                transitionGroup.setDuration(activity.getResources().getInteger(R.integer.nav_anim_duration));
                transitionGroup.setOrdering(0);
                // Missing arguments or a missing fullscreen key both mean not fullscreen, so the
                // bottom bar can show.
                boolean fullscreen = arguments != null ? arguments.getBoolean("fullscreen") : false;
                TransitionRunner.beginDelayedTransition(activity.rootView, transitionGroup);
                ViewHelperKt.setVisible(activity.bottomNavigationContainer, !fullscreen && !activity.destinationsWithoutBottomNavigation.contains(destinationId));
                return;
            }
            default: {
                BottomNavigationNavFragment.onNavDestinationChanged((BottomNavigationNavFragment)targ, controller, destination, arguments);
                return;
            }
        }
    }
}
