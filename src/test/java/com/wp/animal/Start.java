package com.wp.animal;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.wp.server.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric is the app's host. Serves the shipped wallpapers, starts MainActivity
 * against them, prints what the screen holds and writes a picture of it to target/start.png.
 * Not a test: run it with mvn test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /** Starts the content server on this folder, with two ad unit ids, and points Utils at it. */
    static ContentServer serve(File content) throws Exception {
        ContentServer server = new ContentServer(content, "banner-unit", "full-screen-unit");
        // The paths are static: every activity started afterwards uses this server until serve is
        // called again.
        Utils.API_PATH = server.apiPath();
        Utils.IMAGE_PATH = server.imagePath();
        return server;
    }

    /** Runs the main looper until done holds. */
    static void waitUntil(Callable<Boolean> done) throws Exception {
        // Gives up after 20 s of wall time. Each round moves the main looper 50 ms on and sleeps
        // 20 ms of real time so server threads can answer.
        long end = System.currentTimeMillis() + 20000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void start() throws Exception {
        ContentServer server = serve(new File("stubs/content"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final TextView txtCount = (TextView) activity.findViewById(R.id.txtCount);
        waitUntil(() -> txtCount.getText().length() > 0);
        // One more second of looping lets work posted after the count show up in the picture.
        final long shown = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > shown);

        System.out.println("Title: " + activity.getActionBar().getTitle());
        System.out.println("Count: " + txtCount.getText());
        View window = activity.getWindow().getDecorView();
        // The decor view has a size here because setup made the window visible.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // FileOutputStream does not create target/. Under mvn test it already exists.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless and ignores the quality value.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start.png");
        server.stop();
    }
}
