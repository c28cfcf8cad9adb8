/*
 * Describes one server entry as held in a ServerList. It holds identity and display fields, tier,
 * engine and oneconnect_ref, a locked flag, connection data (profile, username, password) and
 * measurements (bandwidth, ping, signal). All nine string fields are non-null after construction,
 * and pingMs alone may be null. The no-arg constructor passes 16383, which sets all fourteen bits,
 * so a bare instance has id 0, tier "free", engine "openvpn" and country "un".
 */
package com.dalritra.app.net;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JsonField;

public final class ServerDto {


	@JsonField("id")

	private final int id;


	@JsonField("name")

	private final String name;


	@JsonField("country")

	private final String country;


	@JsonField("flag_url")

	private final String flagUrl;


	@JsonField("tier")

	private final String tier;


	@JsonField("engine")

	private final String engine;


	@JsonField("oneconnect_ref")

	private final String oneConnectRef;


	@JsonField("locked")

	private final boolean locked;


	@JsonField("profile")

	private final String profile;


	@JsonField("username")

	private final String username;


	@JsonField("password")

	private final String password;


	/**
	 * A primitive long, so a missing value is 0 rather than null.
	 */
	@JsonField("bandwidth_bps")

	private final long bandwidthBps;


	/**
	 * A boxed Integer: null means there is no ping value, which is different from a ping of 0.
	 */
	@JsonField("ping_ms")

	private final Integer pingMs;


	@JsonField("signal")

	private final int signal;

	public ServerDto() {
		this(0, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, false, (String) null, (String) null, (String) null, 0L, (Integer) null, 0, 16383, (DefaultConstructorMarker) null);
	}

	public final long getBandwidthBps() {
		return this.bandwidthBps;
	}

	public final String getCountry() {
		return this.country;
	}

	public final String getEngine() {
		return this.engine;
	}

	public final String getFlagUrl() {
		return this.flagUrl;
	}

	public final int getId() {
		return this.id;
	}

	public final boolean getLocked() {
		return this.locked;
	}

	public final String getName() {
		return this.name;
	}

	public final String getOneConnectRef() {
		return this.oneConnectRef;
	}

	public final String getPassword() {
		return this.password;
	}

	public final Integer getPingMs() {
		return this.pingMs;
	}

	public final String getProfile() {
		return this.profile;
	}

	public final int getSignal() {
		return this.signal;
	}

	public final String getTier() {
		return this.tier;
	}

	public final String getUsername() {
		return this.username;
	}

	/**
	 * id, locked, bandwidthBps and signal are primitives, and pingMs is the only reference left
	 * unchecked.
	 */
	public ServerDto(int id, String name, String country, String flagUrl, String tier, String engine, String oneConnectRef, boolean locked, String profile, String username, String password, long bandwidthBps, Integer pingMs, int signal) {
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(country, "country");
		Intrinsics.checkNotNullParameter(flagUrl, "flagUrl");
		Intrinsics.checkNotNullParameter(tier, "tier");
		Intrinsics.checkNotNullParameter(engine, "engine");
		Intrinsics.checkNotNullParameter(oneConnectRef, "oneConnectRef");
		Intrinsics.checkNotNullParameter(profile, "profile");
		Intrinsics.checkNotNullParameter(username, "username");
		Intrinsics.checkNotNullParameter(password, "password");
		this.id = id;
		this.name = name;
		this.country = country;
		this.flagUrl = flagUrl;
		this.tier = tier;
		this.engine = engine;
		this.oneConnectRef = oneConnectRef;
		this.locked = locked;
		this.profile = profile;
		this.username = username;
		this.password = password;
		this.bandwidthBps = bandwidthBps;
		this.pingMs = pingMs;
		this.signal = signal;
	}

	/**
	 * Bit order follows the arguments: 1 id, 2 name, 4 country, 8 flagUrl, 16 tier, 32 engine, 64
	 * oneConnectRef, 128 locked, 256 profile, 512 username, 1024 password, 2048 bandwidthBps, 4096
	 * pingMs, 8192 signal. Some tests use == 0 with swapped branches, which has the same effect.
	 * For example, mask 12288 (4096 + 8192) keeps every value passed in except pingMs, which
	 * becomes null, and signal, which becomes 3.
	 */
	public ServerDto(int id, String name, String country, String flagUrl, String tier, String engine, String oneConnectRef, boolean locked, String profile, String username, String password, long bandwidthBps, Integer pingMs, int signal, int mask, DefaultConstructorMarker marker) {
		this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? "un" : country, (mask & 8) != 0 ? "" : flagUrl, (mask & 16) != 0 ? "free" : tier, (mask & 32) != 0 ? "openvpn" : engine, (mask & 64) != 0 ? "" : oneConnectRef, (mask & 128) == 0 ? locked : false, (mask & 256) != 0 ? "" : profile, (mask & 512) != 0 ? "" : username, (mask & 1024) == 0 ? password : "", (mask & 2048) == 0 ? bandwidthBps : 0, (mask & 4096) != 0 ? null : pingMs, (mask & 8192) != 0 ? 3 : signal);
	}

}
