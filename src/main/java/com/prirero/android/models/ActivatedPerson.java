/*
 * Builds person documents from loosely typed maps and keeps that map as the backing record.
 * newInstance reads each known key through the lenient getters, which fall back to a default when
 * a key is absent or null, and for booleans and maps also when the value has the wrong type. It
 * then stores the source map itself. updateInstance merges new values into that stored map and
 * rebuilds through newInstance. Typed fields are snapshots taken at build time, while
 * getVaultEmail, mapRepresentation and the key setters work on the live map.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.api.PrireRoDocument;

import text.StringTable;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Bean object for ActivatedPerson
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ActivatedPerson extends PrireRoDocument {

	/**
	 * Holds the source map passed to newInstance. It is excluded from JSON binding, so it is set
	 * only through newInstance or setActivatedPersonMap.
	 */
	@JsonIgnore
	private Map<String, Object> activatedPersonMap;

	@JsonProperty("_ext")
	private Map<String, Object> activatedPersonExtensionsMap;

	@JsonProperty("do_not_track")
	private boolean doNotTrack;

	@JsonProperty("email")
	private String email;

	@JsonProperty("fname")
	private String fName;

	@JsonProperty("fp_status")
	private String fpStatus;

	@JsonProperty("lname")
	private String lName;

	private ActivatedPerson() {
		// private constructor for factory methods
	}

	/**
	 * Casts the stored value inside the try, so a present non-Boolean such as the string "true"
	 * throws ClassCastException, which is logged and yields defaultValue. A null values map is not
	 * caught and throws NullPointerException.
	 */
	public static Boolean getBooleanValueOrDefault(Map values, Object key, Boolean defaultValue) {
		try {
			if (values.containsKey(key) && values.get(key) != null) {
				return (Boolean) values.get(key);
			} else {
				return defaultValue;
			}
		} catch (ClassCastException e) {
			Timber.i(e);
			return defaultValue;
		}
	}

	public static Map getMapValueOrDefault(Map values, Object key, Map defaultValue) {
		try {
			if (values.containsKey(key) && values.get(key) != null) {
				return (Map) values.get(key);
			} else {
				return defaultValue;
			}
		} catch (ClassCastException e) {
			Timber.i(e);
			return defaultValue;
		}
	}

	/**
	 * Never casts: String.valueOf turns any non-null value into text, so a stored number 42 comes
	 * back as "42". Missing keys and null values give defaultValue.
	 */
	public static String getStringValueOrDefault(Map values, Object key, String defaultValue) {
		return values.containsKey(key) && values.get(key) != null ? String.valueOf(values.get(key)) : defaultValue;
	}

	public static ActivatedPerson newInstance(Map doc) {
		ActivatedPerson activatedPerson = new ActivatedPerson();
		// The id key comes from the string table. A missing id becomes an empty string, whereas a
		// missing _rev below stays null.
		activatedPerson.id = getStringValueOrDefault(doc, StringTable.getString(2657), "");
		activatedPerson.revision = getStringValueOrDefault(doc, "_rev", null);
		activatedPerson.fName = getStringValueOrDefault(doc, "fname", "");
		activatedPerson.fpStatus = getStringValueOrDefault(doc, "fp_status", "");
		activatedPerson.lName = getStringValueOrDefault(doc, "lname", "");
		// Auto-unboxes the Boolean result. The helper returns either a non-null stored Boolean or
		// this false default, so the unboxing never meets null.
		activatedPerson.doNotTrack = getBooleanValueOrDefault(doc, "do_not_track", false);
		activatedPerson.email = getStringValueOrDefault(doc, "email", "");
		activatedPerson.setActivatedPersonExtensionsMap(getMapValueOrDefault(doc, "_ext", new HashMap<>()));
		// Stores doc itself, not a copy, so later changes to doc show up in mapRepresentation and
		// getVaultEmail but not in the typed fields.
		activatedPerson.setActivatedPersonMap(doc);

		return activatedPerson;
	}

	public static ActivatedPerson updateInstance(ActivatedPerson documentToUpdate, Map values) throws NullPointerException {
		if (documentToUpdate == null || values == null) {
			throw new NullPointerException("documentToUpdate or values are NULL");
		}
		// mapRepresentation returns the stored map itself, so putAll also writes the new values
		// into documentToUpdate's map, and the returned instance shares that same map. Keys in
		// values replace existing ones.
		Map<String, Object> originalValues = documentToUpdate.mapRepresentation();
		originalValues.putAll(values);

		return newInstance(originalValues);
	}

	public Map<String, Object> getActivatedPersonExtensionsMap() {
		return activatedPersonExtensionsMap;
	}

	public String getEmail() {
		return email;
	}

	public String getFName() {
		return fName;
	}

	public String getFpStatus() {
		return fpStatus;
	}

	public String getLName() {
		return lName;
	}

	/**
	 * Reads email from the live map rather than the email field, so it reflects puts made after
	 * construction.
	 */
	public String getVaultEmail() {
		return getStringValueOrDefault(activatedPersonMap, "email", "");
	}

	public boolean isDoNotTrack() {
		return doNotTrack;
	}

	public Map<String, Object> mapRepresentation() {
		return activatedPersonMap;
	}

	public void setActivatedPersonExtensionsMap(Map activatedPersonExtensionsMap) {
		this.activatedPersonExtensionsMap = activatedPersonExtensionsMap;
	}

	public void setActivatedPersonMap(Map activatedPersonMap) {
		this.activatedPersonMap = activatedPersonMap;
	}

	/**
	 * Writes only to the backing map. No typed field mirrors these keys, so they are reachable
	 * through mapRepresentation.
	 */
	public void setPrivateKey(String privateKey) {
		activatedPersonMap.put("private_key", privateKey);
	}

	public void setServerAuthKey(String serverAuthKey) {
		activatedPersonMap.put("auth_key", serverAuthKey);
	}
}
