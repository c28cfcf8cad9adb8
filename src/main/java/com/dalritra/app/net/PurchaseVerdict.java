/*
 * Holds the answer to a purchase check: premium and verified flags and an optional ends_at string.
 */
package com.dalritra.app.net;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.JsonField;

public final class PurchaseVerdict {


	@JsonField("premium")

	private final boolean premium;


	@JsonField("verified")

	private final boolean verified;


	/**
	 * Nullable and never checked. null is also its default, so a missing value reads as null, not
	 * as an empty string.
	 */
	@JsonField("ends_at")

	private final String endsAt;

	public PurchaseVerdict() {
		this(false, false, (String) null, 7, (DefaultConstructorMarker) null);
	}

	public final String getEndsAt() {
		return this.endsAt;
	}

	public final boolean getPremium() {
		return this.premium;
	}

	public final boolean getVerified() {
		return this.verified;
	}

	public PurchaseVerdict(boolean premium, boolean verified, String endsAt) {
		this.premium = premium;
		this.verified = verified;
		this.endsAt = endsAt;
	}

	/**
	 * Bits 1, 2 and 4 give false, false and null. The no-arg constructor passes 7 to apply all
	 * three.
	 */
	public PurchaseVerdict(boolean premium, boolean verified, String endsAt, int mask, DefaultConstructorMarker marker) {
		this((mask & 1) != 0 ? false : premium, (mask & 2) != 0 ? false : verified, (mask & 4) != 0 ? null : endsAt);
	}

}
