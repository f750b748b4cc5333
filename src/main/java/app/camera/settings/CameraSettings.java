/*
 * An immutable value object of seven camera flags and tuning values, with field-by-field equals
 * and hashCode and a labelled toString. Variants come from the static copy, which takes a source,
 * replacement values and a bit mask that decides, per field, whether the source's value is kept.
 * DefaultCameraSettings derives its defaults from a base instance this way.
 */
package app.camera.settings;

import androidx.fragment.app.r_2;

import text.StringTable;

public final class CameraSettings {
    public final boolean enabled;
    public final boolean disableContinuous;
    public final boolean disableMacro;
    public final float minExposureTargetBias;
    public final boolean disableCustomMeteringAndFocusArea;
    public final boolean hasBrokenFullCropZoom;
    public final int defaultSharpnessStrength;

    public CameraSettings(boolean enabled, boolean disableContinuous, boolean disableMacro, float minExposureTargetBias,
            boolean disableCustomMeteringAndFocusArea, boolean hasBrokenFullCropZoom, int defaultSharpnessStrength) {
        this.enabled = enabled;
        this.disableContinuous = disableContinuous;
        this.disableMacro = disableMacro;
        this.minExposureTargetBias = minExposureTargetBias;
        this.disableCustomMeteringAndFocusArea = disableCustomMeteringAndFocusArea;
        this.hasBrokenFullCropZoom = hasBrokenFullCropZoom;
        this.defaultSharpnessStrength = defaultSharpnessStrength;
    }

    /**
     * Copies the settings. A set bit in the mask keeps the source's value for that field;
     * disableContinuous and disableMacro become false unless their bits are set.
     */
    public static CameraSettings copy(CameraSettings source, boolean enabled, float minExposureTargetBias,
            boolean disableCustomMeteringAndFocusArea, boolean hasBrokenFullCropZoom, int defaultSharpnessStrength,
            int mask) {
        // Bits are 1 enabled, 2 disableContinuous, 4 disableMacro, 8 minExposureTargetBias, 0x10
        // disableCustomMeteringAndFocusArea, 0x20 hasBrokenFullCropZoom and 0x40
        // defaultSharpnessStrength; higher bits are ignored. source is read only for set bits, so
        // with mask 0 it is never dereferenced. For example, copy(s, true, 0.5F, false, false, 3,
        // 0) gives enabled=true, bias 0.5 and sharpness 3, whatever s holds.
        boolean newEnabled = (mask & 1) != 0 ? source.enabled : enabled;
        // With no parameter for this field or disableMacro, the only possible results are the
        // source's value or false.
        boolean newDisableContinuous = (mask & 2) != 0 ? source.disableContinuous : false;
        boolean newDisableMacro = (mask & 4) != 0 ? source.disableMacro : false;
        float newMinExposureTargetBias = (mask & 8) != 0 ? source.minExposureTargetBias : minExposureTargetBias;
        boolean newDisableCustomMeteringAndFocusArea = (mask & 0x10) != 0 ? source.disableCustomMeteringAndFocusArea
                : disableCustomMeteringAndFocusArea;
        boolean newHasBrokenFullCropZoom = (mask & 0x20) != 0 ? source.hasBrokenFullCropZoom : hasBrokenFullCropZoom;
        int newDefaultSharpnessStrength = (mask & 0x40) != 0 ? source.defaultSharpnessStrength : defaultSharpnessStrength;
        return new CameraSettings(newEnabled, newDisableContinuous, newDisableMacro, newMinExposureTargetBias,
                newDisableCustomMeteringAndFocusArea, newHasBrokenFullCropZoom, newDefaultSharpnessStrength);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CameraSettings)) return false;

        CameraSettings cameraSettings = (CameraSettings) o;

        if (enabled != cameraSettings.enabled) return false;
        if (disableContinuous != cameraSettings.disableContinuous) return false;
        if (disableMacro != cameraSettings.disableMacro) return false;
        // Float.compare treats NaN as equal to NaN and 0.0F as different from -0.0F, which keeps
        // equals consistent with Float.hashCode.
        if (Float.compare(minExposureTargetBias, cameraSettings.minExposureTargetBias) != 0) return false;
        if (disableCustomMeteringAndFocusArea != cameraSettings.disableCustomMeteringAndFocusArea) return false;
        if (hasBrokenFullCropZoom != cameraSettings.hasBrokenFullCropZoom) return false;
        return defaultSharpnessStrength == cameraSettings.defaultSharpnessStrength;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, using the same fields as
        // equals so that equal settings hash alike.
        int i = Boolean.hashCode(this.enabled) * 31;
        int e = (i + Boolean.hashCode(this.disableContinuous)) * 31;
        e = (e + Boolean.hashCode(this.disableMacro)) * 31;
        e = (e + Float.hashCode(this.minExposureTargetBias)) * 31;
        e = (e + Boolean.hashCode(this.disableCustomMeteringAndFocusArea)) * 31;
        e = (e + Boolean.hashCode(this.hasBrokenFullCropZoom)) * 31;
        return Integer.hashCode(this.defaultSharpnessStrength) + e;
    }

    @Override
    public final String toString() {
        // The opening text comes from string table entry 3172 and is followed directly by the
        // enabled value; the later labels are literals.
        StringBuilder sb = new StringBuilder(StringTable.get(3172));
        sb.append(this.enabled);
        sb.append(", disableContinuous=");
        sb.append(this.disableContinuous);
        sb.append(", disableMacro=");
        sb.append(this.disableMacro);
        sb.append(", minExposureTargetBias=");
        sb.append(this.minExposureTargetBias);
        sb.append(", disableCustomMeteringAndFocusArea=");
        sb.append(this.disableCustomMeteringAndFocusArea);
        sb.append(", hasBrokenFullCropZoom=");
        sb.append(this.hasBrokenFullCropZoom);
        sb.append(", defaultSharpnessStrength=");
        // The builder, the sharpness value and the closing parenthesis go to r_2.p, and its result
        // is the returned string.
        return r_2.p(sb, this.defaultSharpnessStrength, ')');
    }
}
