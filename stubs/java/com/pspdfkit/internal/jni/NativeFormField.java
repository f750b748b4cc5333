package com.pspdfkit.internal.jni;

import java.util.EnumSet;

/**
 * Stand-in for the PDF SDK (no registry here serves it): the engine's form field, its type, names and
 * flags. Its widgets share the field's names.
 */
public class NativeFormField {
    private final NativeFormType type;
    private final String name;
    private final String fqn;
    private final String mappingName;
    private final String alternateFieldName;
    private EnumSet<NativeFormFlags> flags = EnumSet.noneOf(NativeFormFlags.class);
    private EnumSet<NativeFormTextFlags> textFlags = EnumSet.noneOf(NativeFormTextFlags.class);
    private EnumSet<NativeFormChoiceFlags> choiceFlags = EnumSet.noneOf(NativeFormChoiceFlags.class);

    public NativeFormField(NativeFormType type, String name, String fqn, String mappingName, String alternateFieldName) {
        this.type = type;
        this.name = name;
        this.fqn = fqn;
        this.mappingName = mappingName;
        this.alternateFieldName = alternateFieldName;
    }

    public NativeFormType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getFQN() {
        return fqn;
    }

    public String getMappingName() {
        return mappingName;
    }

    public String getAlternateFieldName() {
        return alternateFieldName;
    }

    public String getFQNForAnnotationWidgetId(int annotationObjectNumber) {
        return fqn;
    }

    public String getNameForAnnotationWidgetId(int annotationObjectNumber) {
        return name;
    }

    public EnumSet<NativeFormFlags> getFlags() {
        return EnumSet.copyOf(flags);
    }

    public void setFlags(EnumSet<NativeFormFlags> flags) {
        this.flags = EnumSet.copyOf(flags);
    }

    public EnumSet<NativeFormTextFlags> getTextFlags() {
        return EnumSet.copyOf(textFlags);
    }

    public void setTextFlags(EnumSet<NativeFormTextFlags> textFlags) {
        this.textFlags = EnumSet.copyOf(textFlags);
    }

    public EnumSet<NativeFormChoiceFlags> getChoiceFlags() {
        return EnumSet.copyOf(choiceFlags);
    }

    public void setChoiceFlags(EnumSet<NativeFormChoiceFlags> choiceFlags) {
        this.choiceFlags = EnumSet.copyOf(choiceFlags);
    }
}
