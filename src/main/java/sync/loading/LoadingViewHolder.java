/*
 * Looks up the loading screen's widgets once from the inflated fragment view, so
 * LoadingFragmentView2 and ImageLayoutRunnable can reach them through final fields. Each field is
 * the result of findViewById for one layout id, cast to the expected widget type. An id missing
 * from the layout leaves its field null, and a view of another type makes the constructor throw a
 * ClassCastException.
 */
package sync.loading;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jnj.prirero.events.R;
import com.prirero.android.ui.views.CoreFragmentView;
import com.prirero.android.ui.views.FullScreenSplashImage;
import com.prirero.android.ui.views.MaterialProgressBarDeterminate;

public final class LoadingViewHolder extends CoreFragmentView.FragmentViewHolder {
    public final TextView loadingText;
    public final LinearLayout loadingView;
    public final MaterialProgressBarDeterminate horizontalProgress;
    public final ProgressBar progressBar;
    public final FullScreenSplashImage splash;
    public final ImageView sponsors;

    public LoadingViewHolder(View view) {
        super(view);
        this.loadingView = (LinearLayout) view.findViewById(R.id.loading_view);
        this.splash = (FullScreenSplashImage) view.findViewById(R.id.splash);
        this.sponsors = (ImageView) view.findViewById(R.id.sponsors);
        this.progressBar = (ProgressBar) view.findViewById(R.id.progress_loading);
        this.loadingText = (TextView) view.findViewById(R.id.text_loading);
        this.horizontalProgress = (MaterialProgressBarDeterminate) view.findViewById(R.id.activation_horizontal_progress);
    }
}
