/*
 * Hosts the Flutter UI and links it to the VPN, server catalog, billing and ads code.
 * configureFlutterEngine installs method channels, a banner platform view and two event channels,
 * each backed by a helper object that is given this activity. Connection state arrives from
 * OpenVPN's local "connectionState" broadcasts. Those broadcasts update the traffic fields and
 * session stats, then call pollStatus. pollStatus merges several status sources into one phase and
 * pushes it, with the traffic figures, to statusSink. Connect attempts yield a ConnectResult,
 * which handleConnectResult turns into a toast or the system VPN permission prompt; the prompt's
 * answer comes back through onActivityResult.
 */
package com.dalritra.app.flutter

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import unnamed.ProductDetails

import com.dalritra.app.catalog.Catalog
import com.dalritra.app.catalog.Server

import com.facebook.appevents.AppEventsLogger

import de.blinkt.openvpn.core.OpenVPNService

import io.flutter.embedding.android.FlutterActivity
import unnamed.FlutterEngine
import unnamed.EventChannel
import io.flutter.plugin.common.MethodChannel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import unnamed.ActivityTask
import unnamed.ActivityWatcher
import unnamed.AppState
import unnamed.BannerFactory
import unnamed.BillingManager
import unnamed.ChannelHandler
import unnamed.ConfigStore
import unnamed.ConnectResult
import unnamed.ExecutorHolder
import unnamed.PollTask
import unnamed.PrefsHolder
import unnamed.PremiumCallback
import unnamed.ReflectionInvoker
import unnamed.RefreshCoroutine
import unnamed.SessionStats
import unnamed.StateCallback
import unnamed.VpnRuntime
import unnamed.VpnStarter
import unnamed.VpnStateListener

/**
 * Flutter host activity.
 *
 * It registers the host channels used by the Flutter UI:
 *
 * Method channels:
 *   - dalritra/data
 *   - dalritra/vpn
 *   - dalritra/servers
 *   - dalritra/billing
 *   - dalritra/ads
 *
 * Event channels:
 *   - dalritra/vpn_state  : VPN status (VpnStateListener)
 *   - dalritra/premium    : premium state (PremiumCallback)
 *
 * It also registers the "dalritra/banner" platform view and pushes
 * connection status and traffic figures to the vpn_state sink.
 */
class BlazeFlutterActivity : FlutterActivity() {

    /**
     * Main-thread scope with a SupervisorJob, so one failing child does not cancel the others. It
     * is cancelled at the end of onDestroy, which also ends the coroutine launched in onCreate.
     */
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Runs pollRunnable and the refreshPending reset. onDestroy clears every pending message on it
     * with removeCallbacksAndMessages(null), so nothing posted here runs after teardown.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Created in onCreate. Its client connection is ended and the field nulled in onDestroy, and
     * onResume only refreshes it while it is non-null.
     */
    @JvmField
    var billingManager: BillingManager? = null

    // Prefs listener (registered in onCreate, removed in onDestroy).
    val prefWatcher = ActivityWatcher(this, 0)

    // Event sinks, set from the EventChannel onListen callbacks.
    var statusSink: EventChannel.EventSink? = null
    /**
     * Both sinks are nulled in onDestroy. pollStatus returns before pushing while statusSink is
     * null, so no update is sent until a Dart listener exists.
     */
    var premiumSink: EventChannel.EventSink? = null

    @JvmField
    var items: List<Any?> = emptyList()

    // Time of the current connect attempt, of the last stall toast for it,
    // and of the last poll that saw the tunnel connected.
    @JvmField
    var startedAt: Long = 0L
    /**
     * A startedAt of 0 means no attempt is tracked, and retryStart then does nothing. lastToastAt
     * equal to startedAt marks the current attempt as already reported.
     */
    @JvmField
    var lastToastAt: Long = 0L
    /**
     * Because sinceConnect counts from the later of startedAt and connectedAt, each poll that sees
     * Connected restarts the 60 s stall window.
     */
    var connectedAt: Long = 0L

