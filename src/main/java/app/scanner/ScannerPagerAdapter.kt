/*
 * Feeds a ViewPager one fragment per entry of screens, batching every add, attach, detach and
 * lifecycle cap into one pending FragmentTransaction that is created on first need and committed
 * in finishUpdate. The pager calls startUpdate, then instantiateItem, destroyItem and
 * setPrimaryItem, then finishUpdate. Those middle calls only queue work on currentTransaction, and
 * finishUpdate applies it all at once. Each fragment is tagged with the container id and its
 * position, so a fragment already held by the fragment manager is reattached rather than created
 * again. Only the primary page is raised to RESUMED, and every other page is capped at STARTED.
 */
package app.scanner

import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.PagerAdapter
import com.prirero.android.modules.qrscanner.ScannerNavFragment
import com.prirero.android.modules.qrscanner.ScannerOverlayFragment
import com.prirero.android.modules.qrscanner.ScannerQrFragment
import com.prirero.android.modules.qrscanner.ScannerScreen
import app.util.CommonUtils

/**
 * A PagerAdapter implementation for a ViewPager
 * which sources its fragments from the given fragment manager
 */
class ScannerPagerAdapter(
    val fragment: ScannerNavFragment,
    val screens: List<ScannerScreen>,
    val fragmentManager: FragmentManager
) : PagerAdapter() {
    /**
     * Pending transaction shared by all adapter callbacks; it is null between batches and rebuilt
     * on first use.
     */
    var currentTransaction: FragmentTransaction? = null
    var currentPrimaryFragment: Fragment? = null
    /**
     * Re-entrancy guard around the commit; the finally block resets it, so a commit that throws
     * cannot leave it stuck at true.
     */
    var finishingUpdate: Boolean = false

    /**
     * Fixed at 1, so the setMaxLifecycle branches are the ones taken below and the
     * setUserVisibleHint branches are not reached.
     */
    val behavior = 1

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        val fragment = item as Fragment

        if (currentTransaction == null) {
            currentTransaction = CommonUtils.newBackStackRecord(fragmentManager, fragmentManager)
        }
        // Detaching keeps the fragment in the manager under its tag, so a later instantiateItem
        // finds it and attaches it again.
        currentTransaction!!.detach(fragment)

        // Clears the primary so the next setPrimaryItem treats any fragment as a change and does
        // not touch this detached one.
        if (fragment == currentPrimaryFragment) {
            currentPrimaryFragment = null
        }
    }

    override fun finishUpdate(container: ViewGroup) {
        if (currentTransaction != null) {
            if (!finishingUpdate) {
                try {
                    finishingUpdate = true
                    // Runs the queued operations synchronously and does not throw when the host
                    // state is already saved.
                    currentTransaction!!.commitNowAllowingStateLoss()
                } finally {
                    finishingUpdate = false
                }
            }
            // Dropping the reference makes the next batch start a fresh transaction.
            currentTransaction = null
        }
    }

    override fun getCount(): Int = screens.size

    /**
     * Title comes from translating the screen's titleKey through the owning fragment's trHelper.
     */
    override fun getPageTitle(position: Int): CharSequence? =
        fragment.trHelper.translate(screens[position].titleKey)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        if (currentTransaction == null) {
            currentTransaction = CommonUtils.newBackStackRecord(fragmentManager, fragmentManager)
        }

        // The position is the item id; for example, container id 42 and position 1 give the tag
        // "android:switcher:42:1".
        val itemId: Long = position.toLong()
        // Uses the same tag passed to add below, so a fragment already registered is reused instead
        // of created twice.
        var f = fragmentManager.findFragmentByTag(makeFragmentName(container.id, itemId))

        if (f != null) {
            this.currentTransaction?.attach(f)
        } else {
            f = getFragment(position)
            this.currentTransaction?.add(
                container.id,
                f,
                makeFragmentName(container.id, itemId)
            )
        }

        // Pages that are not primary get no menu and are capped at STARTED, so only the page
        // chosen in setPrimaryItem reaches RESUMED.
        if (f !== currentPrimaryFragment) {
            f.setMenuVisibility(false)
            when (behavior) {
                1 -> currentTransaction?.setMaxLifecycle(f, Lifecycle.State.STARTED)
                else -> f.setUserVisibleHint(false)
            }
        }

        return f
    }

    override fun isViewFromObject(view: View, item: Any): Boolean = (item as Fragment).view === view

    /**
     * Pager state is not persisted; saveState returns null and this ignores whatever it is given.
     */
    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        /* Nothing to do. */
    }

    override fun saveState(): Parcelable? = null

    /**
     * When the primary page changes, the old one loses its menu and is capped at STARTED, and the
     * new one gets its menu and is allowed to reach RESUMED, all in the same pending transaction.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        val fragment = item as Fragment
        if (fragment !== currentPrimaryFragment) {
            if (currentPrimaryFragment != null) {
                currentPrimaryFragment!!.setMenuVisibility(false)
                when (behavior) {
                    1 -> {
                        if (currentTransaction == null) {
                            currentTransaction =
                                CommonUtils.newBackStackRecord(
                                    fragmentManager,
                                    fragmentManager
                                )
                        }
                        currentTransaction!!.setMaxLifecycle(currentPrimaryFragment!!, Lifecycle.State.STARTED)
                    }
                    else -> currentPrimaryFragment!!.setUserVisibleHint(false)
                }
            }
            fragment.setMenuVisibility(true)
            when (behavior) {
                1 -> {
                    if (currentTransaction == null) {
                        currentTransaction =
                            CommonUtils.newBackStackRecord(fragmentManager, fragmentManager)
                    }
                    currentTransaction!!.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                }
                else -> fragment.setUserVisibleHint(true)
            }
            currentPrimaryFragment = fragment
        }
    }

    /**
     * Fragment tags embed the container id, so a container without an id fails here before any
     * fragment is created.
     */
    override fun startUpdate(container: ViewGroup) {
        // Ensure we have an ID so we can make fragment tags
        if (container.id == View.NO_ID) {
            throw IllegalStateException("ViewPager with adapter $this requires a view id")
        }
    }


    /**
     * Built on first access from FragmentFactory with argument 1 and then cached, so getFragment
     * returns the same instance on every call.
     */
    val qrFragment by lazy(FragmentFactory(fragment, 1))

    val overlayFragment by lazy(FragmentFactory(fragment, 2))

    /**
     * Chooses by the screen's ordinal, where 0 gives the overlay fragment and 1 gives the QR
     * fragment; any other ordinal throws.
     */
    private fun getFragment(position: Int): Fragment = when (screens[position].ordinal) {
        0 -> overlayFragment as ScannerOverlayFragment
        1 -> qrFragment as ScannerQrFragment
        else -> throw NoWhenBranchMatchedException()
    }

    private fun makeFragmentName(viewId: Int, id: Long): String? {
        return "android:switcher:$viewId:$id"
    }
}
