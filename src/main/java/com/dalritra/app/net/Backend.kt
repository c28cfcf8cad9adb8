/*
 * Client of the app's backend. Each call posts its wire object as JSON to BACKEND_URL + "/v1/" +
 * the call's name with the app key, and unwraps the Envelope reply: a non-ok envelope or a reply
 * without data throws. JSON names come from @JsonField. The system property
 * "dalritra.backend.url" or the environment variable DALRITRA_BACKEND_URL replaces BACKEND_URL
 * (see README).
 */
package com.dalritra.app.net

import com.android.billingclient.api.Purchase
import com.dalritra.app.BuildConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.JsonField
import unnamed.PrefsHolder
import unnamed.PurchaseCallback
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

object Backend {
    private val gson: Gson = GsonBuilder()
        .setFieldNamingStrategy { f -> f.getAnnotation(JsonField::class.java)?.value ?: f.name }
        .create()

    private fun baseUrl(): String = System.getProperty("dalritra.backend.url")
        ?: System.getenv("DALRITRA_BACKEND_URL") ?: BuildConfig.BACKEND_URL

    /** Runs the calls of block off the main thread; any failure gives null, never a throw. */
    suspend fun <T> quietly(block: (Backend) -> T?): T? = withContext(Dispatchers.IO) {
        try {
            block(this@Backend)
        } catch (e: Exception) {
            null
        }
    }

    fun servers(query: ServerQuery): ServerList = call("servers", query, ServerList::class.java)

    fun profile(query: ServerQuery): ServerDto = call("profile", query, ServerDto::class.java)

    fun config(): AppInfo = call("config", null, AppInfo::class.java)

    fun events(batch: EventBatch): Boolean = call("events", batch, Boolean::class.javaObjectType)

    /** Reports the purchase and hands the backend's verdict to callback. */
    fun confirmPurchase(purchase: Purchase, handler: String?, callback: PurchaseCallback) {
        val report = PurchaseReport(
            purchase.purchaseToken.orEmpty(), handler.orEmpty(), purchase.c.optString("orderId").ifEmpty { null },
            callback.priceLabel, callback.priceMicros, callback.currency, PrefsHolder.clientId(),
        )
        callback.onVerdict(call("purchase", report, PurchaseVerdict::class.java))
    }

    private fun <T> call(name: String, body: Any?, type: Class<T>): T {
        val conn = URL(baseUrl().trimEnd('/') + "/v1/" + name).openConnection() as HttpURLConnection
        try {
            conn.connectTimeout = 10_000
            conn.readTimeout = 15_000
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            conn.setRequestProperty("X-App-Key", BuildConfig.APP_KEY)
            conn.outputStream.use { it.write(gson.toJson(body ?: emptyMap<String, Any>()).toByteArray()) }
            val stream = if (conn.responseCode < 400) conn.inputStream else conn.errorStream
            val text = stream?.bufferedReader()?.use { it.readText() }.orEmpty()
            val envelope: Envelope<T>? = gson.fromJson(text, TypeToken.getParameterized(Envelope::class.java, type).type)
            if (envelope == null || !envelope.ok) throw IOException("backend $name: " + envelope?.error?.code)
            return envelope.data ?: throw IOException("backend $name: no data")
        } finally {
            conn.disconnect()
        }
    }
}
