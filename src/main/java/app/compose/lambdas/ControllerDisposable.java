/*
 * Undoes a player setup when the Compose effect is disposed: it unregisters the stored listener
 * from the view's current controller, clears the view's controller and listener, and removes the
 * lifecycle observer.
 */
package app.compose.lambdas;

import com.prirero.player.controller.PlayerController;
import com.prirero.player.view.PrireRoPlayerView;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import x4.LifecycleStateObserver;

/**
 * Detaches the player controller, its listener and the lifecycle observer.
 */
public final class ControllerDisposable implements DisposableEffectResult {

    public final LifecycleObserver observer;
    public final Lifecycle lifecycle;
    public final LiveStreamPlayerListener listener;
    public final PrireRoPlayerView playerView;


    public ControllerDisposable(PrireRoPlayerView playerView, LiveStreamPlayerListener listener, Lifecycle lifecycle, LifecycleStateObserver observer) {
        this.playerView = playerView;
        this.listener = listener;
        this.lifecycle = lifecycle;
        this.observer = observer;
    }


    @Override
    public final void dispose() {
        PrireRoPlayerView player = this.playerView;
        // The controller is read before setController(null) clears it from the view; with no
        // controller, the listener removal is skipped and the remaining steps still run.
        PlayerController controller = player.getController();
        if (controller != null) {
            controller.removeListener(this.listener);
        }

        player.setController(null);
        player.setListener(null);
        this.lifecycle.removeObserver(this.observer);
    }
}
