/*
 * Checks the server catalog against the local test backend: the order of the server pool, what the
 * saved snapshot keeps of premium servers, and how ensureProfile retries. Before each test the
 * backend is reset and restarted, and the shared Catalog singleton forgets premium profiles, so a
 * profile unlocked in one test does not carry into the next. Suspend calls go through run, which
 * blocks until they finish. ids reduces a server list to its ids for comparison.
 */
package com.dalritra.app.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalritra.app.host.BackendServer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.PrefsHolder;

@RunWith(RobolectricTestRunner.class)
public class CatalogTest {
    @Before
    public void fresh() throws Exception {
        BackendServer.reset();
        BackendServer.start();
        Catalog.INSTANCE.forgetPremiumProfiles();
    }

    @Test
    public void poolFollowsSmartOrderElseFirstEight() throws Exception {
        // refresh is a suspend call; run blocks until it returns, here with true.
        assertEquals(true, run((s, c) -> Catalog.INSTANCE.refresh(c)));
        assertEquals(List.of(2, 1), ids(Catalog.INSTANCE.pool(false)));   // unknown pick 99 dropped
        // The premium pool follows its own smart list, 12 then 11.
        assertEquals(List.of(12, 11), ids(Catalog.INSTANCE.pool(true)));

        // Emptying the free smart list makes the pool fall back to the free servers in list order,
        // 1 to 4.
        BackendServer.data.getAsJsonObject("smart").add("free", new JsonArray());
        run((s, c) -> Catalog.INSTANCE.refresh(c));
        assertEquals(List.of(1, 2, 3, 4), ids(Catalog.INSTANCE.pool(false)));
    }

    @Test
    public void snapshotStripsPremiumSecretsOnly() throws Exception {
        // A stored purchase token that the backend counts as paid lets refresh fetch premium
        // profiles, so the in-memory premium server has a non-empty profile.
        PrefsHolder.writeString("purchase_token", "tok-9");
        BackendServer.paidTokens.add("tok-9");
        run((s, c) -> Catalog.INSTANCE.refresh(c));
        assertFalse(Catalog.INSTANCE.premiumServers().get(0).profile.isEmpty());

        // The snapshot is the JSON the catalog keeps in prefs under catalog_snapshot.
        JsonObject snapshot = new Gson().fromJson(PrefsHolder.readString("catalog_snapshot"), JsonObject.class);
        JsonObject premium = snapshot.getAsJsonArray("premium").get(0).getAsJsonObject();
        // Even though the profile is held in memory, the saved copy has its profile and password
        // blanked and is marked locked.
        assertEquals("", premium.get("profile").getAsString());
        assertEquals("", premium.get("password").getAsString());
        assertTrue(premium.get("locked").getAsBoolean());
        // Free servers keep their profile text in the snapshot.
        assertTrue(snapshot.getAsJsonArray("free").get(0).getAsJsonObject().get("profile").getAsString().startsWith("client"));
    }

    @Test
    public void ensureProfileRetriesUntilServed() throws Exception {
        run((s, c) -> Catalog.INSTANCE.refresh(c));
        Server locked = Catalog.INSTANCE.premiumServers().get(0);
        long start = System.currentTimeMillis();
        // With no paid token, all three tries are refused, so the call answers false.
        assertEquals(false, run((s, c) -> Catalog.INSTANCE.ensureProfile(locked, 3, c)));
        assertEquals(3, (int) BackendServer.hits.get("profile"));   // no purchase: refused each time
        assertTrue(System.currentTimeMillis() - start >= 3000);    // 1.5 s between tries, none after the last

        // Once the token is paid, the first try succeeds. That adds one hit to the counter, which
        // is not reset within the test, so it reads 4 in all.
        PrefsHolder.writeString("purchase_token", "tok-9");
        BackendServer.paidTokens.add("tok-9");
        assertEquals(true, run((s, c) -> Catalog.INSTANCE.ensureProfile(locked, 3, c)));
        assertEquals(4, (int) BackendServer.hits.get("profile"));
        assertTrue(locked.getHasProfile() && !locked.locked);
    }

    /**
     * Runs a suspend block to completion on the calling thread and returns its value.
     */
    static Object run(Function2<CoroutineScope, kotlin.coroutines.Continuation<? super Object>, Object> block) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    static List<Integer> ids(List<Server> servers) {
        List<Integer> ids = new ArrayList<>();
        for (Server server : servers) ids.add(server.id);
        return ids;
    }
}
