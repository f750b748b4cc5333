package androidx.lifecycle

/** The lifecycle of the whole process; i is the one instance and f its lifecycle, following the process's own. */
class z0_2 private constructor() : LifecycleOwner {
    @JvmField
    val f = e0_2(this)

    override val lifecycle: Lifecycle get() = f

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _, event -> f.f(event) })
    }

    companion object {
        @JvmField
        val i = z0_2()
    }
}
