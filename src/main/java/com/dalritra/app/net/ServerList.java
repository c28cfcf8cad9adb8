/*
 * Holds the reply to a server listing: a tier string, an unlocked flag, the ServerDto entries, and
 * a list of integers read from smart. Both lists are non-null after construction, because the
 * defaults use EmptyList.INSTANCE instead of null.
 */
package com.dalritra.app.net;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JsonField;

public final class ServerList {


	@JsonField("tier")

	private final String tier;


	@JsonField("unlocked")

	private final boolean unlocked;


	@JsonField("servers")

	private final List<ServerDto> servers;


	@JsonField("smart")

	private final List<Integer> smart;

	public ServerList() {
		this((String) null, false, (List<ServerDto>) null, (List<Integer>) null, 15, (DefaultConstructorMarker) null);
	}

	public final List<ServerDto> getServers() {
		return this.servers;
	}

	public final List<Integer> getSmart() {
		return this.smart;
	}

	public final String getTier() {
		return this.tier;
	}

	public final boolean getUnlocked() {
		return this.unlocked;
	}

	/**
	 * tier, servers and smart are checked. The lists are stored by reference, so a caller's later
	 * change to a mutable list shows through getServers or getSmart.
	 */
	public ServerList( String tier,  boolean unlocked,  List<ServerDto> servers,  List<Integer> smart) {
		Intrinsics.checkNotNullParameter(tier, "tier");
		Intrinsics.checkNotNullParameter(servers, "servers");
		Intrinsics.checkNotNullParameter(smart, "smart");
		this.tier = tier;
		this.unlocked = unlocked;
		this.servers = servers;
		this.smart = smart;
	}

	/**
	 * Takes raw List parameters. Bits 1, 2, 4 and 8 give "free", false, EmptyList.INSTANCE and
	 * EmptyList.INSTANCE, and mask 15 from the no-arg constructor applies all four.
	 */
	public ServerList(String tier, boolean unlocked, List servers, List smart, int mask, DefaultConstructorMarker marker) {
		this((mask & 1) != 0 ? "free" : tier, (mask & 2) != 0 ? false : unlocked, (mask & 4) != 0 ? EmptyList.INSTANCE : servers, (mask & 8) != 0 ? EmptyList.INSTANCE : smart);
	}

}
