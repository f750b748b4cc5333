package com.pspdfkit.internal.jni;

import java.util.ArrayList;

/** Stand-in for the PDF SDK (no registry here serves it): the engine's control of a form field's value. */
public class NativeFormControl {
    private final NativeFormField formField;
    private final ArrayList<NativeFormOption> options = new ArrayList<>();
    private ArrayList<Integer> selectedIndexes = new ArrayList<>();
    private String text = "";
    private String customValue = "";

    private NativeFormControl(NativeFormField formField) {
        this.formField = formField;
    }

    public static NativeFormControl create(NativeFormField formField) {
        return new NativeFormControl(formField);
    }

    public NativeFormField getFormField() {
        return formField;
    }

    public String getText() {
        return text;
    }

    public ArrayList<NativeFormOption> getOptions() {
        return options;
    }

    public ArrayList<Integer> getSelectedIndexes() {
        return new ArrayList<>(selectedIndexes);
    }

    public void setSelectedIndexes(ArrayList<Integer> selectedIndexes) {
        this.selectedIndexes = new ArrayList<>(selectedIndexes);
    }

    public String getCustomValue() {
        return customValue;
    }

    public void setCustomValue(String customValue) {
        this.customValue = customValue;
    }
}
