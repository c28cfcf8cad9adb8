/*
 * Describes one ad placement: whether it is on, its unit string, and two integer settings read
 * from every and minutes. getUsable combines the flag and the unit into a single answer for
 * callers.
 */
package com.dalritra.app.net;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JsonField;
import unnamed.StringUtils;

public final class AdSlot {


	@JsonField("enabled")

	private final boolean enabled;


	@JsonField("unit")

	private final String unit;


	@JsonField("every")

	private final int every;


	@JsonField("minutes")

	private final int minutes;

	public AdSlot() {
		this(false, (String) null, 0, 0, 15, (DefaultConstructorMarker) null);
	}

	public final boolean getEnabled() {
		return this.enabled;
	}

	public final int getEvery() {
		return this.every;
	}

	public final int getMinutes() {
		return this.minutes;
	}

	public final String getUnit() {
		return this.unit;
	}

	/**
	 * True only when enabled is set and the unit is not blank per StringUtils.isBlank. The default
	 * slot (false, "") is never usable.
	 */
	public final boolean getUsable() {
		return this.enabled && !StringUtils.isBlank(this.unit);
	}

	public AdSlot(boolean enabled,  String unit, int every, int minutes) {
		Intrinsics.checkNotNullParameter(unit, "unit");
		this.enabled = enabled;
		this.unit = unit;
		this.every = every;
		this.minutes = minutes;
	}

	/**
	 * Bits 1, 2, 4 and 8 select the defaults false, "", 3 and 30. The no-arg constructor passes
	 * mask 15, so it yields enabled false, unit "", every 3 and minutes 30.
	 */
	public AdSlot(boolean enabled, String unit, int every, int minutes, int mask, DefaultConstructorMarker marker) {
		this((mask & 1) != 0 ? false : enabled, (mask & 2) != 0 ? "" : unit, (mask & 4) != 0 ? 3 : every, (mask & 8) != 0 ? 30 : minutes);
	}

}
