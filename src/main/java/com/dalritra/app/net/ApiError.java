/*
 * Carries the code and message of a failed call, in the form an Envelope holds in its error field.
 */
package com.dalritra.app.net;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JsonField;

public final class ApiError {


	@JsonField("code")

	private final String code;


	@JsonField("message")

	private final String message;

	public ApiError() {
		this((String) null, (String) null, 3, (DefaultConstructorMarker) null);
	}

	public final String getCode() {
		return this.code;
	}

	public final String getMessage() {
		return this.message;
	}

	public ApiError( String code,  String message) {
		Intrinsics.checkNotNullParameter(code, "code");
		Intrinsics.checkNotNullParameter(message, "message");
		this.code = code;
		this.message = message;
	}

	/**
	 * Bit 1 replaces code with "" and bit 2 replaces message with "". The no-arg constructor uses
	 * mask 3, so both start empty rather than null.
	 */
	public ApiError(String code, String message, int mask, DefaultConstructorMarker marker) {
		this((mask & 1) != 0 ? "" : code, (mask & 2) != 0 ? "" : message);
	}

}
