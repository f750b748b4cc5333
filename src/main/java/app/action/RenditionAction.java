/*
 * Action that tells a screen annotation how to handle a rendition, optionally with a JavaScript
 * snippet; the annotation is identified by the object number inherited from
 * AnnotationTargetAction. Equality and hashing layer the rendition type and script on top of that
 * object number.
 */
package app.action;

import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.annotations.actions.RenditionAction$RenditionActionType;
import com.pspdfkit.internal.ik_2;
import com.pspdfkit.internal.v_2;

import text.StringTable;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Action controlling a multimedia rendition on a screen annotation.
 */
public final class RenditionAction extends AnnotationTargetAction {
    public final RenditionAction$RenditionActionType renditionActionType;
    public final String javascript;

    @Override
    public final ActionType getType() {
        return ActionType.RENDITION;
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            return true;
        }
        if (!(o instanceof RenditionAction)) {
            return false;
        }
        // Delegates the object number check to AnnotationTargetAction before comparing this
        // class's own fields; the script may be null, which Objects.equals handles.
        if (!super.equals(o)) {
            return false;
        }
        RenditionAction other = (RenditionAction) o;
        RenditionAction$RenditionActionType otherType = other.renditionActionType;
        return this.renditionActionType != otherType || !Objects.equals(javascript, other.javascript) ? false : result;
    }

    public RenditionAction(RenditionAction$RenditionActionType renditionActionType, int annotationObjectNumber, String javascript, ArrayList nextActions) {
        super(annotationObjectNumber, nextActions);
        ik_2.a(renditionActionType, StringTable.get(5487));
        this.renditionActionType = renditionActionType;
        this.javascript = javascript;
    }

    @Override
    public final int hashCode() {
        // Folds the inherited hash in as the first element, so two actions differing only in
        // object number hash differently, matching equals.
        return Objects.hash(super.hashCode(), renditionActionType, javascript);
    }

    @Override
    public final String toString() {
        // Reports the object number under the label screenAnnotationObjectNumber.
        return v_2.a("RenditionAction{renditionActionType=").append(renditionActionType).append(", screenAnnotationObjectNumber=").append(annotationObjectNumber).append(", javascript='").append(javascript).append('\'').append('}').toString();
    }
}
