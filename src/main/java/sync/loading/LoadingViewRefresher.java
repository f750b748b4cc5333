/*
 * Callback for the splash image load: when it runs and the fragment still has an activity, it
 * applies theme styling again and shows the horizontal progress bar.
 */
package sync.loading;

public final class LoadingViewRefresher implements Runnable {
    public final LoadingFragmentView2 view;

    public LoadingViewRefresher(LoadingFragmentView2 loadingFragmentView2) {
        this.view = loadingFragmentView2;
    }

    @Override
    public final void run() {
        LoadingFragmentView2 loadingFragmentView2 = this.view;
        if (loadingFragmentView2.getFragment().getActivity() != null) {
            loadingFragmentView2.themeViews();
            loadingFragmentView2.showProgressBar();
        }
    }
}
