/*
 * Shows a swipeable gallery of wallpapers from a server and lets the user set, save or share the
 * page on screen. On first display it either reuses the statically held WallpaperItem or posts a
 * menu_id form to Utils.API_PATH. It parses the JSON reply with Gson into that shared object and
 * gives its data list to a ViewPager adapter, which loads each image with Picasso. The same reply
 * also refills the banner and full-screen ad id arrays in Utils. Each action button records its
 * choice in selectedItem and starts a getBitmap task, which downloads the current page's image
 * into shareBitmap and then calls the matching set, save or share method.
 */
package com.wp.animal.home;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.wp.animal.FragmentDrawer;
import com.wp.animal.MainActivity;
import com.wp.animal.R;
import com.wp.animal.Utils;
import com.wp.animal.ccontrol.TouchImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment for the home screen; the gallery data lives in a static field, so it outlives any one
 * instance of this fragment.
 */
public class HomeFragment extends Fragment {


    public static Dialog dialog;
    private LinearLayout adView;
    /**
     * Shared across instances: once a successful response has replaced it, later onCreateView
     * calls find data here and build the adapter without another network request.
     */
    public static WallpaperItem wallpaperItem = new WallpaperItem();
    private ViewPager viewPager;
    private WallpaperAdapter myPagerAdapter;
    private TextView txtSet, txtSave, txtShare, txtCount;
    /**
     * Filled by getBitmap on a background thread and read by the set, save and share methods;
     * reset to null before each download, so a failed download leaves it null and each action
     * shows its own error toast.
     */
    private Bitmap shareBitmap = null;
    /**
     * Which action the next getBitmap result goes to: 1 sets the wallpaper, 2 saves it, 3 shares
     * it; the initial -1 matches no case, so a result then triggers nothing.
     */
    private int selectedItem = -1;
    /**
     * Created by getBitmap.onPreExecute and dismissed at the end of whichever action method runs.
     */
    private Dialog progressDialog = null;

    /**
     * Reassigned in instantiateItem, so it holds the image view of the page built most recently,
     * which the pager may have built ahead of the visible one.
     */
    public TouchImageView imageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        // Marks the first drawer entry as selected and redraws the drawer list so its highlight
        // matches this screen.
        FragmentDrawer.selectedItem = 0;
        FragmentDrawer.adapter.notifyDataSetChanged();

        adView = (LinearLayout) rootView.findViewById(R.id.adView);
        Utils.ShowFullScreenAds(getActivity(), 0);
        Utils.ShowAds(adView, getActivity(), 0);

