package app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatanix.presenter.MainActivity;

import io.grpc.Server;

import java.io.FileOutputStream;
import java.io.FileReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric: the backend stand-in on loopback, then the launcher
 * activity through the app's Application; runs the main looper until the screen is up, prints
 * what it shows and writes a picture of the window to target/app-start.png.
 * Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Server backend = server.BackendServer.start(0, new FileReader("stubs/backend/backend.json"));
        System.setProperty("grpc.port", String.valueOf(backend.getPort()));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first start reloads from the backend; then Glide brings the images in.
        for (int i = 0; i < 300 && (activity.webFragment == null || activity.webFragment.content == null
                || ((android.widget.ImageView) activity.findViewById(com.quatanix.ssh.R.id.logo)).getDrawable() == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
        System.out.println("Page: " + ((ShadowWebView) org.robolectric.shadow.api.Shadow.extract(activity.webFragment.webView)).getLastLoadDataWithBaseURL().data);
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        View root = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        backend.shutdownNow();
    }
}
