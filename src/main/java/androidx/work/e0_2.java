package androidx.work;

/**
 * Three slots of state, named b, c and d, that its users fill as they need (a menu item's icon
 * style keeps its preview colour and thickness in c and b).
 */
public final class e0_2 {
    public Object b;
    public Object c;
    public Object d;

    public e0_2() {
    }

    public e0_2(Object b) {
        this.b = b;
    }
}
