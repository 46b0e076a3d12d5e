/*
 * Exercises the data layer against a gRPC backend that runs in process on loopback and is fed from
 * a JSON file. Each test starts the backend before it runs and afterwards stops both the backend
 * and the shared channel, so every test begins with a fresh channel. Objects come from Koin's
 * global container, and the calls that touch storage or the network run on a pool thread and are
 * awaited.
 */
package com.quatanix.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import api.ConfigApi;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quatanix.data.repository.GetGRPCChannelImpl;

import config.ConfigRepository;

import io.grpc.Server;

import java.io.FileReader;
import java.io.Reader;
import java.io.StringReader;
import java.util.concurrent.CompletableFuture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import q8.r0_2;

import text.TextRepository;

import viewmodels.ReloadTask;
import viewmodels.ToastViewModel;
import androidx.lifecycle.ViewModelKt;

@RunWith(RobolectricTestRunner.class)
public class RemoteDataTest {
    private Server backend;

    /** The backend stand-in on loopback; the setting the native library reads points at it. */
    @Before
    public void startBackend() throws Exception {
        startBackend(new FileReader("stubs/backend/backend.json"));
    }

    private void startBackend(Reader data) throws Exception {
        // Port 0 lets the system choose a free port, which is then published as the grpc.port
        // system property.
        backend = server.BackendServer.start(0, data);
        System.setProperty("grpc.port", String.valueOf(backend.getPort()));
    }

    @After
    public void stopBackend() {
        backend.shutdownNow();
        // The channel is cached in a static field, so shutting it down here keeps a later test
        // from reusing a channel to the stopped backend.
        if (GetGRPCChannelImpl.channel != null) {
            GetGRPCChannelImpl.channel.channel.shutdownNow();
        }
    }

    private static <T> T get(Class<T> type) {
        // Looks up the instance Koin holds for the type, with no qualifier and no parameters.
        return GlobalContext.INSTANCE.get().get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(type), null, null);
    }

    @Test
    public void aReloadStoresTheBackendsConfigsSettingsAndTexts() throws Exception {
        ToastViewModel toast = get(ToastViewModel.class);
        b7.b_2.w(ViewModelKt.getViewModelScope(toast), null, new ReloadTask(toast, null), 3);
        // Polls up to 100 times at 50 ms, about five seconds, idling the main looper each time so
        // posted work runs, until the reload sets configImport.
        for (int i = 0; i < 100 && toast.configImport.getValue() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ConfigRepository configs = get(ConfigRepository.class);
        // The reload is judged by what it stored: two categories, the theme setting and the
        // LBL_YES text, with ? as the fallback if that text is missing.
        assertEquals(2, CompletableFuture.supplyAsync(() -> configs.getCategories().size()).get().intValue());
        assertEquals("#0D47A1", CompletableFuture.supplyAsync(() -> configs.getSettings().get("APP_THEME").value).get());
        assertEquals("SIM", CompletableFuture.supplyAsync(() -> get(TextRepository.class).getTexts().get("LBL_YES", "?").value).get());
    }

    @Test
    public void aNumberSettingIsStoredAndAnsweredAsTheBackendGaveIt() throws Exception {
        JsonObject data = JsonParser.parseReader(new FileReader("stubs/backend/backend.json")).getAsJsonObject();
        // Adds a numeric setting to the backend's data, then restarts the backend so that it
        // serves the changed data.
        data.getAsJsonArray("settings").add(JsonParser.parseString("{\"name\":\"APP_TIMEOUT\",\"type\":\"number\",\"value\":12}"));
        stopBackend();
        startBackend(new StringReader(data.toString()));
        ConfigRepository configs = get(ConfigRepository.class);
        CompletableFuture.runAsync(() -> configs.saveSettings(get(ConfigApi.class).fetchConfig().configList)).get();
        app.bridge.ConfigQueryBridge page = new app.bridge.ConfigQueryBridge((core.AppController) RuntimeEnvironment.getApplication());
        // The number 12 is stored and answered as the string 12 inside a JSON object.
        assertEquals("{\"value\":\"12\"}", CompletableFuture.supplyAsync(() -> page.execute("APP_TIMEOUT")).get());
    }

    @Test
    public void anUpdateIsOfferedOnlyForANewerVersion() throws Exception {
        ConfigApi api = get(ConfigApi.class);
        // Version 426 gets no update and 425 gets one whose versionCode is 426, so an update is
        // offered only when the installed version is lower.
        assertNull(CompletableFuture.supplyAsync(() -> api.checkUpdate(426)).get());
        assertEquals(426, CompletableFuture.supplyAsync(() -> api.checkUpdate(425)).get().versionCode);
    }

    @Test
    public void theChannelIsRebuiltOnlyAfterTheOldOneShutsDown() {
        r0_2 first = new GetGRPCChannelImpl().getGrpcChannel();
        // While the first channel is open, a new GetGRPCChannelImpl returns the same object.
        assertSame(first, new GetGRPCChannelImpl().getGrpcChannel());
        first.channel.shutdownNow();
        // After that shutdown the getter builds a different object, and its D() answers false.
        r0_2 second = new GetGRPCChannelImpl().getGrpcChannel();
        assertNotSame(first, second);
        assertTrue(!second.D());
    }
}
