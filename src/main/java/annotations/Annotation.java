package annotations;

import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationFlags;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.BlendMode;
import com.pspdfkit.annotations.BorderEffect;
import com.pspdfkit.annotations.BorderStyle;
import com.pspdfkit.internal.cg_2;
import com.pspdfkit.internal.ik_2;
import com.pspdfkit.internal.k5_2;
import com.pspdfkit.internal.ld_2;
import com.pspdfkit.internal.q1_2;
import com.pspdfkit.internal.ve_2;
import com.pspdfkit.internal.y1_2;
import com.pspdfkit.internal.jni.NativeAnnotation;
import com.pspdfkit.utils.EdgeInsets;
import com.pspdfkit.utils.PdfLog;
import com.pspdfkit.utils.Size;

import wrappers.NativeAnnotationWrapper;

import text.StringTable;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;

/**
 * Base class of the PDF document annotations.
 */
public abstract class Annotation {
    /**
     * The size returned by getDefaultSize unless a subclass overrides it.
     */
    public static final Size DEFAULT_SIZE = new Size(16.0f, 16.0f);
    public final q1_2 properties;
    public final ve_2 listeners = new ve_2<>();
    public final ve_2 observers = new ve_2<>();
    public boolean dirty = false;
    public ld_2 document = null;
    public y1_2 documentState;
    public cg_2 appearance = null;
    public Integer cachedZIndex = null;
    public boolean modified;
    public boolean needsSync = false;
    public final NativeAnnotationWrapper nativeWrapper;
    public Annotation replyTo;
    public ReplyAnnotationListener replyCreationListener;

    /**
     * Called when the annotation is resized.
     *
     * @param originalBoundingBox The bounding box of the annotation before the resize.
     * @param newBoundingBox      The new bounding box of the annotation after the resize.
     */
    public abstract void adjustBoundsOnResize(RectF originalBoundingBox, RectF newBoundingBox);

    /**
     * @return The {@link AnnotationType} of the current annotation instance.
     */
    public abstract AnnotationType getAnnotationType();

    public Annotation(q1_2 sourceProperties, boolean keepIdentifier) {
        // Changes to this store are forwarded to listeners through an AnnotationChangeListener of
        // kind 1.
        this.properties = new q1_2(new AnnotationChangeListener(this, 1));
        // nativeWrapper must exist before its UUID is stored as property 2 below.
        this.nativeWrapper = new NativeAnnotationWrapper(this);
        // The default border width of 1.0 is written before the source properties are applied.
        properties.a(12, Float.valueOf(1.0f));
        properties.a(2, this.nativeWrapper.getUuid());
        if (keepIdentifier) {
            properties.b(sourceProperties);
        } else {
            properties.a(sourceProperties);
            properties.a();
        }
    }

    public Annotation(int newPageIndex) {
        this.properties = new q1_2(new AnnotationChangeListener(this, 0));
        this.nativeWrapper = new NativeAnnotationWrapper(this);
        properties.a(12, Float.valueOf(1.0f));
        properties.a(2, this.nativeWrapper.getUuid());
        // Without this, getPageIndex returns Integer.MIN_VALUE.
        properties.a(1, Integer.valueOf(newPageIndex));
    }

    public boolean supportsReplies() {
        // File annotations are the only type that refuses replies.
        return !(this instanceof FileAnnotation);
    }

    public final boolean isModified() {
        return this.properties.a(2000, false);
    }

    public final void setBorderWidth(float newThickness) {
        this.properties.a(12, Float.valueOf(newThickness));
    }

    public final void setBorderEffect(BorderEffect newBorderEffect) {
        ik_2.a(newBorderEffect, StringTable.get(5194));
        // The property is written and the insets recomputed only when the effect actually changes.
        if (getBorderEffect() != newBorderEffect) {
            this.properties.a(24, newBorderEffect);
            applyCloudyBorderInsets();
        }
    }

    public final void setBorderEffectIntensity(float newIntensity) {
        // This is an exact float comparison, so any different value triggers a recompute.
        if (getBorderEffectIntensity() != newIntensity) {
            this.properties.a(25, Float.valueOf(newIntensity));
            applyCloudyBorderInsets();
        }
    }

    public final void setOpacity(float newOpacity) {
        this.properties.a(101, Float.valueOf(newOpacity));
    }

