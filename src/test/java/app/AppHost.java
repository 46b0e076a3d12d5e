package app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import api.ConfigApi;

import com.quatanix.data.repository.GetGRPCChannelImpl;
import com.quatanix.presenter.MainActivity;

import config.ConfigRepository;

import io.grpc.Server;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import text.TextRepository;

/**
 * The app in its host for the tests and the start: the backend stand-in on loopback (the setting
 * the native library reads points at it), its data stored as an earlier run of the app left it, and
 * the main screen run until its page is up.
 */
public final class AppHost implements AutoCloseable {
    public final Server backend;
    public final List<ActivityController<MainActivity>> started = new ArrayList<>();
    public ActivityController<MainActivity> controller;
    public MainActivity activity;

    public AppHost() throws Exception {
        backend = server.BackendServer.start(0, new FileReader("stubs/backend/backend.json"));
        System.setProperty("grpc.port", String.valueOf(backend.getPort()));
        closeChannel();
        call(() -> {
            koin(TextRepository.class).fetch();
            koin(ConfigRepository.class).saveSettings(koin(ConfigApi.class).fetchConfig().configList);
            koin(ConfigRepository.class).saveCategories(koin(ConfigApi.class).fetchCategories());
            return null;
        });
    }

    /** Starts the main screen with that intent and runs it until its page and configs are up and loaded. */
    public MainActivity start(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        started.add(controller);
        activity = controller.get();
        runUntil(() -> activity.webFragment != null && activity.webFragment.content != null
                && Boolean.FALSE.equals(activity.getToastViewModel().loading.getValue())
                && activity.getConfigViewModel().configs.getValue() instanceof java.util.List
                && !((java.util.List) activity.getConfigViewModel().configs.getValue()).isEmpty());
        return activity;
    }

    /** Runs the main looper, with real time for the background threads, until done. */
    public static void runUntil(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Calls on another thread, as a page calls its bridges, while the main looper runs. */
    public static <T> T call(Supplier<T> call) throws Exception {
        CompletableFuture<T> result = CompletableFuture.supplyAsync(call);
        runUntil(result::isDone);
        return result.get();
    }

    public static <T> T koin(Class<T> type) {
        return GlobalContext.INSTANCE.get().get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(type), null, null);
    }

    /** The channel is rebuilt once the old one is shut down, so that it reaches this backend. */
    private static void closeChannel() {
        if (GetGRPCChannelImpl.channel != null) {
            GetGRPCChannelImpl.channel.channel.shutdownNow();
        }
    }

    /** Ends the screens, so that nothing of this run reaches the next. */
    @Override
    public void close() {
        for (ActivityController<MainActivity> screen : started) {
            screen.pause().stop().destroy();
        }
        backend.shutdownNow();
        closeChannel();
    }
}
