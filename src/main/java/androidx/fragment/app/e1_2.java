package androidx.fragment.app;

/** A pager adapter that keeps only the current fragments and saves the state of the others. */
public abstract class e1_2 extends FragmentStatePagerAdapter {
    public e1_2(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }
}
