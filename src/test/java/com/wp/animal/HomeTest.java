/*
 * Drives the Home screen against ContentServer, which serves three wallpapers. Each test pages or
 * taps, then checks the result through Robolectric shadows: toasts, dialogs, started intents,
 * WallpaperManager and external storage. Set, save and share are judged by decoding the produced
 * image and matching tiger.jpg's 80 x 60. Other tests cover the error dialogs, the ad unit ids
 * taken from the server's answer, and pinch zoom.
 */
package com.wp.animal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private MainActivity activity;

    /** Moves to the second wallpaper (tiger.jpg, 80 x 60) and taps the button with this id. */
    private void tapOnSecondPage(int buttonId) throws Exception {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // Lets the page change and the counter update run before the counter is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2 of 3", ((TextView) activity.findViewById(R.id.txtCount)).getText().toString());
        // Clears toasts from launch so only the tap's toast can end the wait below.
        ShadowToast.reset();
        activity.findViewById(buttonId).performClick();
        // The wait ends on a toast or once the tap's progress dialog has closed.
        Start.waitUntil(() -> ShadowToast.getLatestToast() != null || !ShadowDialog.getLatestDialog().isShowing());
    }

    private static void assertSecondWallpaper(Bitmap bitmap) {
        assertEquals(80, bitmap.getWidth());
        assertEquals(60, bitmap.getHeight());
    }

    @Test
    public void setPutsTheShownWallpaperIntoWallpaperManager() throws Exception {
        activity = launch();
        tapOnSecondPage(R.id.txtSet);
        assertEquals("Wallpaper set successfully.", ShadowToast.getTextOfLatestToast());
        // FLAG_SYSTEM reads the home-screen wallpaper the app set.
        assertSecondWallpaper(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void saveWritesTheShownWallpaperAsJpeg() throws Exception {
        activity = launch();
        tapOnSecondPage(R.id.txtSave);
        assertEquals("Saved the Wallpaper Successful", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "AnimalWP").listFiles();
        assertEquals(1, saved.length);
        // The saved name is Image- followed by digits only, e.g. Image-4821.jpg.
        assertTrue(saved[0].getName().matches("Image-\\d+\\.jpg"));
        byte[] jpeg = Files.readAllBytes(saved[0].toPath());
        // Every JPEG begins with the start-of-image marker FF D8, so this proves the format before
        // decoding.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, new byte[]{jpeg[0], jpeg[1]});
        assertSecondWallpaper(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
    }

    @Test
    public void shareSendsTheShownWallpaperFromTheExternalCache() throws Exception {
        activity = launch();
        tapOnSecondPage(R.id.txtShare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share photo", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        // The stream Uri's path locates the shared file, which must sit directly in the external
        // cache.
        File shared = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(activity.getExternalCacheDir(), shared.getParentFile());
        byte[] image = Files.readAllBytes(shared.toPath());
        assertSecondWallpaper(BitmapFactory.decodeByteArray(image, 0, image.length));
    }

    @Test
    public void setSaysSoWhenTheImageCannotBeFetched() throws Exception {
        // A copy of the wallpapers is served, and the second one's file goes once the list is shown
        for (String photo : new String[]{"1/lion.jpg", "2/tiger.jpg", "3/zebra.jpg"}) {
            // Copies the wallpapers into a temporary folder with the same <menu>/<id>/<photo>
            // layout under menu 5, so a file can be removed without touching the shared content.
            File file = new File(temp.getRoot(), "5/" + photo);
            file.getParentFile().mkdirs();
            Files.copy(new File("stubs/content/5/" + photo).toPath(), file.toPath());
        }
        server.stop();
        // Start.serve also repoints Utils' paths at the new server's port.
        server = Start.serve(temp.getRoot());
        activity = launch();
        // The list was fetched while the file existed, so Set names tiger.jpg and its download now
        // gets a 404.
        assertTrue(new File(temp.getRoot(), "5/2/tiger.jpg").delete());
        tapOnSecondPage(R.id.txtSet);
        assertEquals("Error to set the Wallpaper", ShadowToast.getTextOfLatestToast());
        // A failed set must still close the progress dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private void assertErrorDialog(String title, String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, ((TextView) dialog.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(message, ((TextView) dialog.findViewById(R.id.txtMessage)).getText().toString());
        // Okay must dismiss the dialog.
        dialog.findViewById(R.id.txtOkay).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void errorDialogsForAnUnreadableAnswerAndNoNetwork() throws Exception {
        // Makes the list request return lion.jpg's bytes instead of JSON, so reading the answer
        // fails and the exception dialog appears.
        Utils.API_PATH = server.imagePath() + "category_list/logo/1/lion.jpg";
        Robolectric.buildActivity(MainActivity.class).setup();
        // The wait holds until the latest dialog is the error dialog, which has a txtTitle view.
        Start.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txtTitle) != null);
        assertErrorDialog(Utils.exceptionErrorTitle, Utils.exceptionErrorMessage);

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the internet dialog is already showing once setup returns, so no
        // wait follows.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertErrorDialog(Utils.internetErrorTitle, Utils.internetErrorMessage);
    }

    @Test
    public void homeAsksForABannerAndAFullScreenAdWithTheServersIds() throws Exception {
        activity = launch();
        LinearLayout adView = (LinearLayout) activity.findViewById(R.id.adView);
        // The ad library here answers every load with "no fill", and Home hides the banner row
        // after that answer.
        Start.waitUntil(() -> adView.getVisibility() == View.GONE);
        assertEquals(1, adView.getChildCount());
        // The ids match the ones Start.serve gives the server, sent back as bannarIds and fullIds.
        assertEquals("banner-unit", ((AdView) adView.getChildAt(0)).getAdUnitId());
        assertEquals("full-screen-unit", Utils.interstitial.getAdUnitId());
    }

    /**
     * Builds an event with one pointer per y value, all at x 150, with pointer ids 0, 1 and so on.
     */
    private static MotionEvent touch(int action, float... ys) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[ys.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ys.length];
        for (int i = 0; i < ys.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 150;
            coords[i].y = ys[i];
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, ys.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static float scaleOf(ImageView imageView) {
        float[] values = new float[9];
        imageView.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Test
    public void aPinchZoomsTheShownWallpaper() throws Exception {
        activity = launch();
        ViewPager viewPager = (ViewPager) activity.findViewById(R.id.viewPager);
        // Takes the first child of the first page as the wallpaper's image view.
        ImageView imageView = (ImageView) ((ViewGroup) viewPager.getChildAt(0)).getChildAt(0);
        float fitted = scaleOf(imageView);
        // Two fingers 200 px apart move to 400 px apart
        viewPager.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50));
        // The action's high bits name pointer index 1 as the finger going down.
        viewPager.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 250));
        // Each step moves both fingers 10 px outward. After 10 steps they are at -50 and 350, 400
        // px apart instead of 200, so the span doubles.
        for (int step = 1; step <= 10; step++)
            viewPager.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50 - 10 * step, 250 + 10 * step));
        // Requires only 1.5 times the fitted scale, below the ideal 2, leaving room for the
        // detector's thresholds.
        assertTrue(scaleOf(imageView) > 1.5f * fitted);
    }
}
