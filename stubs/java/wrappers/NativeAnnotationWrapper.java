package wrappers;

import annotations.Annotation;

import app.action.BaseAction;

import com.pspdfkit.internal.jni.NativeAnnotation;
import com.pspdfkit.internal.jni.NativeAnnotationManager;
import com.pspdfkit.internal.q1_2;
import com.pspdfkit.utils.EdgeInsets;

import com.pspdfkit.internal.rk_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the PDF SDK (no registry here serves it): ties an annotation to the engine's object of it.
 * Without the engine an annotation never gets a native object, so it stays detached and keeps its
 * identifier, insets, resource, action and additional data here.
 */
public class NativeAnnotationWrapper {
    private final Annotation annotation;
    private final String uuid = UUID.randomUUID().toString();
    private final NativeAnnotationManager nativeAnnotationManager = new NativeAnnotationManager();
    private final Map<String, String> additionalData = new HashMap<>();
    private NativeAnnotation nativeAnnotation;
    private EdgeInsets edgeInsets = new EdgeInsets(0f, 0f, 0f, 0f);
    private Object annotationResource;
    private BaseAction action;
    private String inReplyToUuid;

    public NativeAnnotationWrapper(Annotation annotation) {
        this.annotation = annotation;
    }

    public String getUuid() {
        return uuid;
    }

    public EdgeInsets getEdgeInsets() {
        return edgeInsets;
    }

    public void setEdgeInsets(EdgeInsets edgeInsets) {
        this.edgeInsets = edgeInsets;
    }

    public NativeAnnotation getNativeAnnotation() {
        return nativeAnnotation;
    }

    public NativeAnnotationManager getNativeAnnotationManager() {
        return nativeAnnotationManager;
    }

    /** Pushes the properties to the native object; false when there is none to update. */
    public boolean synchronizeToNativeObjectIfAttached(boolean updateAppearance, boolean force) {
        if (nativeAnnotation == null || !annotation.isAttached()) {
            return false;
        }
        nativeAnnotationManager.synchronizeAnnotationToBackend(nativeAnnotation, force);
        return true;
    }

    public boolean synchronizeToNativeObjectIfAttached() {
        return synchronizeToNativeObjectIfAttached(true, false);
    }

    public void setAnnotationResource(Object annotationResource) {
        this.annotationResource = annotationResource;
    }

    public Object getAnnotationResource() {
        return annotationResource;
    }

    /** The identifier of the annotation this one replies to. */
    public void setInReplyToUuid(String inReplyToUuid) {
        this.inReplyToUuid = inReplyToUuid;
    }

    public String getInReplyToUuid() {
        return inReplyToUuid;
    }

    public BaseAction getAction() {
        return action;
    }

    public void setAction(BaseAction action) {
        this.action = action;
    }

    /** The annotation's own properties, which a copy is built from. */
    public q1_2 getProperties() {
        return annotation.properties;
    }

    /** A copy starts detached: it gets its own native object when it is added to a document. */
    public void prepareForCopy() {
        nativeAnnotation = null;
    }

    public String getAdditionalData(String key) {
        return additionalData.get(key);
    }

    public void setAdditionalData(String key, String value, boolean sync) {
        additionalData.put(key, value);
        if (sync) {
            synchronizeToNativeObjectIfAttached();
        }
    }

    /** The quadrilaterals of a text markup; kept here as the engine would keep them. */
    private List<rk_2> quadrilaterals = new ArrayList<>();

    public List<rk_2> getQuadrilaterals() {
        return quadrilaterals;
    }

    public void setQuadrilaterals(List<rk_2> quadrilaterals) {
        this.quadrilaterals = new ArrayList<>(quadrilaterals);
        synchronizeToNativeObjectIfAttached();
    }

    /** Stores the points (key 103) without pushing them to the native object. */
    public void setPointsWithoutCoreSync(List points) {
        annotation.properties.a(103, points);
    }
}
