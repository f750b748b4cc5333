/*
 * Builder that the zbb hooks of many messages return: each constructor passes one message's
 * default instance to zbue, and the overload chosen, plus in three of them an int argument,
 * decides which. No constructor reads its reference-typed argument, so callers pass a typed null,
 * as DetectedObjectList's (17, (Object) null) and FeatureFlags' (ConfigK) null do; an untyped null
 * would be ambiguous among the many reference overloads. Overloads that read an int select by
 * value, with every unmatched number falling to a last default.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

/**
 * Builder shared by several messages; the constructor's arguments select the message
 * whose default instance it starts from.
 */
public final class RecognizerOptionsBuilder extends zbue implements zbvy {
    public RecognizerOptionsBuilder(ConfigQ config) {
        // ConfigQ: SettingsB0
        super(SettingsB0.getDefaultInstance());
    }

    /**
     * Used with no arguments by TextBlockInfo2's builder hook.
     */
    public RecognizerOptionsBuilder() {
        // default
        super(TextBlockInfo2.getDefaultInstance());
    }

    /**
     * The value is never read; DetectionSettings passes 0 just to reach this overload.
     */
    public RecognizerOptionsBuilder(int ignored) {
        // selects DetectionSettings
        super(DetectionSettings.getDefaultInstance());
    }

    /**
     * Example: (5, 0) from ImageMetadata yields ImageMetadata's default; 6 yields SettingsZ's; any
     * other mode, such as 7, yields TextRequest's. sub is never read.
     */
    public RecognizerOptionsBuilder(int mode, int sub) {
        // constructor for mode 5 or 6 with subtype
        super(mode == 5
                ? ImageMetadata.getDefaultInstance()
                : mode == 6
                ? SettingsZ.getDefaultInstance()
                : TextRequest.defaultInstance());
    }

    /**
     * Only type is read: 18, 19 and 20 map to PayloadMessage, TimeRange and EntryList, and
     * DetectedObjectList passes 17, which falls to its own default.
     */
    public RecognizerOptionsBuilder(int type, Object payload) {
        // constructor for types 18,19,20 or default
        super(type == 18
                ? PayloadMessage.getDefaultInstance()
                : type == 19
                ? TimeRange.getDefaultInstance()
                : type == 20
                ? EntryList.getDefaultInstance()
                : DetectedObjectList.getDefaultInstance());
    }

    /**
     * Reached by RecognitionResult with a null cast to a_2.
     */
    public RecognizerOptionsBuilder(kotlin.reflect.jvm.internal.impl.builtins.a_2 builtinObj) {
        super(RecognitionResult.getDefaultInstance());
    }

    /**
     * selector 27 gives ConfigJ1's default; any other value, negatives included, gives
     * LanguageInfo's.
     */
    public RecognizerOptionsBuilder(int selector, kotlin.reflect.jvm.internal.impl.builtins.a_2 builtinObj) {
        // constructor with numeric selector - chooses default instance based on selector
        super(selector == 27
                ? ConfigJ1.getDefaultInstance()
                : LanguageInfo.defaultInstance());
    }

    /**
     * A String or other reference matching no narrower overload also lands here; LanguageHint
     * reaches it with (Object) null.
     */
    public RecognizerOptionsBuilder(Object payload) {
        // generic object constructor
        super(LanguageHint.getDefaultInstance());
    }

    /**
     * Like each Config-typed overload below, only the parameter's static type matters; ConfigK,
     * for example, gives FeatureFlags and ConfigN gives ResultSettings.
     */
    public RecognizerOptionsBuilder(ConfigE config) {
        // ConfigE: ConfigD0
        super(ConfigD0.getDefaultInstance());
    }

    public RecognizerOptionsBuilder(ConfigK config) {
        // ConfigK: FeatureFlags
        super(FeatureFlags.getDefaultInstance());
    }

    public RecognizerOptionsBuilder(ConfigD config) {
        // ConfigD: ConfigE1
        super(ConfigE1.getDefaultInstance());
    }

    public RecognizerOptionsBuilder(ConfigM config) {
        // ConfigM: ConfigD1
        super(ConfigD1.getDefaultInstance());
    }

    public RecognizerOptionsBuilder(ConfigI config) {
        // ConfigI: ConfigH0
        super(ConfigH0.getDefaultInstance());
    }

    public RecognizerOptionsBuilder(ConfigH config) {
        // ConfigH: ConfigC1
        super(ConfigC1.getDefaultInstance());
    }

    public RecognizerOptionsBuilder(ConfigL cfg) {
        // ConfigL: ConfigC0
        super(ConfigC0.getDefaultInstance());
    }

    public RecognizerOptionsBuilder(ConfigG cfg) {
        // ConfigG: SettingsA1
        super(SettingsA1.getDefaultInstance());
    }

    public RecognizerOptionsBuilder(ConfigN cfg) {
        // ConfigN: ResultSettings
        super(ResultSettings.getDefaultInstance());
    }

    public RecognizerOptionsBuilder(ConfigO cfg) {
        // ConfigO: ScoreSettings
        super(ScoreSettings.getDefaultInstance());
    }

    public RecognizerOptionsBuilder(ConfigJ cfg) {
        // ConfigJ: TrackingInfo
        super(TrackingInfo.getDefaultInstance());
    }

    public RecognizerOptionsBuilder(ConfigP cfg) {
        // ConfigP: LabelInfoMessage
        super(LabelInfoMessage.getDefaultInstance());
    }

    public RecognizerOptionsBuilder(ConfigF cfg) {
        // ConfigF: ConfigK0
        super(ConfigK0.getDefaultInstance());
    }

    public RecognizerOptionsBuilder(ConfigR cfg) {
        // ConfigR: DetectorOptions
        super(DetectorOptions.getDefaultInstance());
    }

    public RecognizerOptionsBuilder(ConfigC cfg) {
        // ConfigC: ConfigI0
        super(ConfigI0.getDefaultInstance());
    }

    public RecognizerOptionsBuilder(ConfigS cfg) {
        // ConfigS: DetectionResult
        super(DetectionResult.getDefaultInstance());
    }
}
