/*
 * Runs Kotlin helpers under Robolectric, one area per test: parsing a model config and pruning
 * cached model files, a store whose updates are saved and reach a waiting collector, a
 * channel-backed flow producer, a completer that settles a future, and putting workers in the
 * foreground or running them through a constraint wrapper. The store test starts its collectors on
 * Dispatchers.Default and spins on the store's collector count before each change, so every change
 * lands only after a collector is listening.
 */
package unnamed

import androidx.work.impl.workers.ConstraintTrackingWorker
import com.google.common.util.concurrent.Futures
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KotlinPiecesTest {
    /**
     * Wraps the given thresholds array in an otherwise fixed config for use case "ocr", version 3,
     * so each call varies only the thresholds; the result is nullable and callers unwrap it.
     */
    private fun config(thresholds: String) = SharedUtils.parseModelConfig(
        JSONObject("""{"use_case":"ocr","asset_uri":"a","version_id":3,"thresholds":$thresholds}"""))

    @Test
    fun modelConfigIsParsedAndCachedModelsPruned() {
        val config = config("""["0.2","0.8"]""")!!
        assertArrayEquals(floatArrayOf(0.2f, 0.8f), config.thresholds, 0f)
        // A config with only a use case, lacking the asset and version fields, parses to null.
        assertNull(SharedUtils.parseModelConfig(JSONObject("""{"use_case":"ocr"}""")))
        // An unparsable threshold drops the thresholds, and the crash shield then skips the parser.
        assertNull(config("""["0.2","high"]""")!!.thresholds)
        // A one-element list is dropped too, even though "0.5" is a valid number.
        assertNull(config("""["0.5"]""")!!.thresholds)

        ModelStorage.context = RuntimeEnvironment.getApplication()
        val dir = ModelStorage.directory()!!
        // With the config at ocr version 3, these files cover an older version of the same use
        // case, a name sharing the "ocr_3" prefix, and a different use case.
        for (name in listOf("ocr_2", "ocr_3", "ocr_30", "asr_1")) File(dir, name).createNewFile()
        var ready = false
        // The runnable has run by the time the call returns, so readiness is reported
        // synchronously here.
        SharedUtils.ensureModelCached(config, arrayListOf(Runnable { ready = true }))
        assertTrue(ready)
        // ocr_2 is gone, while ocr_30 survives despite its prefix and asr_1, of another use case,
        // is kept.
        assertFalse(File(dir, "ocr_2").exists())
        assertTrue(File(dir, "ocr_30").exists() && File(dir, "asr_1").exists())
    }

    @Test
    fun storeUpdatesGoThroughTheActorAndReachFollowers() = runBlocking {
        var saved: Any? = null
        val store = Registry(CoroutineScope(Dispatchers.Default), { 1 }, { saved = it })
        assertEquals(1, flow { emitStoreData(store) }.first())
        // The follower takes two values, the current 1 and the updated 2, from its own collection.
        val follower = async(Dispatchers.Default) { flow { emitStoreData(store) }.take(2).toList() }
        // Yields until the follower is counted, so the update below happens after it subscribed
        // and it sees both values.
        while (store.collectors.get() == 0) yield()
        // The transform turns 1 into 2; the call returns the new value, and the writer receives it
        // just as the follower does.
        assertEquals(2, sendWhenReady(store) { (it as Int) + 1 })
        assertEquals(listOf(1, 2), follower.await())
        assertEquals(2, saved)
        // A read that fails after collection started reaches the collector as its own error.
        val failing = async(Dispatchers.Default) { runCatching { flow { emitStoreData(store) }.toList() } }
        while (store.collectors.get() == 0) yield()
        // Writing ReadFailedState straight into the holder ends the running collection with that
        // IOException.
        store.stateHolder.state.value = ReadFailedState(IOException("disk"))
        assertTrue(failing.await().exceptionOrNull() is IOException)
    }

    @Test
    fun channelFlowProducerFeedsItsCollector() = runBlocking {
        // The anonymous holder sends 1, 2 and 3 into whatever producer scope it is given.
        val holder = object : FlowHolder(EmptyCoroutineContext, -3, BufferOverflow.SUSPEND) {
            override suspend fun collectTo(scope: ProducerScope<Any?>) = (1..3).forEach { scope.send(it) }
        }
        // The outer flow emits exactly the producer's three values, in sending order, once
        // collectIntoScope has run inside its coroutine scope.
        assertEquals(listOf(1, 2, 3), flow { coroutineScope { collectIntoScope(this@flow, holder) } }.toList())
    }

    @Test
    fun completerSettlesItsFuture() = runBlocking {
        // Each completer gets its own future in mutableState, read before completing because
        // cancellation clears it.
        fun completer() = ResultCompleter().also { it.mutableState = CompleterFuture(it) }
        val done = completer()
        val future = done.mutableState!!
        done.completeWith(this) { 7 }
        assertEquals(7, future.get())

        val cancelled = completer()
        val cancelledFuture = cancelled.mutableState!!
        // A CancellationException cancels the future, marks the attempt and clears mutableState.
        cancelled.completeWith(this) { throw CancellationException("stop") }
        assertTrue(cancelledFuture.isCancelled && cancelled.attemptedSetting)
        assertNull(cancelled.mutableState)

        val failed = completer()
        val failedFuture = failed.mutableState!!
        // Any other exception fails the future; get() throws with the IOException as its cause.
        failed.completeWith(this) { throw IOException("io") }
        assertTrue(runCatching { failedFuture.get() }.exceptionOrNull()?.cause is IOException)
    }

    @Test
    fun workersRunInTheForegroundAndUnderTheirConstraints() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val manager = ForegroundManager()
        // The manager is handed down through the queue into the executor; its foregrounds map is
        // where the assertion finds the worker's info, under the worker's id.
        val executor = TaskExecutor(TaskQueue(manager))
        val worker = object : ListenableWorker() {
            override fun startWork() = Futures.immediateFuture<Any?>("done")
            override val foregroundInfoAsync get() = Futures.immediateFuture<Any?>("info")
        }
        BackgroundJob.setForeground(worker, WorkSpec("Shown"), executor, context)
        assertEquals("info", manager.foregrounds[worker.id])

        val silent = object : ListenableWorker() {
            override fun startWork() = Futures.immediateFuture<Any?>(null)
            override val foregroundInfoAsync get() = Futures.immediateFuture<Any?>(null)
        }
        try {
            // Null foreground info is refused with an IllegalStateException whose message names
            // the spec in parentheses.
            BackgroundJob.setForeground(silent, WorkSpec("Silent"), executor, context)
            fail()
        } catch (e: IllegalStateException) {
            assertTrue(e.message!!.contains("(Silent)"))
        }

        // With an empty runner list, running the wrapper yields the delegate worker's own "done"
        // result.
        val tracking = ConstraintTrackingWorker(worker, TaskRunner(emptyList()), WorkSpec("Plain"))
        assertEquals("done", ConstraintTrackingWorker.runDelegate(tracking))
    }
}
