/*
 * Generic wrapper for a server reply: ok tells which case applies, data holds the payload of type
 * T, and error holds an ApiError.
 */
package com.dalritra.app.net;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.JsonField;

/** Success/error envelope. */
public final class Envelope<T> {


	@JsonField("ok")

	private final boolean ok;


	@JsonField("data")

	private final T data;


	@JsonField("error")

	private final ApiError error;

	public Envelope() {
		this(false, (T) null, (ApiError) null, 7, (DefaultConstructorMarker) null);
	}

	public final T getData() {
		return this.data;
	}

	public final ApiError getError() {
		return this.error;
	}

	public final boolean getOk() {
		return this.ok;
	}

	/**
	 * No argument is checked, so data and error may each be null in any combination.
	 */
	public Envelope(boolean ok, T data, ApiError error) {
		this.ok = ok;
		this.data = data;
		this.error = error;
	}

	/**
	 * data arrives as Object and is cast to T unchecked, so a wrong type only surfaces where
	 * getData's result is used. Mask 7 gives false, null, null.
	 */
	public Envelope(boolean ok, Object data, ApiError apiError, int mask, DefaultConstructorMarker marker) {
		this((mask & 1) != 0 ? false : ok, (T) ((mask & 2) != 0 ? null : data), (mask & 4) != 0 ? null : apiError);
	}

}
