/*
 * Builds the About screen. It requests a full-screen ad and banner slot 0, fills the text views
 * with the app name, package version and company lines from Utils, and sizes the logo from the
 * screen height. Pressing back replaces the fragment in container_body with HomeFragment and
 * resets the activity's title and selected item.
 */
package com.wp.animal.about;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wp.animal.MainActivity;
import com.wp.animal.R;
import com.wp.animal.Utils;
import com.wp.animal.home.HomeFragment;

public class AboutFragment extends Fragment {

    private TextView txtName, txtVersion, txtWebsite, txtCompanyName, txtRights;
    private ImageView imageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about, container, false);

        LinearLayout adView = (LinearLayout) rootView.findViewById(R.id.adView);
        // Slot 0 is used for both ad arrays; the full-screen call builds an interstitial only when
        // Utils' counters match.
        Utils.ShowFullScreenAds(getActivity(), 0);
        Utils.ShowAds(adView, getActivity(), 0);

        txtName = (TextView) rootView.findViewById(R.id.txtName);
        txtName.setTypeface(Utils.fontSegoeui, Typeface.BOLD);
        txtName.setText(getString(R.string.app_name));

        txtWebsite = (TextView) rootView.findViewById(R.id.txtWebsite);
        txtWebsite.setTypeface(Utils.fontSegoeui, Typeface.NORMAL);
        txtWebsite.setText(Utils.websiteName);
        // The website text is set but the view is hidden, so it is never shown.
        txtWebsite.setVisibility(View.GONE);

        txtVersion = (TextView) rootView.findViewById(R.id.txtVersion);
        txtVersion.setTypeface(Utils.fontSegoeui, Typeface.NORMAL);
        try {
            PackageManager manager = getActivity().getPackageManager();
            // Reads the version name of this app's own package; if the lookup throws
            // NameNotFoundException, a fixed version text is shown instead.
            PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
            txtVersion.setText("Version " + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            txtVersion.setText("Version 1.0.0");
        }

        txtCompanyName = (TextView) rootView.findViewById(R.id.txtCompanyName);
        txtCompanyName.setTypeface(Utils.fontSegoeui, Typeface.NORMAL);
        txtCompanyName.setText(Utils.companyName);

        txtRights = (TextView) rootView.findViewById(R.id.txtRights);
        txtRights.setTypeface(Utils.fontSegoeui, Typeface.NORMAL);
        txtRights.setText(Utils.rightsReserved);

        imageView = (ImageView) rootView.findViewById(R.id.imageView);
        // The params object is the one the view holds, so editing it here takes effect at first
        // layout. Both sides use screenHeight, giving a square image: a height of 1920 gives 480
        // by 480.
        final ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.height = Utils.screenHeight / 4;
        params.width = Utils.screenHeight / 4;

        // The root view must be focusable and focused, or its key listener would not receive the
        // back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        // The back key returns to the home screen
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Checking ACTION_UP makes the swap run once per press rather than on both the
                // down and the up event.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    Fragment fragment = new HomeFragment();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.container_body, fragment);
                    fragmentTransaction.commit();
                    MainActivity.setActionbarTitle("Home");
                    MainActivity.selectedItem = -1;
                }
                // The event is reported as not consumed, so it still goes on to other key
                // handlers.
                return false;
            }
        });
        return rootView;
    }
}
