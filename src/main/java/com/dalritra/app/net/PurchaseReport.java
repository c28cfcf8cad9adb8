/*
 * Gathers the token, product, order reference and price details of one purchase, together with the
 * install id, into a single JSON object. It has only one constructor and no defaults, so the
 * caller must supply every value, even if only as null.
 */
package com.dalritra.app.net;

import unnamed.JsonField;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseReport {


	@JsonField("purchase_token")

	private final String purchaseToken;


	@JsonField("product")

	private final String product;


	@JsonField("order_ref")

	private final String orderRef;


	@JsonField("price_label")

	private final String priceLabel;


	/**
	 * A boxed Long, so the price can be absent (null) instead of being forced to zero.
	 */
	@JsonField("price_micros")

	private final Long priceMicros;


	@JsonField("currency")

	private final String currency;


	@JsonField("install_id")

	private final String installId;

	/**
	 * Only purchaseToken, product and installId are checked. orderRef, priceLabel, priceMicros and
	 * currency may be null and are stored as passed.
	 */
	public PurchaseReport( String purchaseToken,  String product,  String orderRef,  String priceLabel,  Long priceMicros,  String currency,  String installId) {
		Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
		Intrinsics.checkNotNullParameter(product, "product");
		Intrinsics.checkNotNullParameter(installId, "installId");
		this.purchaseToken = purchaseToken;
		this.product = product;
		this.orderRef = orderRef;
		this.priceLabel = priceLabel;
		this.priceMicros = priceMicros;
		this.currency = currency;
		this.installId = installId;
	}

	public final String getCurrency() {
		return this.currency;
	}

	public final String getInstallId() {
		return this.installId;
	}

	public final String getOrderRef() {
		return this.orderRef;
	}

	public final String getPriceLabel() {
		return this.priceLabel;
	}

	public final Long getPriceMicros() {
		return this.priceMicros;
	}

	public final String getProduct() {
		return this.product;
	}

	public final String getPurchaseToken() {
		return this.purchaseToken;
	}

}
