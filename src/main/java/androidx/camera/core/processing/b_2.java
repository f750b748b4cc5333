/*
 * Carries two ints and an owner into two callbacks. invoke forwards them to onDimensionsUpdated on
 * a render target, and s packs them with the completer into a pending snapshot that is posted to
 * the processor.
 */
package androidx.camera.core.processing;

public final class b_2 implements androidx.concurrent.futures.k_2, actions.ActionConsumer {
    public final Object c;
    public final int a;
    public final int b;

    public b_2(int first, int second, Object owner) {
        this.c = owner;
        this.a = first;
        this.b = second;
    }

    @Override
    public final void invoke(Object obj) {
        rendering.RenderTarget renderTarget = (rendering.RenderTarget) obj;
        rendering.RenderOwner owner = (rendering.RenderOwner) this.c;
        renderTarget.onDimensionsUpdated(owner, a, b);
    }

    @Override
    public final Object s(androidx.concurrent.futures.j_2 completer) {
        e_2 processor = (e_2) this.c;
        // The ints a and b go into the snapshot in constructor order.
        AutoValue_DefaultSurfaceProcessor_PendingSnapshot snapshot = d_2.of(this.a, this.b, completer);
        processor.b(new androidx.appcompat.app.v_2(29, processor, snapshot),
                new androidx.camera.camera2.internal.k_2(completer, 14));
        return "DefaultSurfaceProcessor#snapshot";
    }
}
