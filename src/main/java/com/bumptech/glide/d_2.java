package com.bumptech.glide;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quatanix.presenter.MainActivity;
import com.quatanix.presenter.services.LimiterAndroidService;
import com.velrifen.service.VpnServiceManager;

/**
 * Outlined helpers: p shows or hides a view (isVisible = …); r starts the tunnel from the tile once
 * the backend accepts the profile's user, with the limiter service in the foreground meanwhile, or
 * opens the main screen's limiter message when it refuses or the check fails.
 */
public final class d_2 {
    public static void p(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void r(Context context, Object mode, String profileJson, Object labels, api.ConfigApi api) {
        Intent limiter = new Intent(context, LimiterAndroidService.class);
        ContextCompat.startForegroundService(context, limiter);
        new Thread(() -> {
            JsonObject auth = JsonParser.parseString(profileJson).getAsJsonObject().getAsJsonObject("auth");
            String problem;
            try {
                problem = api.checkUser(auth.get("username").getAsString(), auth.get("password").getAsString());
            } catch (RuntimeException e) {
                // A check that fails (backend unreachable, call cancelled) is a refusal.
                problem = "LBL_RELOAD_ERROR";
            }
            if (problem == null) {
                VpnServiceManager.startSsh(context, profileJson);
            } else {
                context.stopService(limiter);
                context.startActivity(new Intent(context, MainActivity.class).setAction("MESSAGE_LIMITER_ERROR")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }).start();
    }
}
