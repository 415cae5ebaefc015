/*
 * Holds app-wide static state and helpers shared across screens: typefaces, screen dimensions,
 * server and sharing strings, JSON arrays of ad unit ids, and the current interstitial. The fonts
 * and id arrays are read but never assigned in this class, so they must be set before
 * showErrorDialog or the ad methods run. Callers pick an ad unit by its position in bannerIds or
 * fullScreenIds. isNetworkAvailable queries the connectivity service, showErrorDialog builds a
 * modal message box, and the two ad methods request banner and full-screen ads, printing and
 * otherwise ignoring any failure.
 */
package com.wp.nature;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONArray;

public class Utils {

    public static Typeface fontSegoeui;
    public static Typeface fontCalibri;
    public static int screenHeight;
    public static int screenWidth;

    /**
     * Ad unit ids are looked up by the index argument of ShowAds and ShowFullScreenAds; an index
     * past the end makes getString throw, and those methods catch it.
     */
    public static JSONArray bannerIds,fullScreenIds;

    public static String API_PATH = "http://media.example/api/categoryList";
    public static String IMAGE_PATH = "http://media.example/files/";

    public static String companyName = "©2015-2016 Sample Studio";
    public static String websiteName = "www.samplestudio.example";
    public static String rightsReserved = "All Rights Reserved.";
    public static String shareMessage = "Nature Wallpaper. You can Share, Set and Save the Wallpaper. Download the App from here,\n\n";
    public static String moreAppLink = "https://play.google.com/store/apps/developer?id=Sample+Studio";
    public static String menu_id = "2";
    public static String saveFolderName = "/NatureWP";

    public static String internetErrorMessage = "Internet Connection.Connection is too slow or May be off. \nTry Again Later";
    public static String internetErrorTitle = "Internet Connection Error";
    public static String exceptionErrorMessage = "Failed to get Response from the Server. \nMay be server is busy or your Internet is slow.";
    public static String exceptionErrorTitle = "Response from Server";

    public static InterstitialAd interstitial;
    /**
     * ShowFullScreenAds creates an interstitial only when these two are equal, and then sets
     * ad_counter back to 0; count is not changed in this class.
     */
    public static int ad_counter=0,count=0;

    public static boolean isDialogCancelable = false;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false when there is no active network or when that network is not yet connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static void showErrorDialog(Context mContext,String title,String message){
        final Dialog dialog = new Dialog(mContext, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_error);
        // Back presses and outside taps cannot close the dialog; only the Okay text's click
        // handler dismisses it.
        dialog.setCancelable(false);
        TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage);
        txtMessage.setTypeface(fontSegoeui, Typeface.BOLD);
        txtMessage.setText(message);
        txtMessage.setGravity(Gravity.CENTER);
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
        txtTitle.setTypeface(fontSegoeui, Typeface.BOLD);
        txtTitle.setText(title);
        TextView txtOkay = (TextView) dialog.findViewById(R.id.txtOkay);
        txtOkay.setTypeface(fontSegoeui, Typeface.BOLD);
        txtOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static void ShowAds(final LinearLayout adViewLayout,Context mContext,int index) {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            AdListener listener = new AdListener() {
                @Override
                public void onAdLoaded() {
                    adViewLayout.setVisibility(View.VISIBLE);
                    super.onAdLoaded();
                }

                @Override
                public void onAdClosed() {
                    // The container is hidden on close or on a failed load so an empty banner
                    // takes no space; it is shown only once an ad has loaded.
                    adViewLayout.setVisibility(View.GONE);
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    adViewLayout.setVisibility(View.GONE);
                    super.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

            };
            AdView adView = new AdView(mContext);
            adView.setAdSize(AdSize.SMART_BANNER);
            // If bannerIds is null or the index is out of range, this throws before the view is
            // added, so the layout keeps its current contents and visibility.
            adView.setAdUnitId(bannerIds.getString(index));
            adViewLayout.addView(adView);
            // An empty unit id still adds the view but skips the request, so no load callback
            // fires and the layout's visibility is left as it was.
            if (!adView.getAdUnitId().equals("")){
                adView.loadAd(adRequest);
            }
            adView.setAdListener(listener);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public static void ShowFullScreenAds(final Context mContext,int index) {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            if(ad_counter==count) {
                interstitial = new InterstitialAd(mContext);
                interstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // The ad is shown as soon as it finishes loading, so it appears over
                        // whatever screen is active at that moment.
                        if (interstitial.isLoaded()) {
                            interstitial.show();
                        }
                    }
                });
                interstitial.setAdUnitId(fullScreenIds.getString(index));
                if (!interstitial.getAdUnitId().equals("")){
                    interstitial.loadAd(adRequest);
                }
                ad_counter=0;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

}
