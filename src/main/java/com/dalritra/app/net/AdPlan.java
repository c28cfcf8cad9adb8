/*
 * Holds the four ad slot settings read from the JSON keys interstitial, banner, rewarded and
 * app_open, each as an AdSlot. An instance comes either from four explicit slots or from the mask
 * constructor, which swaps in a default AdSlot for every slot whose bit is set. The no-arg
 * constructor sets all four bits, so every slot starts disabled with an empty unit.
 */
package com.dalritra.app.net;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JsonField;

public final class AdPlan {


	@JsonField("interstitial")

	private final AdSlot interstitial;


	@JsonField("banner")

	private final AdSlot banner;


	@JsonField("rewarded")

	private final AdSlot rewarded;


	@JsonField("app_open")

	private final AdSlot appOpen;

	/**
	 * Mask 15 sets bits 1, 2, 4 and 8, so all four null arguments are replaced before the checked
	 * constructor sees them.
	 */
	public AdPlan() {
		this((AdSlot) null, (AdSlot) null, (AdSlot) null, (AdSlot) null, 15, (DefaultConstructorMarker) null);
	}

	public final AdSlot getAppOpen() {
		return this.appOpen;
	}

	public final AdSlot getBanner() {
		return this.banner;
	}

	public final AdSlot getInterstitial() {
		return this.interstitial;
	}

	public final AdSlot getRewarded() {
		return this.rewarded;
	}

	/**
	 * Each slot goes through checkNotNullParameter under its own name, so callers must pass real
	 * slots here.
	 */
	public AdPlan( AdSlot interstitial,  AdSlot banner,  AdSlot rewarded,  AdSlot appOpen) {
		Intrinsics.checkNotNullParameter(interstitial, "interstitial");
		Intrinsics.checkNotNullParameter(banner, "banner");
		Intrinsics.checkNotNullParameter(rewarded, "rewarded");
		Intrinsics.checkNotNullParameter(appOpen, "appOpen");
		this.interstitial = interstitial;
		this.banner = banner;
		this.rewarded = rewarded;
		this.appOpen = appOpen;
	}

	/**
	 * Bit 1 is interstitial, 2 banner, 4 rewarded and 8 app open. A set bit yields a default
	 * AdSlot built with mask 15, which gives false, "", 3 and 30. The marker is ignored.
	 */
	public AdPlan( AdSlot interstitial,  AdSlot banner,  AdSlot rewarded,  AdSlot appOpen, int mask, DefaultConstructorMarker marker) {
		this((mask & 1) != 0 ? new AdSlot( false,  null,  0,  0, 15, (DefaultConstructorMarker) null) : interstitial, (mask & 2) != 0 ? new AdSlot( false,  null,  0,  0, 15, (DefaultConstructorMarker) null) : banner, (mask & 4) != 0 ? new AdSlot( false,  null,  0,  0, 15, (DefaultConstructorMarker) null) : rewarded, (mask & 8) != 0 ? new AdSlot( false,  null,  0,  0, 15, (DefaultConstructorMarker) null) : appOpen);
	}

}