    // Latest traffic figures from the OpenVPN state broadcast.
    var downText = ""
    var upText = ""
    /**
     * Byte totals keep their previous value when a broadcast lacks the extra, but rates default to
     * 0. A broadcast without rate extras therefore reads as idle.
     */
    var downBytes: Long = 0L
    var upBytes: Long = 0L
    var downRate: Long = 0L
    var upRate: Long = 0L

    /**
     * Set by startRefresh and cleared 900 ms later by a runnable posted on handler. Volatile makes
     * the cleared value visible to any thread that calls startRefresh.
     */
    @Volatile
    var refreshPending = false

    /**
     * Registered with LocalBroadcastManager in onCreate, so onReceive runs on the main thread, the
     * same thread as pollStatus. It copies the traffic extras into fields, folds them into
     * SessionStats, then polls, so every broadcast also refreshes the phase.
     */
    val speedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Since && binds tighter than ||, the check reads: the intent is null, or both byteIn
            // and inBytes are missing.
            if (intent == null || !intent.hasExtra("byteIn") && !intent.hasExtra("inBytes")) {
                return
            }
            // Missing text extras become empty strings before arrow stripping, so the text fields
            // never hold null.
            downText = stripArrows(intent.getStringExtra("byteIn") ?: "")
            upText = stripArrows(intent.getStringExtra("byteOut") ?: "")
            downBytes = intent.getLongExtra("inBytes", downBytes)
            upBytes = intent.getLongExtra("outBytes", upBytes)
            downRate = intent.getLongExtra("inRate", 0L)
            upRate = intent.getLongExtra("outRate", 0L)
            // Local copies are taken before the lock, so the SessionStats update works from one
            // fixed set of values.
            val inBytes = downBytes
            val outBytes = upBytes
            val inRate = downRate
            val outRate = upRate
            // SessionStats is touched only under its own lock, here and in pollStatus. Samples and
            // peaks change only while a session is active.
            synchronized(SessionStats.INSTANCE) {
                if (SessionStats.sessionActive) {
                    SessionStats.endMillis = System.currentTimeMillis()
                    if (inBytes > SessionStats.downBytes) {
                        SessionStats.downBytes = inBytes
                    }
                    if (outBytes > SessionStats.upBytes) {
                        SessionStats.upBytes = outBytes
                    }
                    // Keep at most 64 rate samples: when full, drop every
                    // other one and halve the sampling frequency.
                    if (++SessionStats.sampleCount % SessionStats.nextSampleId == 0) {
                        // The combined in-plus-out rate is clamped at 0, so a negative rate never
                        // enters the samples.
                        SessionStats.samples.add(maxOf(0L, inRate + outRate))
                        // Worked example: with an interval of 1, the 64th sample triggers
                        // thinning. Keeping indices 0, 2, …, 62 leaves 32 samples and the interval
                        // becomes 2, so 64 more broadcasts are needed to reach 64 again.
                        if (SessionStats.samples.size >= 64) {
                            val list = ArrayList<Long>(64)
                            var i = 0
                            while (i < SessionStats.samples.size) {
                                list.add(SessionStats.samples[i])
                                i += 2
                            }
                            SessionStats.samples = list
                            SessionStats.nextSampleId *= 2
                        }
                    }
                }
            }
            pollStatus()
        }
    }

    /**
     * Posted once on handler at the end of onCreate. onDestroy removes it along with every other
     * pending handler message.
     */
    val pollRunnable = PollTask(1, this)

    /**
     * The channel and view names must match those used on the Dart side. Every handler is bound to
     * the engine's binary messenger, and each ChannelHandler gets this activity plus its own
     * integer.
     */
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)

        val messenger = flutterEngine.dartExecutor.binaryMessenger
        ExecutorHolder.executor

        // ======================
        // Method channels
        // ======================
        MethodChannel(messenger, "dalritra/data")
            .setMethodCallHandler(ChannelHandler(this, 0))

        // The Flutter side embeds the banner by this view type id, and BannerFactory builds the
        // native view.
        flutterEngine.platformViewsController.registry
            .registerViewFactory("dalritra/banner", BannerFactory(this))

        // ======================
        // vpn_state EventChannel
        // ======================
        EventChannel(messenger, "dalritra/vpn_state").setStreamHandler(VpnStateListener(this))

        // ======================
        // premium EventChannel
        // ======================
        EventChannel(messenger, "dalritra/premium").setStreamHandler(PremiumCallback(5, this))

        // ======================
        // vpn MethodChannel
        // ======================
        MethodChannel(messenger, "dalritra/vpn")
            .setMethodCallHandler(ChannelHandler(this, 2))

        MethodChannel(messenger, "dalritra/servers")
            .setMethodCallHandler(ChannelHandler(this, 3))

        // ======================
        // billing MethodChannel
        // ======================
        MethodChannel(messenger, "dalritra/billing")
            .setMethodCallHandler(ChannelHandler(this, 4))

        // ======================
        // ads MethodChannel
        // ======================
        MethodChannel(messenger, "dalritra/ads")
            .setMethodCallHandler(ChannelHandler(this, 5))

        // These two AppState fields are set only here and are cleared in onDestroy, so AppState
        // keeps no reference to a destroyed activity.
        AppState.stateListener = StateCallback(0, this)
        AppState.changeListener = ActivityWatcher(this, 1)
        unnamed.BillingState.prefListener = unnamed.BillingClientListener(this)
    }

    // ==================================
    // VPN result handling
    // ==================================

    /**
     * Handle the result of the system VPN permission prompt: on approval
     * the selected server is connected, otherwise the user is told.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 7411 is the request code that handleConnectResult uses for the VPN permission prompt.
        // Any other code is passed to FlutterActivity.
        when (requestCode) {
            7411 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Permission has now been granted, so any permission intent still held in
                    // VpnStarter is dropped.
                    VpnStarter.permissionIntent = null
                    // A selection that does not resolve to a Server is reported as NO_SERVER,
                    // through the same path as any other connect result.
                    val activeServer = Catalog.resolve(Catalog.selected())
                    if (activeServer == null) {
                        handleConnectResult(ConnectResult.NO_SERVER)
                        return
                    }
                    // The server is filled from memory and made active before the runtime is
                    // readied. usesOneConnect then picks which start call is made.
                    Catalog.fillFromMemory(activeServer)
                    Catalog.active = activeServer
                    VpnRuntime.ensureReady()
                    // Any exception from either start call becomes FAILED, so the user sees the
                    // cannot-start toast instead of a crash.
                    val result: ConnectResult = try {
                        if (activeServer.usesOneConnect) {
                            VpnStarter.startOneConnect(this, activeServer)
                        } else {
                            VpnStarter.startOpenVpn(this, activeServer)
                        }
                    } catch (e: Throwable) {
                        ConnectResult.FAILED
                    }
                    handleConnectResult(result)
                } else {
                    // User declined the system VPN permission, report it.
                    showToast(
                        getString(com.dalritra.app.R.string.blaze_toast_vpn_perm_denied)
                    )
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Turns a [ConnectResult] from [VpnStarter] into user feedback or the
     * system VPN permission prompt.
     */
    fun handleConnectResult(result: ConnectResult) {
        // SENT shows no feedback here; any later status change reaches Flutter through pollStatus.
        when (result) {
            ConnectResult.SENT -> {
            }
            ConnectResult.NEEDS_PERMISSION -> {
                // Needs VPN permission, launch the system prompt for result.
                val prepare = VpnStarter.permissionIntent
                // The intent is cleared before launch so it is used only once, and
                // permissionRequestedAt records when the prompt was opened. The answer arrives in
                // onActivityResult under 7411.
                if (prepare != null) {
                    VpnStarter.permissionIntent = null
                    VpnStarter.permissionRequestedAt = System.currentTimeMillis()
                    try {
                        startActivityForResult(prepare, 7411)
                    } catch (e: Throwable) {
                        showToast(
                            getString(com.dalritra.app.R.string.blaze_toast_vpn_perm_cant_req)
                        )
                    }
                } else {
                    // No intent available, tell the user instead
                    showToast(
                        getString(com.dalritra.app.R.string.blaze_toast_vpn_perm_required)
                    )
                }
            }
            ConnectResult.NO_SERVER -> showToast(
                getString(com.dalritra.app.R.string.blaze_toast_pick_server)
            )
            ConnectResult.BAD_CONFIG -> showToast(
                getString(com.dalritra.app.R.string.blaze_toast_bad_config)
            )
            ConnectResult.FAILED -> showToast(
                getString(com.dalritra.app.R.string.blaze_toast_cant_start)
            )
        }
    }

    // ==================================
    // Catalog background refresh
    // ==================================

    /**
     * Refreshes the remote config in the background; further calls are
     * ignored until 900 ms have passed.
     */
    fun startRefresh() {
        // Also skipped once the activity is finishing or destroyed. Example: a call at 0 ms
        // refreshes, a call at 500 ms is dropped, and a call at 950 ms refreshes again, provided
        // the reset runnable ran on time.
        if (refreshPending || isFinishing || isDestroyed) return
        refreshPending = true
        ConfigStore.refresh(applicationContext)

        handler.postDelayed({ refreshPending = false }, 900)
    }

    /**
     * Logs an app event, tagged with a content id when one is given.
     */
    fun logEvent(eventName: String, contentId: String?) {
        // A new logger is made on every call. Any exception from creating it or from logging is
        // swallowed, so callers never see analytics failures.
        try {
            val logger = AppEventsLogger.newLogger(this, null)
            // An empty content id is treated like null, and only the bare event name is logged.
            if (contentId != null && contentId.isNotEmpty()) {
                val bundle = Bundle()
                bundle.putString("fb_content_id", contentId)
                logger.logEvent(eventName, bundle)
            } else {
                logger.logEvent(eventName)
            }
        } catch (t: Throwable) { /* never surface analytics errors */
        }
    }

    /**
     * Gives up on a stalled connect attempt: tells the user once per
     * attempt and stops the VPN.
     */
    fun retryStart() {
        // Both guards together mean repeated polls of one stalled attempt produce a single toast
        // and a single stop call.
        if (startedAt == 0L) return
        if (lastToastAt == startedAt) return
        lastToastAt = startedAt
        showToast(getString(com.dalritra.app.R.string.blaze_toast_cant_start))
        // A failed stop is ignored. lastToastAt is already set, so this attempt is not stopped
        // again.
        try {
            VpnStarter.stop(this)
        } catch (t: Throwable) {
        }
    }

    // ==================================
    // Status polling
    // ==================================

    /**
     * Poll connection status and push updates to the statusSink.
     */
    fun pollStatus() {
        // A null status or an exception becomes an empty string, which toLabel maps to
        // Disconnected.
        val rawService = runCatching {
            OpenVPNService.getStatus()
        }.getOrNull() ?: ""

        // A second status string, read by name through ReflectionInvoker. A non-String result or
        // an exception also becomes empty.
        val rawActivity = runCatching {
            ReflectionInvoker.invoke("getStatus") as? String ?: ""
        }.getOrNull() ?: ""

        val liveService = runCatching {
            VpnRuntime.ensureReady()
            false
        }.getOrDefault(false)

        val liveActivity = runCatching {
            VpnRuntime.ensureReady()
            false
        }.getOrDefault(false)

        val state = toLabel(rawService)
        val activityLabel = toLabel(rawActivity)

        // Whether the active network runs over a VPN transport.
        val vpnTransport = runCatching {
            // Any error reading the network capabilities counts as no VPN transport.
            val cm = getSystemService(ConnectivityManager::class.java)
            val net = cm?.activeNetwork
            val caps = cm?.getNetworkCapabilities(net)
            caps?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
        }.getOrDefault(false)

        // Order matters. Connecting from either source beats Connected, so a Connected service
        // label with a Connecting second label still reads Connecting. A VPN transport alone is
        // enough for Connected, and AuthFailed is checked before NoNetwork.
        val detected = if (liveActivity) "Connected" else when {
            liveService || state == "Connecting" || activityLabel == "Connecting" -> "Connecting"
            state == "Connected" || activityLabel == "Connected" || vpnTransport -> "Connected"
            state == "AuthFailed" || activityLabel == "AuthFailed" -> "AuthFailed"
            state == "NoNetwork" || activityLabel == "NoNetwork" -> "NoNetwork"
            else -> "Disconnected"
        }

        // A fresh connect attempt reads as Connecting for 12 s. A stalled one
        // (no ":openvpn" process after 12 s, or not connected within 60 s)
        // is stopped and reported as Disconnected.
        if (detected == "Connected") connectedAt = System.currentTimeMillis()
        // When no attempt is tracked (startedAt is 0), sinceStart is the whole epoch time, so the
        // 12 s window never applies.
        val sinceStart = System.currentTimeMillis() - startedAt
        // Example: an attempt starts at t, a poll sees Connected at t+30 s, and the state then
        // sticks at Connecting. retryStart fires once now passes t+90 s.
        val sinceConnect = System.currentTimeMillis() - maxOf(startedAt, connectedAt)

        var phase = "Disconnected"
        // && binds tighter than ||. Example: an attempt started 5 s ago that still reads
        // Disconnected is shown as Connecting, and from 12 s on it shows Disconnected. Connecting
        // with the VPN transport up skips every stall check.
        if (detected == "Disconnected" && startedAt != 0L && sinceStart < 12000 ||
            detected == "Connecting" && vpnTransport
        ) {
            phase = "Connecting"
        } else {
            var stopped = false
            // This check runs only when the second source alone says Connecting and more than 12 s
            // have passed. If the process list cannot be read, the process counts as alive and
            // nothing is stopped.
            if (detected == "Connecting" && activityLabel == "Connecting" && state != "Connecting" && sinceStart > 12000) {
                val processAlive = runCatching {
                    val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    (am.runningAppProcesses ?: emptyList())
                        .any {
                            it.processName.endsWith(":openvpn")
                        }
                }
                    .getOrDefault(true)
                if (!processAlive) {
                    // After this stop, phase stays Disconnected for this poll.
                    retryStart()
                    stopped = true
                }
            }
            if (!stopped) {
                // Past the 60 s limit, phase stays Disconnected and retryStart runs. Otherwise the
                // detected label is used as it is.
                if (detected == "Connecting" && sinceConnect > 60000) retryStart()
                else phase = detected
            }
        }

        // The service string is preferred for rawStatus; the reflected one is used only when the
        // service string is empty.
        val rawStatus = rawService.ifEmpty { rawActivity }

        // A Connected phase opens a session if none is active and moves its end time forward. Any
        // other phase calls report while a session is active.
        synchronized(SessionStats.INSTANCE) {
            when (phase) {
                "Connected" -> {
                    if (!SessionStats.sessionActive) SessionStats.reset()
                    SessionStats.endMillis = System.currentTimeMillis()
                }
                else -> if (SessionStats.sessionActive) SessionStats.report(this)
            }
        }

        if (phase == "Connected") {
            // Ask for notification permission once, on the first connection.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The flag is saved before the request is made, so for this preference store the
                // prompt is attempted at most once, even if the dialog never shows.
                if (!PrefsHolder.store.getBoolean("notifications_asked", false)) {
                    PrefsHolder.store.edit().putBoolean("notifications_asked", true).apply()
                    if (!isFinishing && !isDestroyed) {
                        requestNotificationPermission()
                    }
                }
            }
        } else {
            // Traffic fields are cleared on every poll that is not Connected, so stale figures are
            // never sent. A later broadcast fills them again.
            downText = ""
            upText = ""
            downBytes = 0
            upBytes = 0
            downRate = 0
            upRate = 0
        }

        // With no listener, nothing is pushed, but the state above has still been updated.
        val sink = statusSink ?: return
        // These keys are what the Dart side reads from vpn_state. Byte counts and rates are sent
        // as Long values.
        sink.success(
            mapOf(
                "phase" to phase, "rawStatus" to rawStatus,
                "down" to downText, "up" to upText,
                "downBytes" to downBytes, "upBytes" to upBytes,
                "downRate" to downRate, "upRate" to upRate,
            )
        )
    }

    /**
     * Request the Android POST_NOTIFICATIONS runtime permission when it is
     * not granted yet; returns whether it was already granted.
     */
    fun requestNotificationPermission(): Boolean {
        // Below API 33 the permission counts as granted, so no request is made and true is
        // returned.
        val granted: Boolean =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
        if (!granted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            try {
                // 20047 is the request code passed to the system. The method returns the state
                // from before the user answers.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS), 20047,
                )
            } catch (t: Throwable) { /* dialog can't show in this context */
            }
        }
        return granted
    }

    fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        Catalog.smartLabel = getString(com.dalritra.app.R.string.smart_connect)

        // Register for preference changes.
        PrefsHolder.watchers.add(prefWatcher)

        // Start the billing manager and connect it unless it is closed or
        // already ready.
        AppState.refresh()
        AppState.billing.config = BillingManager.sharedConfig
        val billing = BillingManager(this, this)
        val client = billing.billingClient
        // The nested if reads: start a connection only when the client is neither closed nor
        // ready.
        if (if (client.closed) false else !client.isReady()) {
            client.startConnection(billing)
        }
        billingManager = billing

        // Runs on the main dispatcher inside scope, so cancelling scope in onDestroy cancels it
        // too.
        scope.launch(block = RefreshCoroutine(2, null, 1))

        // Posting to the decor view delays the task to a later main-thread turn, after onCreate
        // has returned.
        window.decorView.post(ActivityTask(this, 2))

        // OpenVPN state broadcasts carry the traffic figures.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(speedReceiver, IntentFilter("connectionState"))
        // Initial status read.
        handler.post(pollRunnable)
    }

    override fun onDestroy() {
        // Cut the status poller first, then stop broadcasts; removing an
        // unregistered receiver throws, so that call is guarded.
        handler.removeCallbacksAndMessages(null)
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(speedReceiver)
        } catch (t: Throwable) { /* broadcast never registered */
        }

        // Together with the nulled sinks and AppState listeners, this removes every outside
        // reference to this activity that onCreate and configureFlutterEngine set up.
        PrefsHolder.watchers.remove(prefWatcher)
        statusSink = null
        premiumSink = null
        AppState.stateListener = null
        AppState.changeListener = null
        unnamed.BillingState.prefListener = null

        // Errors from ending the billing connection are ignored, and the field is nulled either
        // way.
        val mgr = billingManager
        if (mgr != null) {
            try {
                mgr.billingClient.endConnection()
            } catch (t: Throwable) {
            }
        }
        billingManager = null

        try {
            ExecutorHolder.executor
        } catch (t: Throwable) {
        }
        // The scope is cancelled before super.onDestroy, so coroutines started in onCreate end
        // before FlutterActivity tears down.
        scope.cancel()

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        AppState.refresh()
        // Billing is refreshed at most once every 15 minutes.
        try {
            val now = System.currentTimeMillis()
            // lastRefresh is in the companion, so the 900000 ms (15 min) window is shared by all
            // instances and survives activity recreation within the process. Because it starts at
            // 0, the first resume always refreshes.
            if (now - lastRefresh >= 900000) {
                lastRefresh = now
                billingManager?.queryPurchases()
            }
        } catch (t: Throwable) { /* ignore */
        }
    }

    companion object {
        /** Read (and unused) by DispatchRunnable case 10. */
        const val EMPTY_INT = 0

        // Last time billing was refreshed from onResume.
        @JvmField
        @Volatile
        var lastRefresh: Long = 0L

        /** Adds the rewarded minutes (at least one) to the pass expiry. */
        fun extendPass() {
            // Example: rewarded minutes of 0 gives 60000 ms, so an expired pass becomes now plus 1
            // min. With 5 minutes and a stored expiry of now+10 min, the result is now+15 min.
            val minutes = ConfigStore.config().rewarded.minutes
            val extra = (if (minutes < 1) 1 else minutes) * 60000L
            val until = maxOf(
                PrefsHolder.store.getLong("pass_until", 0L),
                System.currentTimeMillis()
            ) + extra
            PrefsHolder.store.edit().putLong("pass_until", until).apply()
        }

        /** Convert the raw `status` string from OpenVPN into a phase label. */
        fun toLabel(s: String): String = when (s) {
            "" -> "Disconnected";
            "CONNECTED" -> "Connected";
            "DISCONNECTED", "NOPROCESS" -> "Disconnected";
            "AUTH_FAILED" -> "AuthFailed";
            "NONETWORK" -> "NoNetwork"
            else -> "Connecting"
        }

        /**
         * Example: " ↓ 1.2 MB " becomes "1.2 MB": the string is trimmed first, then leading arrows
         * and spaces are removed. Characters at the end are left as they are.
         */
        fun stripArrows(s: String): String =
            s.trim().trimStart { c -> c == '↓' || c == '↑' || c == ' ' }

        /**
         * Only the first subscription offer is read. Without one, every price field stays empty or
         * zero and period stays an empty string.
         */
        @JvmStatic
        fun productToMap(product: ProductDetails): Map<String, Any?> {
            val offer = product.subscriptionOfferDetails?.firstOrNull()
            var formatted = ""
            var period: String? = ""
            var currency = ""
            var micros = 0L
            var trialDays = 0
            if (offer != null) {
                // Phases are read in order. The last paid phase sets the price fields, and the
                // last free phase sets trialDays, since trialDays is reset to 0 before each parse.
                for (phase in offer.pricingPhases.pricingPhaseList) {
                    val billingPeriod: String? = phase.billingPeriod
                    if (phase.priceAmountMicros != 0L) {
                        formatted = phase.formattedPrice
                        currency = phase.priceCurrencyCode
                        period = billingPeriod
                        micros = phase.priceAmountMicros
                    } else {
                        // Free phase: turn its ISO-8601 period ("P7D", "P1M", ...) into days.
                        trialDays = 0
                        if (billingPeriod != null && !billingPeriod.isBlank() &&
                            billingPeriod.startsWith("P", ignoreCase = false)
                        ) {
                            // Example: "P7D" gives core "7D" and value 7, so 7 days; "P1M" gives
                            // 30 and "P2W" gives 14. A compound period such as "P1W2D" fails to
                            // parse "1W2", and a bare "P" parses an empty string; both give 0.
                            val core = billingPeriod.drop(1)
                            val valueLen = core.length - 1
                            val endIndex =
                                if (valueLen < 0) 0 else valueLen
                            val value = core.take(endIndex).toIntOrNull()
                            if (value != null) {
                                val n = value
                                trialDays = when (billingPeriod.last()) {
                                    'D' -> n;
                                    'M' -> n * 30;
                                    'W' -> n * 7;
                                    'Y' -> n * 365
                                    else -> 0
                                }
                            }
                        }
                    }
                }
            }

            // These keys are what Flutter reads. micros is the paid phase's amount in millionths
            // of the currency unit, and it is 0 when there is no paid phase.
            return mapOf(
                "id" to product.productId, "title" to product.title,
                "price" to formatted, "period" to period,
                "trialDays" to trialDays, "micros" to micros,
                "currency" to currency,
            )
        }

        /**
         * isPaid comes from premium and isAuto from isSmart(). countryCode is sent only for a
         * two-character code other than "un"; any other value is sent as an empty string.
         */
        @JvmStatic
        fun serverToMap(server: Server): Map<String, Any?> = mapOf(
            "id" to server.id,
            "name" to server.name,
            "flagUrl" to server.flagUrl,
            "isPaid" to server.premium,
            "isAuto" to server.isSmart(),
            "signal" to server.signal,
            "countryCode" to (server.country.takeIf { c ->
                c.length == 2 && c != "un"
            } ?: ""),
        )
    }
}
