/*
 * Stats document about one activation run. It has preset document type and xrepl values and
 * records the owning event, the network type, whether the app was backgrounded and a nested block
 * of timings. setDurations replaces the nested Durations in one step.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.api.PrireRoDocument;

import text.StringTable;

import java.io.Serializable;

/**
 * ActivationStats model
 */
public class ActivationStats extends PrireRoDocument {

	@JsonProperty("fp_type")
	public String fpType = StringTable.getString(4468);

	@JsonProperty("fp_xrepl")
	public String fpXrepl = "nodev";

	@JsonProperty("fp_owner")
	public String fpOwner;

	@JsonProperty("event_uuid")
	public String eventUuid;

	@JsonProperty("app_was_backgrounded")
	public boolean appWasBackgrounded;

	@JsonProperty("durations")
	public Durations durations;

	@JsonProperty("network_type")
	public String networkType;

	/**
	 * The Integer arguments may be null and are stored as given. Durations is an inner class tied
	 * to this instance, so it is created here rather than on its own.
	 */
	public void setDurations(Integer kickbacks, Integer replication, Integer viewsCalculation) {
		durations = new Durations(kickbacks, replication, viewsCalculation);
	}

	public class Durations implements Serializable {

		@JsonProperty("kickbacks")
		public Integer kickbacks;

		@JsonProperty("replication")
		public Integer replication;

		@JsonProperty("views_calculation")
		public Integer viewsCalculation;

		public Durations(Integer kickbacks, Integer replication, Integer viewsCalculation) {
			this.kickbacks = kickbacks;
			this.replication = replication;
			this.viewsCalculation = viewsCalculation;
		}
	}
}
