/*
 * Tests the quick settings tile service and the limiter service it starts, with an AppHost created
 * before each test and closed after it. A click on an inactive tile with an active profile starts
 * LimiterAndroidService, which posts a foreground notification, starts the main screen and stops
 * itself; that screen must show the limit dialog whether or not the backend answers. Connection
 * states arrive as DT_ACTION_ACTIVITY broadcasts, which the tile turns into its state, label and
 * subtitle, and a click on an active tile sends a DT_ACTION_SERVICE broadcast.
 */
package com.quatanix.presenter.services;

import static app.AppHost.call;
import static app.AppHost.koin;
import static app.AppHost.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.service.quicksettings.Tile;

import app.AppHost;

import config.ConfigRepository;

import dialogs.DtDialog;

import keys.KeyRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import user.UserEntity;

@RunWith(RobolectricTestRunner.class)
public class TileTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AppHost host;

    @Before
    public void startBackend() throws Exception {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    private QSTileService tile() {
        // Creates the service and calls onStartListening, as the system does before showing a
        // tile, so the tile has a Tile object to update.
        QSTileService tile = Robolectric.buildService(QSTileService.class).create().get();
        tile.onStartListening();
        return tile;
    }

    @Test
    public void aClickWithAnActiveProfileRunsTheAccessCheckWhoseRefusalOpensTheLimiterMessage() throws Exception {
        showsTheLimiterMessage(clickUntilTheCheckEnds());
    }

    @Test
    public void withTheBackendStoppedTheFailedCheckIsARefusal() throws Exception {
        // With the backend down, the access check fails, and the test expects the same limit
        // message that a refusal gives.
        host.backend.shutdownNow();
        showsTheLimiterMessage(clickUntilTheCheckEnds());
    }

    /** Clicks the tile with an active profile; the limiter runs until the check ends, then stops. The screen it opens. */
    private Intent clickUntilTheCheckEnds() throws Exception {
        call(() -> {
            // Sets active profile 11 and saves credentials before the click; without an active
            // profile a click starts nothing, as a test below checks.
            koin(ConfigRepository.class).setActiveProfile(11);
            koin(KeyRepository.class).save(new UserEntity(1, "ana", "secret", null));
            return null;
        });
        QSTileService tile = tile();
        // The tile must be inactive so that the click starts a check; a click on an active tile
        // sends a stop instead.
        tile.getQsTile().setState(Tile.STATE_INACTIVE);
        tile.onClick();
        ShadowApplication shadow = shadowOf(app);
        runUntil(() -> shadow.peekNextStartedService() != null);
        Intent started = shadow.getNextStartedService();
        assertEquals(LimiterAndroidService.class.getName(), started.getComponent().getClassName());
        // The limiter is built from the very intent the tile started, because Robolectric does not
        // run started services on its own.
        LimiterAndroidService limiter = Robolectric.buildService(LimiterAndroidService.class, started).create().startCommand(0, 1).get();
        runUntil(() -> shadowOf(limiter).getLastForegroundNotification() != null && shadow.peekNextStartedActivity() != null);
        // Once the check has ended, the limiter has stopped itself and no further service was
        // started.
        assertEquals(LimiterAndroidService.class.getName(), shadow.getNextStoppedService().getComponent().getClassName());
        assertNull(shadow.getNextStartedService());
        return shadow.getNextStartedActivity();
    }

    private void showsTheLimiterMessage(Intent screen) {
        // The main screen opens for the first time in this process, as it does from the tile.
        DtDialog error = (DtDialog) host.start(screen).k().A("DtDialogError");
        assertTrue(error.dialog.isShowing());
        assertEquals("LIMITE ATINGIDO", error.dialog.binding.title.getText().toString());
        assertEquals("O número máximo de conexões foi atingido. Tente novamente mais tarde.", error.dialog.binding.message.getText().toString());
    }

    @Test
    public void theTileShowsTheConnectedProfileAndAClickThenStopsTheTunnel() throws Exception {
        call(() -> {
            koin(ConfigRepository.class).setActiveProfile(11);
            return null;
        });
        QSTileService tile = tile();
        // As the VPN service sends them, back to back; the tile applies its updates in that order.
        state("CONNECTING");
        state("CONNECTED");
        // The tile's updates arrive through broadcasts handled after this point, so the test waits
        // for them; CONNECTED with profile 11 gives the label SSH Direto and the subtitle VPN
        // ESTABELECIDA.
        runUntil(() -> tile.getQsTile().getState() == Tile.STATE_ACTIVE);
        assertEquals("SSH Direto", tile.getQsTile().getLabel().toString());
        assertEquals("VPN ESTABELECIDA", tile.getQsTile().getSubtitle().toString());

        tile.onClick();
        ShadowApplication shadow = shadowOf(app);
        // Clicking the active tile sends a DT_ACTION_SERVICE broadcast with key 11 rather than
        // starting the limiter.
        runUntil(() -> stopSent(shadow));
        assertTrue(stopSent(shadow));
        state("DISCONNECTED");
        // The DISCONNECTED state returns the tile to inactive with the subtitle DESCONECTADO.
        runUntil(() -> tile.getQsTile().getState() == Tile.STATE_INACTIVE);
        assertEquals("DESCONECTADO", tile.getQsTile().getSubtitle().toString());
    }

    private void state(String state) {
        // setPackage keeps the broadcast inside the app, so only the app's own receivers get it.
        app.sendBroadcast(new Intent("DT_ACTION_ACTIVITY").setPackage(app.getPackageName()).putExtra("state", state));
    }

    private static boolean stopSent(ShadowApplication shadow) {
        // A missing key extra reads as 0, so only a broadcast that carries key 11 counts.
        return shadow.getBroadcastIntents().stream().anyMatch(i -> "DT_ACTION_SERVICE".equals(i.getAction()) && i.getIntExtra("key", 0) == 11);
    }

    @Test
    public void aClickWithNoProfileDoesNothing() {
        QSTileService tile = tile();
        tile.getQsTile().setState(Tile.STATE_INACTIVE);
        tile.onClick();
        // The condition never holds, so the whole wait passes before the test checks that no
        // service was started.
        runUntil(() -> false);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void theLimiterRunsInTheForegroundWithItsNotification() throws Exception {
        // Texts are fetched before the limiter starts, and the limiter below is built without an
        // intent of its own.
        call(() -> koin(text.TextRepository.class).fetch());
        LimiterAndroidService limiter = Robolectric.buildService(LimiterAndroidService.class).create().startCommand(0, 1).get();
        runUntil(() -> shadowOf(limiter).getLastForegroundNotification() != null);
        assertEquals("Validando seu acesso...", shadowOf(shadowOf(limiter).getLastForegroundNotification()).getContentTitle().toString());
        // Once started, the limiter also holds a receiver.
        assertTrue(limiter.getReceiver() != null);
    }
}
