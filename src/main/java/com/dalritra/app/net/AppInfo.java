/*
 * Bundles the app-wide settings from one JSON object: display text, contact and policy links, a
 * right-to-left flag, and nested plans for ads, updates and oneconnect. Every reference field is
 * non-null after construction, because the ten-argument constructor checks each one and the mask
 * constructor first swaps unset values for empty strings, false or default nested plans. The
 * no-arg constructor passes mask 1023, which sets all ten bits, so a blank instance has empty
 * strings and nested plans that are all off.
 */
package com.dalritra.app.net;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JsonField;

public final class AppInfo {


	@JsonField("name")

	private final String name;


	@JsonField("tagline")

	private final String tagline;


	@JsonField("support_email")

	private final String supportEmail;


	@JsonField("website")

	private final String website;


	@JsonField("rtl")

	private final boolean rtl;


	@JsonField("privacy_url")

	private final String privacyUrl;


	@JsonField("terms_url")

	private final String termsUrl;


	@JsonField("ads")

	private final AdPlan ads;


	@JsonField("update")

	private final UpdatePlan update;


	@JsonField("oneconnect")

	private final OneConnectPlan oneConnect;

	/**
	 * 1023 is bits 1 through 512 together. Dropping a bit here would pass null for that field into
	 * the checks.
	 */
	public AppInfo() {
		this((String) null, (String) null, (String) null, (String) null, false, (String) null, (String) null, (AdPlan) null, (UpdatePlan) null, (OneConnectPlan) null, 1023, (DefaultConstructorMarker) null);
	}

	public final AdPlan getAds() {
		return this.ads;
	}

	public final String getName() {
		return this.name;
	}

	public final OneConnectPlan getOneConnect() {
		return this.oneConnect;
	}

	public final String getPrivacyUrl() {
		return this.privacyUrl;
	}

	public final boolean getRtl() {
		return this.rtl;
	}

	public final String getSupportEmail() {
		return this.supportEmail;
	}

	public final String getTagline() {
		return this.tagline;
	}

	public final String getTermsUrl() {
		return this.termsUrl;
	}

	public final UpdatePlan getUpdate() {
		return this.update;
	}

	public final String getWebsite() {
		return this.website;
	}

	/**
	 * rtl is a primitive and is the one argument without a null check.
	 */
	public AppInfo( String name,  String tagline,  String supportEmail,  String website,  boolean rtl,  String privacyUrl,  String termsUrl,  AdPlan ads,  UpdatePlan update,  OneConnectPlan oneConnect) {
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(tagline, "tagline");
		Intrinsics.checkNotNullParameter(supportEmail, "supportEmail");
		Intrinsics.checkNotNullParameter(website, "website");
		Intrinsics.checkNotNullParameter(privacyUrl, "privacyUrl");
		Intrinsics.checkNotNullParameter(termsUrl, "termsUrl");
		Intrinsics.checkNotNullParameter(ads, "ads");
		Intrinsics.checkNotNullParameter(update, "update");
		Intrinsics.checkNotNullParameter(oneConnect, "oneConnect");
		this.name = name;
		this.tagline = tagline;
		this.supportEmail = supportEmail;
		this.website = website;
		this.rtl = rtl;
		this.privacyUrl = privacyUrl;
		this.termsUrl = termsUrl;
		this.ads = ads;
		this.update = update;
		this.oneConnect = oneConnect;
	}

	/**
	 * Bit order follows the argument order: 1 name, 2 tagline, 4 supportEmail, 8 website, 16 rtl,
	 * 32 privacyUrl, 64 termsUrl, 128 ads, 256 update, 512 oneConnect. The termsUrl test is
	 * written with == 0 and swapped branches, which gives the same result as the other tests.
	 * Default nested plans are built with their own full masks. For example, UpdatePlan with mask
	 * 31 gives mode "off", minBuild 0 and empty texts.
	 */
	public AppInfo(String name, String tagline, String supportEmail, String website, boolean rtl, String privacyUrl, String termsUrl, AdPlan adPlan, UpdatePlan updatePlan, OneConnectPlan oneConnectPlan, int mask, DefaultConstructorMarker marker) {
		this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? "" : tagline, (mask & 4) != 0 ? "" : supportEmail, (mask & 8) != 0 ? "" : website, (mask & 16) != 0 ? false : rtl, (mask & 32) != 0 ? "" : privacyUrl, (mask & 64) == 0 ? termsUrl : "", (mask & 128) != 0 ? new AdPlan( null,  null,  null,  null, 15, (DefaultConstructorMarker) null) : adPlan, (mask & 256) != 0 ? new UpdatePlan( null,  0,  null,  null,  null, 31, (DefaultConstructorMarker) null) : updatePlan, (mask & 512) != 0 ? new OneConnectPlan( false,  null, 3, (DefaultConstructorMarker) null) : oneConnectPlan);
	}

}