    public final void setBoundingBox(RectF newBoundingBox) {
        ik_2.a(newBoundingBox, "newBoundingBox");
        // A copy is stored, so later changes to the caller's RectF do not reach the annotation.
        this.properties.a(9, new RectF(newBoundingBox));
    }

    public final void setZIndex(int newZIndex) {
        this.properties.a(10, k5_2.d(newZIndex));
    }

    public void setContents(String newContents) {
        this.properties.a(3, newContents);
    }

    public void setRotation(int newRotationAngle) {
        this.properties.a(11, k5_2.d(newRotationAngle));
    }

    public Annotation getRootAnnotation() {
        return null;
    }

    public final void verifyReplyDocument(ld_2 newDocument) {
        // This only logs a warning. The reply stays linked even across documents.
        if (this.replyTo != null && newDocument != null && this.replyTo.isAttached() && this.replyTo.document != newDocument) {
            PdfLog.w("PSPDFKit.Annotations", "Annotation and its reply are attached to different documents. This can produce unexpected results. Annotation: %s Reply: %s", this.replyTo, this);
        }
    }

    /**
     * The previous insets are removed before the new ones are added, so repeated calls do not keep
     * growing the box. Nothing changes unless the effect is CLOUDY with intensity above 0.
     */
    public final void applyCloudyBorderInsets() {
        float borderEffectIntensity = getBorderEffectIntensity();
        if (getBorderEffect() == BorderEffect.CLOUDY && borderEffectIntensity > 0.0f) {
            RectF boundingBox = getBoundingBox(null);
            NativeAnnotationWrapper nativeAnnotationWrapper = this.nativeWrapper;
            EdgeInsets edgeInsets = nativeAnnotationWrapper.getEdgeInsets();
            boundingBox.left += edgeInsets.left;
            // In PDF user space top lies above bottom, so subtracting from top shrinks the box.
            boundingBox.top -= edgeInsets.top;
            boundingBox.right -= edgeInsets.right;
            boundingBox.bottom += edgeInsets.bottom;
            // The margin grows linearly with intensity. Intensity 2 gives 8.5 points on each side.
            float f = 4.25f * borderEffectIntensity;
            // A negative dx widens the box horizontally. Given top above bottom, a positive dy
            // grows it vertically by f.
            boundingBox.inset(-f, f);
            setBoundingBox(boundingBox);
            nativeAnnotationWrapper.setEdgeInsets(new EdgeInsets(f, f, f, f));
            nativeAnnotationWrapper.synchronizeToNativeObjectIfAttached();
        }
    }

    /**
     * Synchronizes the {@code Annotation} properties with the underlying PDF engine annotation object.
     */
    public final void synchronizeToNative() {
        // A detached annotation is left untouched, and needsSync stays set for a later call.
        if (isAttached()) {
            boolean z = false;
            NativeAnnotationWrapper nativeAnnotationWrapper = this.nativeWrapper;
            boolean synchronizeToNativeObjectIfAttached = nativeAnnotationWrapper.synchronizeToNativeObjectIfAttached(true, false);
            NativeAnnotation nativeAnnotation = nativeAnnotationWrapper.getNativeAnnotation();
            if (nativeAnnotation != null) {
                if (this.needsSync && !synchronizeToNativeObjectIfAttached) {
                    // This is true only when a sync was requested and the wrapper's own sync
                    // returned false.
                    z = true;
                }
                nativeAnnotationWrapper.getNativeAnnotationManager().synchronizeAnnotationToBackend(nativeAnnotation, z);
            }
            // The flag is cleared after any attempt while attached, even if no native annotation
            // was found.
            this.needsSync = false;
        }
    }

