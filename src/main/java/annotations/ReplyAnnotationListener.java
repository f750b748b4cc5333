package annotations;

import java.util.List;

/**
 * Watches annotation creation events for one reply annotation. When that exact instance is
 * reported as created, it checks that the reply's replyTo and the parent use the same document,
 * stores the parent's UUID as the reply's in-reply-to UUID, and pushes the reply's properties to
 * the native object. Update, removal and z-order events are ignored.
 */
public final class ReplyAnnotationListener implements AnnotationListener {
    public ReplyAnnotationListener(NoteAnnotation noteAnnotation, Annotation annotation) {
        this.parentAnnotation = noteAnnotation;
        this.replyAnnotation = annotation;
    }

    public final Annotation parentAnnotation;
    public final Annotation replyAnnotation;

    @Override
    public final void onAnnotationCreated(Annotation annotation) {
        // Identity comparison, so an equal but distinct annotation does not trigger linking.
        if (annotation == this.replyAnnotation) {
            Annotation parent = this.parentAnnotation;
            Annotation reply = this.replyAnnotation;
            // Only logs a warning on mismatched documents; linking still proceeds.
            reply.verifyReplyDocument(parent.document);
            // The parent's UUID is set on the reply before the sync so that the
            // native object receives it.
            reply.nativeWrapper.setInReplyToUuid(parent.nativeWrapper.getUuid());
            reply.synchronizeToNative();
        }
    }

    @Override
    public final void onAnnotationRemoved(Annotation annotation) {
    }

    @Override
    public final void onAnnotationUpdated(Annotation annotation) {
    }

    @Override
    public final void onAnnotationZOrderChanged(int newZIndex, List changeSet, List list2) {
    }
}
