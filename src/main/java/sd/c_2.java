package sd;

import com.google.android.material.appbar.AppBarLayout;

/** A listener told of the app bar's vertical offset. */
public interface c_2 extends AppBarLayout.OnOffsetChangedListener {
}
