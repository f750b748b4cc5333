/*
 * Keeps remote configuration as loosely typed maps and answers typed questions from them.
 * applyRemoteConfig copies the app section, the manifest of feature flags, the person extension
 * list and the live stream map into the fields. The query methods read those fields with
 * instanceof checks, so a missing or wrongly typed value falls back to a default instead of
 * throwing. Until applyRemoteConfig has stored data, every flag reads false and the load delay is
 * 3000 ms.
 */
package app.config3;

import app.branding.QrScannerUtils;

import text.StringTable;

import java.util.List;
import java.util.Map;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Holds app config, feature flags, person extensions and live stream config.
 */
public final class RemoteConfig implements ConfigurationManager {

    /**
     * Copy of the "app" section, from which getLoadDelayMillis reads load_delay.
     */
    public Map appConfig;
    /**
     * Copy of the "manifest" section, keyed by feature name. Each value is a map holding
     * enabled.android and possibly a version.
     */
    public Map featureFlags;
    /**
     * Replaced only when personDynamicExtensions is a List, and then kept by reference; otherwise
     * the previous list stays.
     */
    public List personExtensions;
    /**
     * Stored exactly as passed to applyRemoteConfig, not copied.
     */
    public Map liveStreamConfig;

    /**
     * All three maps start as the same read-only empty map, so every lookup returns null and every
     * query gives its default.
     */
    public RemoteConfig() {
        Object emptyMap = MapsKt.emptyMap();
        this.appConfig = (Map) emptyMap;
        this.featureFlags = (Map) emptyMap;
        this.personExtensions = CollectionsKt.emptyList();
        this.liveStreamConfig = (Map) emptyMap;
    }

    /**
     * Follows featureFlags[key].enabled.android and returns true only when that value is Boolean
     * true. For example, {"enabled": {"android": "true"}} returns false because the value is a
     * String.
     */
    public final boolean isNativeFeatureEnabled() {
        Object value = this.featureFlags.get(StringTable.get(7177));
        Map feature;
        if (value instanceof Map) {
            feature = (Map) value;
        } else {
            feature = null;
        }

        if (feature == null) {
            return false;
        }
        Object entry = feature.get("enabled");
        Map enabled;
        if (entry instanceof Map) {
            enabled = (Map) entry;
        } else {
            enabled = null;
        }

        Boolean androidEnabled = null;
        if (enabled != null) {
            entry = enabled.get("android");
        } else {
            entry = null;
        }

        if (entry instanceof Boolean) {
            androidEnabled = (Boolean) entry;
        }

        boolean result = false;
        if (androidEnabled != null) {
            result = androidEnabled.booleanValue();
        }

        return result;
    }

    /**
     * Reads load_delay as whole seconds and converts it to milliseconds: 5 gives 5000. A missing
     * value, or a non-Integer such as a Long or Double, gives the default of 3 seconds, which is
     * 3000. Multiplying by a long literal keeps large values from overflowing int.
     */
    public final long getLoadDelayMillis() {
        Object value = this.appConfig.get("load_delay");
        Integer delay;
        if (value instanceof Integer) {
            delay = (Integer) value;
        } else {
            delay = null;
        }

        int seconds = 3;
        if (delay != null) {
            seconds = delay.intValue();
        }

        return seconds * 1000L;
    }

    /**
     * Uses the same lookup path under "offline-mode". {"offline-mode": {"enabled": {"android":
     * true}}} gives true, and a missing enabled map gives false.
     */
    public final boolean isOfflineModeEnabled() {
        Object value = this.featureFlags.get("offline-mode");
        Map feature;
        if (value instanceof Map) {
            feature = (Map) value;
        } else {
            feature = null;
        }

        if (feature == null) {
            return false;
        }
        Object entry = feature.get("enabled");
        Map enabled;
        if (entry instanceof Map) {
            enabled = (Map) entry;
        } else {
            enabled = null;
        }

        Boolean androidEnabled = null;
        if (enabled != null) {
            entry = enabled.get("android");
        } else {
            entry = null;
        }

        if (entry instanceof Boolean) {
            androidEnabled = (Boolean) entry;
        }

        boolean result = false;
        if (androidEnabled != null) {
            result = androidEnabled.booleanValue();
        }

        return result;
    }

    /**
     * Checks only that the key is present, so toggle_stream_visibility_enabled mapped to false or
     * null still returns true. A live_stream value that is not a Map returns false.
     */
    public final boolean hasLiveStreamVisibilityToggle() {
        Object value = this.liveStreamConfig.get("live_stream");
        Map liveStream = null;
        if (value != null) {
            if (value instanceof Map) {
                liveStream = (Map) value;
            }
        }

        if (liveStream == null) {
            return false;
        }

        return liveStream.containsKey("toggle_stream_visibility_enabled");
    }

    public final boolean isLocalNavigationEnabled() {
        Object value = this.featureFlags.get("local-navigation");
        Map feature;
        if (value instanceof Map) {
            feature = (Map) value;
        } else {
            feature = null;
        }

        if (feature == null) {
            return false;
        }
        Object entry = feature.get("enabled");
        Map enabled;
        if (entry instanceof Map) {
            enabled = (Map) entry;
        } else {
            enabled = null;
        }

        Boolean androidEnabled = null;
        if (enabled != null) {
            entry = enabled.get("android");
        } else {
            entry = null;
        }

        if (entry instanceof Boolean) {
            androidEnabled = (Boolean) entry;
        }

        boolean result = false;
        if (androidEnabled != null) {
            result = androidEnabled.booleanValue();
        }

        // Android must be enabled and the version check below must also pass; a true flag with a
        // version under the minimum returns false.
        if (result) {
            // A missing or non-String version reaches parseVersion as null.
            value = feature.get("version");
            String version;
            if (value instanceof String) {
                version = (String) value;
            } else {
                version = null;
            }

            // Requires at least version 1.0.0
            return QrScannerUtils.parseVersion(version).compareVersion(new Version(1, 0, 0)) >= 0;
        }

        return false;
    }

    /**
     * Each argument may be null, and each part is applied on its own: a null or mistyped part
     * leaves its matching field unchanged.
     */
    public final void applyRemoteConfig(Map personData, Map configData, Map liveStreamData) {
        Result.Companion companion = Result.Companion;

        Object value;
        try {
            Unit unit = null;
            List extensions;
            Map section;
            if (personData != null) {
                value = personData.get("personDynamicExtensions");
            } else {
                value = null;
            }

            if (value instanceof List) {
                extensions = (List) value;
            } else {
                extensions = null;
            }

            if (extensions != null) {
                this.personExtensions = extensions;
            }

            if (configData != null) {
                value = configData.get("app");
                if (value instanceof Map) {
                    section = (Map) value;
                } else {
                    section = null;
                }

                if (section != null) {
                    // toMap makes a copy, so later changes to configData do not reach appConfig or
                    // featureFlags.
                    this.appConfig = MapsKt.toMap(section);
                }

                value = configData.get("manifest");
                if (value instanceof Map) {
                    section = (Map) value;
                } else {
                    section = null;
                }

                if (section != null) {
                    this.featureFlags = MapsKt.toMap(section);
                }
            }

            if (liveStreamData != null) {
                this.liveStreamConfig = liveStreamData;
                unit = Unit.INSTANCE;
            }

        } catch (Throwable e) {
            // Any Throwable raised while reading the maps is caught and not rethrown. Fields
            // assigned before it keep their new values.
            Result.Companion failureCompanion = Result.Companion;
            value = ResultKt.createFailure(e);
        }

    }
}
