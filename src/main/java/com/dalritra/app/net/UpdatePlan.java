/*
 * Describes an update setting: a mode string, a minimum build number, and title, message and url
 * text. All strings are non-null after construction.
 */
package com.dalritra.app.net;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JsonField;

public final class UpdatePlan {


	@JsonField("mode")

	private final String mode;


	/**
	 * A plain int, so a missing value is 0.
	 */
	@JsonField("min_build")

	private final int minBuild;


	@JsonField("title")

	private final String title;


	@JsonField("message")

	private final String message;


	@JsonField("url")

	private final String url;

	public UpdatePlan() {
		this((String) null, 0, (String) null, (String) null, (String) null, 31, (DefaultConstructorMarker) null);
	}

	public final String getMessage() {
		return this.message;
	}

	public final int getMinBuild() {
		return this.minBuild;
	}

	public final String getMode() {
		return this.mode;
	}

	public final String getTitle() {
		return this.title;
	}

	public final String getUrl() {
		return this.url;
	}

	/**
	 * All four strings are checked. minBuild is a primitive, and any int is accepted, including
	 * negatives.
	 */
	public UpdatePlan( String mode, int minBuild,  String title,  String message,  String url) {
		Intrinsics.checkNotNullParameter(mode, "mode");
		Intrinsics.checkNotNullParameter(title, "title");
		Intrinsics.checkNotNullParameter(message, "message");
		Intrinsics.checkNotNullParameter(url, "url");
		this.mode = mode;
		this.minBuild = minBuild;
		this.title = title;
		this.message = message;
		this.url = url;
	}

	/**
	 * Bits 1, 2, 4, 8 and 16 give "off", 0, "", "" and "". Mask 31, used by the no-arg constructor
	 * and by AppInfo, applies all five, so a default plan has mode "off".
	 */
	public UpdatePlan(String mode, int minBuild, String title, String message, String url, int mask, DefaultConstructorMarker marker) {
		this((mask & 1) != 0 ? "off" : mode, (mask & 2) != 0 ? 0 : minBuild, (mask & 4) != 0 ? "" : title, (mask & 8) != 0 ? "" : message, (mask & 16) != 0 ? "" : url);
	}

}
