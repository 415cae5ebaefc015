/*
 * Checks drawer navigation and the back key on a launched app. choose clicks a drawer row and runs
 * the queued work. assertShows checks the body fragment, the action bar title, and that exactly
 * one given row is shaded in FragmentDrawer's adapter.
 */
package com.wp.animal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.wp.animal.about.AboutFragment;
import com.wp.animal.home.HomeFragment;

import org.junit.Before;
import org.junit.Test;

public class NavigationTest extends AppTest {

    private MainActivity activity;
    private ListView drawerList;

    @Before
    public void start() throws Exception {
        activity = launch();
        drawerList = (ListView) activity.findViewById(R.id.drawerList);
    }

    private void choose(int row) {
        // No row view is passed. The row number also serves as the item id.
        drawerList.performItemClick(null, row, row);
        // Fragment transactions are queued, so idling applies them before any check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertShows(Class<?> screen, String title, int row) {
        assertTrue(screen.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.container_body)));
        assertEquals(title, activity.getActionBar().getTitle());
        for (int i = 0; i < drawerList.getCount(); i++) {
            // A null convertView builds a fresh row, so its background reflects the current
            // selectedItem.
            View view = FragmentDrawer.adapter.getView(i, null, drawerList);
            assertEquals(i == row ? Color.LTGRAY : Color.TRANSPARENT, ((ColorDrawable) view.getBackground()).getColor());
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void pressBack() {
        // A full back press needs both the down and the up event; the activity reacts on the up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theDrawerLeadsToAboutAndBackHome() throws Exception {
        // Four rows: Home, About, then share (2) and more apps (3), which open no screen.
        assertEquals(4, drawerList.getCount());
        assertEquals("Home", drawerList.getItemAtPosition(0));
        assertEquals("About", drawerList.getItemAtPosition(1));
        assertShows(HomeFragment.class, "Home", 0);
        choose(1);
        assertShows(AboutFragment.class, "About", 1);
        choose(0);
        assertShows(HomeFragment.class, "Home", 0);
    }

    @Test
    public void aboutStaysShownWhenTheActivityIsRecreated() throws Exception {
        choose(1);
        // Recreating runs onCreate with saved state, which skips displayView and takes the title
        // from the restored fragment. The old list view is gone, so it is looked up again.
        activity = controller.recreate().get();
        drawerList = (ListView) activity.findViewById(R.id.drawerList);
        assertShows(AboutFragment.class, "About", 1);
    }

    @Test
    public void aboutShowsTheAppAndItsMaker() throws Exception {
        choose(1);
        assertEquals("Animal Wallpaper", text(R.id.txtName));
        assertEquals("Version 1.0", text(R.id.txtVersion));
        assertEquals(Utils.companyName, text(R.id.txtCompanyName));
        assertEquals(Utils.rightsReserved, text(R.id.txtRights));
        assertEquals(View.GONE, activity.findViewById(R.id.txtWebsite).getVisibility());
        ViewGroup.LayoutParams image = activity.findViewById(R.id.imageView).getLayoutParams();
        // About's image is a square a quarter of the screen height, e.g. 200 px on an 800 px
        // screen.
        assertEquals(Utils.screenHeight / 4, image.width);
        assertEquals(Utils.screenHeight / 4, image.height);
    }

    @Test
    public void backOnAboutReturnsHomeAndBackOnHomeLeaves() throws Exception {
        choose(1);
        pressBack();
        assertShows(HomeFragment.class, "Home", 0);
        // The first back press returns to Home without leaving the app.
        assertFalse(activity.isFinishing());
        pressBack();
        // The second press, on Home, finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theDrawerSharesTheAppAndOpensMoreApps() throws Exception {
        choose(2);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The text ends with the store link built from the package name com.wp.animal.
        assertEquals(Utils.shareMessage + "https://play.google.com/store/apps/details?id=com.wp.animal", share.getStringExtra(Intent.EXTRA_TEXT));

        choose(3);
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // More apps opens Utils.moreAppLink as the view intent's data.
        assertEquals(Utils.moreAppLink, more.getDataString());
    }
}
