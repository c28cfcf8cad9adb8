/*
 * Holds an on/off flag and a key string, read from the JSON keys enabled and key.
 */
package com.dalritra.app.net;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JsonField;

public final class OneConnectPlan {


	@JsonField("enabled")

	private final boolean enabled;


	@JsonField("key")

	private final String key;

	public OneConnectPlan() {
		this(false, (String) null, 3, (DefaultConstructorMarker) null);
	}

	public final boolean getEnabled() {
		return this.enabled;
	}

	public final String getKey() {
		return this.key;
	}

	public OneConnectPlan(boolean enabled,  String key) {
		Intrinsics.checkNotNullParameter(key, "key");
		this.enabled = enabled;
		this.key = key;
	}

	/**
	 * Bit 1 defaults enabled to false and bit 2 defaults key to "". Mask 3, used by the no-arg
	 * constructor and by AppInfo, gives (false, "").
	 */
	public OneConnectPlan(boolean enabled, String key, int mask, DefaultConstructorMarker marker) {
		this((mask & 1) != 0 ? false : enabled, (mask & 2) != 0 ? "" : key);
	}

}
