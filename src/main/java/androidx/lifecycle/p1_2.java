package androidx.lifecycle;

/** A view model of the app's screens. */
public abstract class p1_2 extends ViewModel {
}
