package app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.quatanix.presenter.MainActivity;
import com.quatanix.ssh.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * Starts the app in its host, Robolectric, with the backend stand-in on loopback: the launcher
 * activity through the app's Application, its main looper run until the screen is up; prints what
 * the screen shows and writes a picture of the window to target/app-start.png.
 * Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        try (AppHost host = new AppHost()) {
            MainActivity activity = host.start(new Intent());
            AppHost.runUntil(() -> ((ImageView) activity.findViewById(R.id.logo)).getDrawable() != null);
            ShadowWebView page = Shadow.extract(activity.webFragment.webView);
            ShadowWebView menu = Shadow.extract(activity.secondWebFragment.webView);
            System.out.println("Page: " + page.getLastLoadDataWithBaseURL().data);
            System.out.println("Menu: " + menu.getLastLoadDataWithBaseURL().data);
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            View root = activity.getWindow().getDecorView();
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
