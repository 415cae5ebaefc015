package com.wp.animal;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.wp.animal.home.HomeFragment;
import com.wp.animal.home.WallpaperItem;
import com.wp.server.ContentServer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** Each test starts the app as Start does, against the content server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    protected ContentServer server;
    protected ActivityController<MainActivity> controller;

    @Before
    public void serve() throws Exception {
        // The app's static state outlives an activity: each test starts from nothing loaded
        HomeFragment.wallpaperItem = new WallpaperItem();
        Utils.bannerIds = null;
        Utils.fullScreenIds = null;
        // Utils is pointed at a fresh server on a free port. @After stops it even when a test
        // fails.
        server = Start.serve(new File("stubs/content"));
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Starts MainActivity and waits until Home shows the list. */
    protected MainActivity launch() throws Exception {
        // setup runs create, start, resume and makes the window visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        final TextView txtCount = (TextView) activity.findViewById(R.id.txtCount);
        // txtCount only fills once the category list has come back from the server. Idling
        // afterwards runs whatever that load posted.
        Start.waitUntil(() -> txtCount.getText().length() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
