/*
 * Query object naming the install, plus an optional tier, server id, purchase token and product.
 * Only installId is required.
 */
package com.dalritra.app.net;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JsonField;

public final class ServerQuery {


	@JsonField("tier")

	private final String tier;


	@JsonField("server_id")

	private final Integer serverId;


	@JsonField("install_id")

	private final String installId;


	@JsonField("purchase_token")

	private final String purchaseToken;


	@JsonField("product")

	private final String product;

	/**
	 * installId is the only checked argument. The other four may be null and stay null.
	 */
	public ServerQuery( String tier,  Integer serverId,  String installId,  String purchaseToken,  String product) {
		Intrinsics.checkNotNullParameter(installId, "installId");
		this.tier = tier;
		this.serverId = serverId;
		this.installId = installId;
		this.purchaseToken = purchaseToken;
		this.product = product;
	}

	public final String getInstallId() {
		return this.installId;
	}

	public final String getProduct() {
		return this.product;
	}

	public final String getPurchaseToken() {
		return this.purchaseToken;
	}

	public final Integer getServerId() {
		return this.serverId;
	}

	public final String getTier() {
		return this.tier;
	}

	/**
	 * Bits 1, 2, 8 and 16 null tier, serverId, purchaseToken and product. Bit 4 has no branch, so
	 * installId is always forwarded and must be non-null. For example, mask 25 (1 + 8 + 16) keeps
	 * only serverId and installId.
	 */
	public ServerQuery(String tier, Integer serverId, String installId, String purchaseToken, String product, int mask, DefaultConstructorMarker marker) {
		this((mask & 1) != 0 ? null : tier, (mask & 2) != 0 ? null : serverId, installId, (mask & 8) != 0 ? null : purchaseToken, (mask & 16) != 0 ? null : product);
	}

}
