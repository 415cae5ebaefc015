// Stand-in for the Google Mobile Ads service (not served here): a request for an ad.
// There is no ad network here, so every load answers "no ad" to its listener, later on the main thread.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    interface Listened {
        AdListener getAdListener();
    }

    static void answerNoAd(final Listened ad) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ad.getAdListener() != null)
                    ad.getAdListener().onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    /**
     * Has no options, unlike the real Builder.
     */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
