package listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The app's name for SwipeRefreshLayout's pull-to-refresh callback. */
public interface RefreshListener extends SwipeRefreshLayout.OnRefreshListener {
}