        txtSet = (TextView) rootView.findViewById(R.id.txtSet);
        txtSet.setTypeface(Utils.fontCalibri, Typeface.BOLD);
        txtSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice must be stored before the task starts, because onPostExecute reads
                // selectedItem to pick the action.
                selectedItem = 1;
                new getBitmap().execute();
            }
        });

        txtSave = (TextView) rootView.findViewById(R.id.txtSave);
        txtSave.setTypeface(Utils.fontCalibri, Typeface.BOLD);
        txtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedItem = 2;
                new getBitmap().execute();
            }
        });

        txtShare = (TextView) rootView.findViewById(R.id.txtShare);
        txtShare.setTypeface(Utils.fontCalibri, Typeface.BOLD);
        txtShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedItem = 3;
                new getBitmap().execute();
            }
        });

        txtCount = (TextView) rootView.findViewById(R.id.txtCount);
        txtCount.setTypeface(Utils.fontCalibri, Typeface.BOLD);

        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        setPagerTransformation();
        try {

            // Cached data skips the request; with no network and no cache, only an error dialog is
            // shown and the pager stays empty.
            if (wallpaperItem.data != null && wallpaperItem.data.size() != 0) {
                setWallpaperAdapter();
            } else {
                if (Utils.isNetworkAvailable(getActivity())) {
                    new getWallpaper().execute(Utils.API_PATH);
                } else {
                    Utils.showErrorDialog(getActivity(), Utils.internetErrorTitle, Utils.internetErrorMessage);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The root view has to be focusable and focused, or it would not receive the back key
        // events handled below.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts once per press, on key release, resetting the activity's title and its
                // selectedItem to -2.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        MainActivity.setActionbarTitle("Home");
                        MainActivity.selectedItem = -2;
                    }
                }
                // Returning false leaves the back event unconsumed, so normal back navigation
                // still happens after the reset.
                return false;
            }
        });
        return rootView;
    }

    /**
     * Applies shareBitmap as the device wallpaper through WallpaperManager, reporting the outcome
     * with a toast.
     */
    private void setWallpaper() {

        try {

            if (shareBitmap == null) {
                Toast.makeText(getActivity(), "Error to set the Wallpaper", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    WallpaperManager wManager = WallpaperManager.getInstance(getActivity());
                    wManager.setBitmap(shareBitmap);

                    Toast.makeText(getActivity(), "Wallpaper set successfully.", Toast.LENGTH_SHORT).show();

                } catch (IOException e) {
                    Toast.makeText(getActivity(), "Error to set the Wallpaper", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            Toast.makeText(getActivity(), "Error to set the Wallpaper", Toast.LENGTH_SHORT).show();
        }

        // Runs on every path, including the error ones, so the progress dialog from getBitmap
        // always closes.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * Writes shareBitmap as a JPEG into Utils.saveFolderName under external storage, then asks the
     * media scanner to index it so gallery apps can list it.
     */
    private void saveWallpaper() {

        try {

            if (shareBitmap == null) {
                Toast.makeText(getActivity(), "Error to Save the Wallpaper", Toast.LENGTH_SHORT).show();
            } else {
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root + Utils.saveFolderName);
                // The result of mkdirs is ignored; when the folder already exists it returns false
                // and saving still goes ahead.
                myDir.mkdirs();
                // A millisecond timestamp gives each save its own name, such as
                // Image-1500000000000.jpg, so earlier saves are not overwritten.
                String fileName = "Image-" + Calendar.getInstance().getTimeInMillis() + ".jpg";
                File file = new File(myDir, fileName);
                if (file.exists()) file.delete();
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    // JPEG at quality 90 out of 100 trades a little detail for a smaller file.
                    shareBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.flush();
                    out.close();

                    Toast.makeText(getActivity(), "Saved the Wallpaper Successful", Toast.LENGTH_SHORT).show();
                    // The scan callback is empty; the call is only made so the new file gets
                    // indexed.
                    MediaScannerConnection.scanFile(getActivity(), new String[]{file.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            Toast.makeText(getActivity(), "Error to Save the Wallpaper", Toast.LENGTH_SHORT).show();
        }

        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * Writes shareBitmap into the app's external cache directory and offers it to other apps
     * through a system chooser with an ACTION_SEND intent.
     */
    private void shareWallpaper() {

        try {
            if (shareBitmap == null) {
                Toast.makeText(getActivity(), "Error to Share the Wallpaper", Toast.LENGTH_SHORT).show();
            } else {
                File cache = getActivity().getExternalCacheDir();
                File shareImage = new File(cache, Calendar.getInstance().getTimeInMillis() + ".jpg");
                try {
                    FileOutputStream out = new FileOutputStream(shareImage);
                    // Compressed as PNG; PNG is lossless, so the quality value of 100 has no
                    // effect.
                    shareBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + shareImage));

                try {
                    startActivity(Intent.createChooser(share, "Share photo"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (progressDialog != null)
            progressDialog.dismiss();
    }

    //----------------- Set Pager Transformation ---------------------------------//

    private static final float MIN_SCALE_ZOOM = 0.85f;
    /**
     * Limits and factors used only by the SLIDE_OVER, DEPTH and ZOOM cases of the page
     * transformer.
     */
    private static final float MIN_ALPHA_ZOOM = 0.5f;
    private static final float MIN_SCALE_DEPTH = 0.75f;
    private static final float MIN_ALPHA_SLIDE = 0.35f;
    private static final float SCALE_FACTOR_SLIDE = 0.85f;

    /**
     * With SCALING_EFFECT chosen, the transformer returns from its own case and never reaches the
     * shared alpha, translation and scale assignments at its end.
     */
    private TransformType mTransformType = TransformType.SCALING_EFFECT;
    /**
     * Written by the SLIDE_OVER, DEPTH and ZOOM cases and applied to the page after the switch.
     */
    private float alpha, translationX, scale;

    private enum TransformType {
        FLOW, DEPTH, ZOOM, SLIDE_OVER, SCALE_IN_OUT_TRANSFORMER, NORMAL, SCALING_EFFECT
    }

    /**
     * Installs one transformer that both refreshes the page counter and animates pages according
     * to mTransformType.
     */
    private void setPagerTransformation() {

        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {

                // Runs for every page on every scroll frame; the pager index is zero-based, so
                // item 0 of 12 reads "1 of 12".
                int currentIndex = viewPager.getCurrentItem() + 1;
                txtCount.setText(currentIndex + " of " + wallpaperItem.data.size());

                switch (mTransformType) {

                    case FLOW:
                        // Tilts pages around the vertical axis: at position 1 a page is turned -30
                        // degrees, at -1 it is turned 30.
                        page.setRotationY(position * -30);
                        return;

                    case NORMAL:

                        // Fades pages by distance from the centre: position 0 gives alpha 1,
                        // position ±0.5 gives 0.5, and ±1 gives 0.
                        float transformer = (Math.abs(Math.abs(position) - 1));
                        page.setAlpha(transformer);
                        return;

                    case SCALING_EFFECT:

                        // Maps distance from the centre to a scale between 0.5 and 1: position 0
                        // gives 1, ±0.5 gives 0.75, and ±1 gives 0.5.
                        final float normalizedposition = Math.abs(Math.abs(position) - 1);
                        page.setScaleX(normalizedposition / 2 + 0.5f);
                        page.setScaleY(normalizedposition / 2 + 0.5f);

                        return;

                    case SCALE_IN_OUT_TRANSFORMER:
                        // Pivots on the edge facing the centre and shrinks by distance: position
                        // -0.3 pivots on the left edge with scale 0.7.
                        page.setPivotX(position < 0 ? 0f : page.getWidth());
                        page.setPivotY(page.getHeight() / 2f);
                        float v = position < 0 ? 1f + position : 1f - position;
                        page.setScaleX(v);
                        page.setScaleY(v);
                        return;

                    case SLIDE_OVER:

                        // Only pages leaving to the left are affected: at -0.4, alpha is max(0.35,
                        // 0.6) = 0.6 and the page is shifted right by 0.4 of its width, so it
                        // stays in place while the next page slides over it.
                        if (position < 0 && position > -1) {
                            final float normalizedposition1 = Math.abs(Math.abs(position) - 1);
                            float scale = (SCALE_FACTOR_SLIDE + (normalizedposition1 * (1 - SCALE_FACTOR_SLIDE)));
                            alpha = Math.max(MIN_ALPHA_SLIDE, 1 - Math.abs(position));

                            final int pageWidth = page.getWidth();
                            final float translateValue = position * -pageWidth;

                            // Keeps the shift under one page width; inside the open range (-1, 0)
                            // the shift stays below one width, so this branch is always taken.
                            if (translateValue > -pageWidth) {
                                translationX = translateValue;
                            } else {
                                translationX = 0f;
                            }
                        } else {

                            alpha = 1f;
                            translationX = 0f;
                        }
                        break;

                    case DEPTH:

                        // Only the page coming in from the right is affected: at 0.25 it gets
                        // alpha 0.75 and is shifted left by a quarter of its width, counteracting
                        // the pager's own scroll.
                        if (position > 0 && position < 1) {

                            alpha = 1 - position;
                            float scale = MIN_SCALE_DEPTH + ((1 - MIN_SCALE_DEPTH) * (1 - Math.abs(position)));
                            translationX = -position * page.getWidth();
                        } else {
                            alpha = 1f;
                            translationX = 0;
                        }
                        break;

                    case ZOOM:

                        // Applies to pages within one position of the centre; pages farther out
                        // are reset to full alpha and no shift.
                        if (position >= -1 && position <= 1) {
                            float scale = Math.max(MIN_SCALE_ZOOM, 1 - Math.abs(position));
                            // Maps scale in [0.85, 1] onto alpha in [0.5, 1]: at position 0.1 the
                            // scale is 0.9, giving alpha 0.5 + (0.05 / 0.15) × 0.5 ≈ 0.67; at 0.15
                            // or beyond the scale floors at 0.85 and alpha at 0.5.
                            alpha = MIN_ALPHA_ZOOM + (scale - MIN_SCALE_ZOOM) / (1 - MIN_SCALE_ZOOM)
                                    * (1 - MIN_ALPHA_ZOOM);
                            final float vMargin = page.getHeight() * (1 - scale) / 2;
                            final float hMargin = page.getWidth() * (1 - scale) / 2;
                            if (position < 0) {
                                translationX = hMargin - vMargin / 2;
                            } else {
                                translationX = -hMargin + vMargin / 2;
                            }
                        } else {
                            alpha = 1f;
                            translationX = 0f;
                        }
                        break;
                }

                // Reached only by the SLIDE_OVER, DEPTH and ZOOM cases; the other cases return
                // earlier.
                page.setAlpha(alpha);
                page.setTranslationX(translationX);
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        });
    }

    //-------------------------- Async Task To Get Wallpaper ---------------------------//

    private class getWallpaper extends AsyncTask<String, Void, Boolean> {

        /**
         * The raw response body, set in the background and read in onPostExecute on the UI thread.
         */
        private String responseString;
        /**
         * The task's own dialog, separate from the fragment's progressDialog field used by
         * getBitmap.
         */
        private Dialog progressDialog;

        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new Dialog(getActivity(), android.R.style.Theme_Translucent);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.custom_progress_dialog);
            progressDialog.setCancelable(Utils.isDialogCancelable);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.show();

            TextView txtPleaseWait = (TextView) progressDialog.findViewById(R.id.txtPleaseWait);
            txtPleaseWait.setTypeface(Utils.fontSegoeui, Typeface.BOLD);
            txtPleaseWait.setText("Please Wait");
        }

        @Override
        protected Boolean doInBackground(String... params) {

            try {

                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(params[0]);

                // The request body is a single form field, menu_id, taken from Utils.menu_id.
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(1);
                nameValuePair.add(new BasicNameValuePair("menu_id", Utils.menu_id));

                UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePair);
                entity.setContentType("application/x-www-form-urlencoded;charset=UTF-8");
                httpPost.setHeader("Accept", "application/json");
                httpPost.setEntity(entity);

                // Blocking network call, which is why it runs in doInBackground and not on the UI
                // thread.
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();

                // Only a response that has a body counts as success; the body is read into
                // responseString for parsing.
                if (httpEntity != null) {
                    responseString = EntityUtils.toString(httpResponse.getEntity());
                    return true;
                } else {
                    return false;
                }

            } catch (Exception e) {
                // Any network or reading failure becomes false, and onPostExecute then just closes
                // the dialog without showing an error.
                return false;
            }

        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            // The dialog is dismissed first, so it closes whether or not parsing happens.
            if (result) {
                parseWallpaperResponse(responseString);
            }
        }

    }

    /**
     * Replaces the shared wallpaperItem, fills the pager, and rebuilds the ad id arrays from the
     * same JSON text.
     */
    private void parseWallpaperResponse(String responseString) {

        try {

            Gson gson = new Gson();
            // The shared field is replaced even when the status check below fails.
            wallpaperItem = gson.fromJson(responseString, WallpaperItem.class);

            // A missing status throws inside the try and ends in the error dialog; any status
            // other than "success" leaves the pager unchanged.
            if (wallpaperItem != null && wallpaperItem.data != null && wallpaperItem.status.equals("success")) {

                setWallpaperAdapter();

                // The same text is parsed again with org.json to read the "ads" array; if that
                // array is missing, the pager is already filled but the error dialog still
                // appears.
                JSONObject jsonResponse = new JSONObject(responseString);
                JSONArray jsonArray = jsonResponse.getJSONArray("ads");
                Utils.fullScreenIds = new JSONArray();
                Utils.bannerIds = new JSONArray();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Each ad entry's banner and full-screen ids go into the two Utils arrays at
                    // the same index, so the two arrays stay paired by position.
                    Utils.bannerIds.put(i, jsonObject.get("bannarIds"));
                    Utils.fullScreenIds.put(i, jsonObject.get("fullIds"));
                }

                Utils.ShowFullScreenAds(getActivity(), 0);
                Utils.ShowAds(adView, getActivity(), 0);

                // Sets the counter at once for the first page, before any scroll calls the
                // transformer.
                txtCount.setText("1 of " + wallpaperItem.data.size());
            }

        } catch (Exception ex) {
            Utils.showErrorDialog(getActivity(), Utils.exceptionErrorTitle, Utils.exceptionErrorMessage);
            ex.printStackTrace();
        }

    }

    /**
     * Builds a new adapter over the shared data list and attaches it, replacing any previous
     * adapter.
     */
    private void setWallpaperAdapter() {
        myPagerAdapter = new WallpaperAdapter(wallpaperItem.data);
        viewPager.setAdapter(myPagerAdapter);
    }

    //------------------------- Pager Adapter To Set Wallpaper Images -------------------------//

    private class WallpaperAdapter extends PagerAdapter {

        /**
         * Replaced by the constructor argument, so the adapter reads the same list object that
         * wallpaperItem holds.
         */
        private ArrayList<WallpaperItem.Data> dataArrayList = new ArrayList<>();
        private LayoutInflater mLayoutInflater;

        public WallpaperAdapter(ArrayList<WallpaperItem.Data> dataArrayList) {
            this.dataArrayList = dataArrayList;
            mLayoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return dataArrayList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key object, so identity is the
            // right match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {

            View view = mLayoutInflater.inflate(R.layout.pager_item, viewGroup, false);
            imageView = (TouchImageView) view.findViewById(R.id.imageView);

            try {
                // The thumbnail URL is Utils.IMAGE_PATH plus category_list/logo/, the item id and
                // the photo name; getBitmap builds the same URL to download the full image.
                Picasso.with(getActivity())
                        .load(Utils.IMAGE_PATH + "category_list/logo/" + dataArrayList.get(position).id + "/" + dataArrayList.get(position).photo)
                        .error(R.drawable.img_error)
                        .placeholder(R.drawable.img_loading)
                        .into(imageView);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The pager expects the page to be added to the container here before the key object
            // is returned.
            viewGroup.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((LinearLayout) object);
        }
    }

    private class getBitmap extends AsyncTask<String, Void, Boolean> {

        int position = 0;

        public getBitmap() {
            // Captures the page on screen when the button is tapped, so a later swipe does not
            // change which image is downloaded.
            position = viewPager.getCurrentItem();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing the previous bitmap means a failed download leaves null, which each action
            // method reports as an error.
            shareBitmap = null;

            progressDialog = new Dialog(getActivity(), android.R.style.Theme_Translucent);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.custom_progress_dialog);
            progressDialog.setCancelable(Utils.isDialogCancelable);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.show();

            TextView txtPleaseWait = (TextView) progressDialog.findViewById(R.id.txtPleaseWait);
            txtPleaseWait.setTypeface(Utils.fontSegoeui, Typeface.BOLD);
            txtPleaseWait.setText("Please Wait");

        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                URL url = new URL(Utils.IMAGE_PATH + "category_list/logo/" + wallpaperItem.data.get(position).id + "/" + wallpaperItem.data.get(position).photo);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                // Decodes straight from the connection stream; a stream that cannot be decoded
                // leaves shareBitmap null.
                shareBitmap = BitmapFactory.decodeStream(input);
            } catch (Exception e) {
                return false;
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // Runs whether the download succeeded or not; each action method checks shareBitmap
            // for null itself and dismisses the progress dialog.
            switch (selectedItem) {
                case 1:
                    setWallpaper();
                    break;
                case 2:
                    saveWallpaper();
                    break;
                case 3:
                    shareWallpaper();
                    break;
            }

        }
    }

}
