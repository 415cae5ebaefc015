/*
 * Hosts a drawer fragment and a body container inside a DrawerLayout. On a first start, onCreate
 * stores the screen size in Utils, adds the drawer and shows Home through displayView. After a
 * recreation it only restores the action bar title from whichever fragment the manager put back.
 * displayView maps drawer rows: 0 and 1 swap the body fragment, 2 sends a share chooser and 3
 * opens the more-apps link. Back leaves the activity only when selectedItem is -2.
 */
package com.wp.animal;

import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;

import com.wp.animal.about.AboutFragment;
import com.wp.animal.home.HomeFragment;

public class MainActivity extends FragmentActivity {

    public static int selectedItem = 0;
    /**
     * Static so that the static setActionbarTitle can reach it. Each onCreate overwrites it with
     * the current activity's bar, so calling setActionbarTitle before any onCreate hits a null
     * bar.
     */
    private static ActionBar actionBar;
    private DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Stored before displayView creates any fragment, so screens can size views from it. For
        // example, About's image is screenHeight / 4 square.
        Utils.screenWidth = displayMetrics.widthPixels;
        Utils.screenHeight = displayMetrics.heightPixels;

        actionBar = getActionBar();
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // A recreated activity keeps the screens its fragment manager restored
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_navigation_drawer, new FragmentDrawer()).commit();
            // Both the drawer commit and this replace are queued and run together later. Home is
            // row 0.
            displayView(0);
        } else
            setActionbarTitle(getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof AboutFragment ? "About" : "Home");
    }

    public static void setActionbarTitle(String title) {
        actionBar.setTitle(title);
    }

    /**
     * Updates MainActivity.selectedItem and FragmentDrawer.selectedItem together, so the shaded
     * row matches the shown screen.
     */
    public void displayView(int position) {
        Fragment fragment = null;
        String title = null;
        switch (position) {
            case 0:
                fragment = new HomeFragment();
                title = "Home";
                break;
            case 1:
                fragment = new AboutFragment();
                title = "About";
                break;
            case 2:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, Utils.shareMessage + "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(share, "Share via"));
                break;
            case 3:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Utils.moreAppLink)));
                break;
        }

        // fragment stays null for rows 2 and 3 and for any unknown position, so the selection,
        // body and title are kept. For example, sharing from About leaves About shown and row 1
        // shaded.
        if (fragment != null) {
            selectedItem = position;
            FragmentDrawer.selectedItem = position;
            getSupportFragmentManager().beginTransaction().replace(R.id.container_body, fragment).commit();
            setActionbarTitle(title);
        }
        // Runs for every position, including share and more apps, so the drawer never stays open
        // after a tap.
        drawerLayout.closeDrawers();
    }

    /**
     * Any value other than -2 makes this override drop the press. For example, 0 or 1 leave the
     * activity running.
     */
    @Override
    public void onBackPressed() {
        // HomeFragment's back key sets -2: only then the app is left
        if (selectedItem == -2)
            super.onBackPressed();
    }
}