    /**
     * @return The borderWidth value of the current annotation.
     * <p>
     * The default value is 1.0f.
     */
    public final float getBorderWidth() {
        return this.properties.a(12, 1.0f);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Annotation)) {
            return false;
        }
        // Properties 20, 21 and 8 are left out of the equality comparison.
        HashSet<Integer> hashSet = new HashSet<>();
        hashSet.add(20);
        hashSet.add(21);
        hashSet.add(8);
        return this.properties.a(((Annotation) obj).properties, hashSet);
    }

    /**
     * @return The {@link BlendMode} value of the current annotation.
     * <p>
     * The default value is {@link BlendMode#NORMAL}.
     */
    public final BlendMode getBlendMode() {
        return this.properties.a(23, BlendMode.class, BlendMode.NORMAL);
    }

    public final List getPoints() {
        return this.properties.a(15, List.class);
    }

    /**
     * @return The {@link BorderEffect} value of the current annotation.
     * <p>
     * The return value defaults to {@code BorderEffect#NO_EFFECT} if not set explicitly.
     */
    public final BorderEffect getBorderEffect() {
        return this.properties.a(24, BorderEffect.class, BorderEffect.NO_EFFECT);
    }

    @Override
    public final int hashCode() {
        return this.properties.hashCode();
    }

    /**
     * @return The border effect intensity of the annotation if specified, or {@code 0f} otherwise.
     */
    public final float getBorderEffectIntensity() {
        return this.properties.a(25, Float.class, Float.valueOf(0.0f)).floatValue();
    }

    /**
     * @return The {@link BorderStyle} of the current annotation.
     * <p>
     * The default value is {@code BorderStyle#NONE}.
     */
    public final BorderStyle getBorderStyle() {
        return this.properties.a(14, BorderStyle.class, BorderStyle.NONE);
    }

    /**
     * @return The opacity of the current annotation.
     * <p>
     * The default value is 1.f.
     */
    public final float getOpacity() {
        return this.properties.a(101, 1.0f);
    }

    /**
     * @param outRect Existing rectangle to store bounding box into.
     * @return The bounding box in PDF user space of the current annotation.
     */
    public final RectF getBoundingBox(RectF outRect) {
        RectF rectF = this.properties.a(9, RectF.class);
        // A null outRect gets a fresh RectF. If no box is stored, outRect is returned unchanged.
        if (outRect == null) {
            outRect = new RectF();
        }
        if (rectF != null) {
            outRect.set(rectF);
        }
        return outRect;
    }

    /**
     * @return The z-index of the current annotation, or 0 if not set.
     */
    public final int getZIndex() {
        return this.properties.a(10, 0);
    }

    public String getContents() {
        return this.properties.d(3);
    }

    public final String getSubject() {
        return this.properties.d(6);
    }

    public int getRotation() {
        return this.properties.a(11, 0);
    }

    public Size getDefaultSize() {
        return DEFAULT_SIZE;
    }

    public final String getUuid() {
        return this.properties.d(2);
    }

    public final int getObjectNumber() {
        // Integer.MIN_VALUE means no object number has been assigned.
        return this.properties.a(0, Integer.MIN_VALUE);
    }

    public final int getPageIndex() {
        return this.properties.a(1, Integer.MIN_VALUE);
    }

    @Override
    public final String toString() {
        return com.pspdfkit.internal.v_2.a("Annotation[").append(getAnnotationType()).append("]{").append(this.properties.toString()).append("}").toString();
    }

    public final boolean hasFlag(AnnotationFlags flag) {
        ik_2.a(flag, "flag");
        EnumSet enumSet = this.properties.a(16, EnumSet.class);
        // When no flags are stored, every flag reads as absent.
        return enumSet != null && enumSet.contains(flag);
    }

    /**
     * @return If this annotation contents are locked.
     */
    public final boolean isLockedContents() {
        return hasFlag(AnnotationFlags.LOCKEDCONTENTS);
    }

    /**
     * @return {@code true} if the annotation has a document and a native annotation with an id.
     */
    public final boolean isAttached() {
        NativeAnnotation nativeAnnotation = this.nativeWrapper.getNativeAnnotation();
        // All three are required. A document alone, or a native object without an id, counts as
        // detached.
        return this.document != null && nativeAnnotation != null && nativeAnnotation.getAnnotationId() != null;
    }

    /** Set where a signature is placed as this annotation. */
    public boolean signature;

    public final boolean isSignature() {
        return signature;
    }

    /** Instant comments come from the SDK's Instant server, which this app has none of. */
    public final boolean hasInstantComments() {
        return false;
    }

    /**
     * @return If this annotation editing is locked.
     */
    public boolean isLocked() {
        return hasFlag(AnnotationFlags.LOCKED);
    }

    /**
     * @return {@code true} if the current annotation contains changes that are not saved to the file yet.
     */
    public final boolean hasUnsavedChanges() {
        boolean hasPendingUpdates;
        y1_2 state = this.documentState;
        q1_2 annotationProperties = this.properties;
        hasPendingUpdates = annotationProperties.c() || annotationProperties.d();
        // Pending changes in either the properties or the document state count as unsaved.
        return hasPendingUpdates || (state != null && state.f());
    }
}
