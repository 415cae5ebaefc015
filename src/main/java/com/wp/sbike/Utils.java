/*
 * Holds app-wide shared state as public static fields: fonts, screen size, display strings, ad
 * unit id arrays and the current interstitial. It also offers helpers to check connectivity, show
 * a modal error dialog, and load banner and full-screen ads. The ad helpers read unit ids by index
 * from bannerIds and fullScreenIds, so those arrays must be filled before the helpers are called.
 * If an array is null or the index is out of range, the exception is caught and printed, and no ad
 * is requested.
 */
package com.wp.sbike;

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

	// Server
	public static String API_PATH = "http://content.example/api/categoryList",IMAGE_PATH = "http://content.example/files/";

	// Commom
	public static Typeface fontCalibri, fontSegoeui;
	/**
	 * Read by screens for sizing. AboutFragment sizes its image to a square with sides of
	 * screenHeight / 4, so a height of 1920 gives 480.
	 */
	public static int screenHeight, screenWidth;
	public static String companyName = "©2015-2016 Sample Studio", websiteName = "www.studio.example", rightsReserved = "All Rights Reserved.";
	public static String shareMessage = "Sports Bike Wallpaper. You can Share, Set and Save the Wallpaper. Download the App from here,\n\n";
	public static String moreAppLink = "https://play.google.com/store/apps/developer?id=Sample+Studio", menu_id = "4", saveFolderName = "/SBikeWP";
	public static String internetErrorMessage = "Internet Connection.Connection is too slow or May be off. \nTry Again Later";
	public static String internetErrorTitle = "Internet Connection Error";
	public static String exceptionErrorMessage = "Failed to get Response from the Server. \nMay be server is busy or your Internet is slow.";
	public static String exceptionErrorTitle = "Response from Server";

	// Ads
	public static JSONArray fullScreenIds, bannerIds;
	/**
	 * Replaced on each full-screen call that passes the counter check, so it holds only the most
	 * recent interstitial.
	 */
	public static InterstitialAd interstitial;
	/**
	 * Both start at 0, so the first ShowFullScreenAds call always creates and loads an
	 * interstitial.
	 */
	public static int ad_counter = 0, count = 0;

	public static boolean isDialogCancelable = false;

	// Check Network Connection
	public static boolean isNetworkAvailable(Context context) {
		// Returns true only when there is an active network and it reports connected. A null
		// active network gives false.
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isConnected()) {
			return true;
		} else {
			return false;
		}
	}

	// Show Error Dialogs
	public static void showErrorDialog(Context mContext, String error_title, String error_message) {
		final Dialog dialog = new Dialog(mContext, R.style.DialogSlideAnim);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_error);
		// The dialog is not cancelable, so the back key and outside touches do not close it. Only
		// the Okay label dismisses it.
		dialog.setCancelable(false);

		TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage);
		txtMessage.setTypeface(fontSegoeui, Typeface.BOLD);
		txtMessage.setText(error_message);
		txtMessage.setGravity(Gravity.CENTER);

		TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
		txtTitle.setTypeface(fontSegoeui, Typeface.BOLD);
		txtTitle.setText(error_title);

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

	// Banner Ads
	public static void ShowAds(final LinearLayout adViewLayout, final Context mContext, int position) {
		// Any failure, such as a null bannerIds or a bad position, is caught here and leaves the
		// layout as it was.
		try {
			AdRequest adRequest = new AdRequest.Builder().build();

			AdListener adListener = new AdListener() {
				@Override
				public void onAdLoaded() {
					// The container is shown only once an ad has loaded. It is hidden again when
					// the ad closes or fails to load.
					adViewLayout.setVisibility(View.VISIBLE);
					super.onAdLoaded();
				}

				@Override
				public void onAdClosed() {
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
			// position indexes bannerIds. An index outside the array throws, and the catch below
			// handles it.
			adView.setAdUnitId(bannerIds.getString(position));
			adViewLayout.addView(adView);
			// An empty unit id skips the request. The AdView is still added to the layout, but no
			// ad is loaded into it.
			if (!adView.getAdUnitId().equals("")) {
				adView.loadAd(adRequest);
			}
			adView.setAdListener(adListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Full Screen Ads
	@SuppressWarnings("deprecation")
	public static void ShowFullScreenAds(final Context mContext, int position) {
		try {
			AdRequest adRequest = new AdRequest.Builder().build();

			// A new interstitial is built and loaded only while ad_counter equals count. The
			// counter is reset to 0 afterwards.
			if (ad_counter == count) {
				interstitial = new InterstitialAd(mContext);
				interstitial.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						// The ad shows as soon as it finishes loading, with no separate show call
						// from the caller.
						if (interstitial.isLoaded()) {
							interstitial.show();
						}
					}
				});

				interstitial.setAdUnitId(fullScreenIds.getString(position));
				if (!interstitial.getAdUnitId().equals("")) {
					interstitial.loadAd(adRequest);
				}

				ad_counter = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
