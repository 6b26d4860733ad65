/*
 * Runs without AppTest, so it sets up the backend and the app's host itself and advances the main
 * looper by hand. Host.hostUrl must point at the server before the splash is built, because the
 * app's requests read that static field.
 */
package tts.project.zbaz;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import backend.BackendServer;
import tts.moudle.api.Host;
import tts.project.zbaz.ui.activity.MainActivity;
import tts.project.zbaz.ui.activity.SplashActivity;

/**
 * The start, as the phone does it: the launcher's SplashActivity against the backend stand-in,
 * then MainActivity once the splash has passed. It saves the screen to target/start.png and prints
 * the texts on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        BackendServer server = new BackendServer(0);
        Host.hostUrl = server.url();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the looper by 1500 ms so the splash has started MainActivity; that recorded
        // intent is then launched by hand.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView rooms = (RecyclerView) main.findViewById(R.id.recycleview);
        // Waits for at least two room rows, for at most 500 rounds. Each round moves the looper 20
        // ms and sleeps 10 ms of real time so replies can arrive, about 5 s of sleep in all. If
        // the rows never come, the loop simply ends and the shot is taken anyway.
        for (int i = 0; i < 500 && rooms.getAdapter().getItemCount() < 2; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View root = main.getWindow().getDecorView();
        // Measures and lays out the window at exactly 480×800 so that it fills a bitmap of the
        // same size; NATIVE graphics mode makes draw produce real pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + main.getClass().getSimpleName() + " (screen saved to target/start.png)");
        for (String text : AppTest.texts(root)) {
            System.out.println(text);
        }
        server.stop();
    }
}
