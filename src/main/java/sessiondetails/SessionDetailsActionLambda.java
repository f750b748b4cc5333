/*
 * Gives a SessionDetailsFragment two deferred actions behind one no-argument function, the action
 * being chosen by kind at construction.
 */
package sessiondetails;

import androidx.navigation.fragment.NavHostFragment;

import com.prirero.android.offline.sessiondetails.SessionDetailsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 returns the fragment's view model factory. Any other kind calls NavHostFragment.findNavController(fragment).q() and
 * returns Unit.
 */
public final class SessionDetailsActionLambda implements Function0 {
    public final int kind;
    public final SessionDetailsFragment $fragment;

    /**
     * Only the fragment reference is kept; neither action touches it until invoke runs.
     */
    public SessionDetailsActionLambda(SessionDetailsFragment agendaFragment, int kind) {
        this.kind = kind;
        this.$fragment = agendaFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The factory method runs again on every invoke of a kind 0 instance, with the
                // fragment captured at construction.
                return SessionDetailsFragment.createViewModelFactory(this.$fragment);
            default:
                // findNavController runs on each invoke rather than at construction, so it
                // resolves from the fragment as it is attached at that moment.
                NavHostFragment.findNavController(this.$fragment).q();
                return Unit.INSTANCE;
        }
    }
}
