/*
 * Identifies one install, with an optional map of string variants and an optional active_day
 * string, as one JSON object. There is no no-arg constructor.
 */
package com.dalritra.app.net;

import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JsonField;

public final class EventBatch {


	@JsonField("install_id")

	private final String installId;


	@JsonField("variants")

	private final Map<String, String> variants;


	@JsonField("active_day")

	private final String activeDay;

	/**
	 * Only installId is null-checked; variants and activeDay may be null.
	 */
	public EventBatch( String installId,  Map<String, String> variants, String activeDay) {
		Intrinsics.checkNotNullParameter(installId, "installId");
		this.installId = installId;
		this.variants = variants;
		this.activeDay = activeDay;
	}

	public final String getActiveDay() {
		return this.activeDay;
	}

	public final String getInstallId() {
		return this.installId;
	}

	public final Map<String, String> getVariants() {
		return this.variants;
	}

	/**
	 * Bit 1 has no branch, so installId is always forwarded as given and is still checked. Bit 2
	 * nulls variants and bit 4 nulls activeDay, so mask 6 keeps only installId.
	 */
	public EventBatch(String installId, Map variants, String activeDay, int mask, DefaultConstructorMarker marker) {
		this(installId, (mask & 2) != 0 ? null : variants, (mask & 4) != 0 ? null : activeDay);
	}

}
