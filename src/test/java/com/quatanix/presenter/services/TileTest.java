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

import api.ConfigApi;

import app.AppHost;

import com.velrifen.service.DtVpnService;
import com.velrifen.service.VpnServiceManager;

import config.ConfigRepository;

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
        QSTileService tile = Robolectric.buildService(QSTileService.class).create().get();
        tile.onStartListening();
        return tile;
    }

    @Test
    public void aClickStartsTheTunnelWithTheActiveProfileAndASecondClickStopsIt() throws Exception {
        call(() -> {
            koin(ConfigRepository.class).saveCategories(koin(ConfigApi.class).fetchCategories());
            koin(ConfigRepository.class).setActiveProfile(11);
            koin(KeyRepository.class).save(new UserEntity(1, "ana", "secret", null));
            return null;
        });
        VpnServiceManager.config = null;
        QSTileService tile = tile();
        tile.getQsTile().setState(Tile.STATE_INACTIVE);
        tile.onClick();
        ShadowApplication shadow = shadowOf(app);
        runUntil(() -> VpnServiceManager.config != null);
        assertEquals(LimiterAndroidService.class.getName(), shadow.getNextStartedService().getComponent().getClassName());
        runUntil(() -> shadow.peekNextStartedService() != null);
        assertEquals(DtVpnService.class.getName(), shadow.getNextStartedService().getComponent().getClassName());
        assertEquals("SSH Direto", VpnServiceManager.config.getName());
        assertEquals("ana", VpnServiceManager.config.getUsername());

        app.sendBroadcast(new Intent("DT_ACTION_ACTIVITY").setPackage(app.getPackageName()).putExtra("state", "CONNECTED"));
        runUntil(() -> tile.getQsTile().getState() == Tile.STATE_ACTIVE);
        assertEquals("SSH Direto", tile.getQsTile().getLabel().toString());
        assertEquals("VPN ESTABELECIDA", tile.getQsTile().getSubtitle().toString());

        tile.onClick();
        runUntil(() -> stopSent(shadow));
        assertTrue(stopSent(shadow));
    }

    private static boolean stopSent(ShadowApplication shadow) {
        return shadow.getBroadcastIntents().stream().anyMatch(i -> "DT_ACTION_SERVICE".equals(i.getAction()) && i.getIntExtra("key", 0) == 11);
    }

    @Test
    public void aClickWithNoProfileDoesNothing() {
        QSTileService tile = tile();
        tile.getQsTile().setState(Tile.STATE_INACTIVE);
        tile.onClick();
        runUntil(() -> false);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void theLimiterRunsInTheForegroundWithItsNotification() throws Exception {
        call(() -> koin(text.TextRepository.class).fetch());
        LimiterAndroidService limiter = Robolectric.buildService(LimiterAndroidService.class).create().startCommand(0, 1).get();
        runUntil(() -> shadowOf(limiter).getLastForegroundNotification() != null);
        assertEquals("Validando seu acesso...", shadowOf(shadowOf(limiter).getLastForegroundNotification()).getContentTitle().toString());
        assertTrue(limiter.getReceiver() != null);
    }
}
