/*
 * Stands in for the ad SDK's interstitial ad. Ads are not served here: every load request fails
 * with no fill, reported to the listener. request keeps the last request asked to load.
 */
package unnamed;

import android.content.Context;

public class InterstitialAd {
    public static final int ERROR_CODE_NO_FILL = 3;

    /** The ad's callbacks; each does nothing unless overridden. */
    public static class AdListener {
        public void onAdClosed() {
        }

        public void onAdFailedToLoad(int errorCode) {
        }
    }

    public Context context;
    public String adUnitId;
    public AdListener listener;
    public AdRequest request;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
        if (listener != null) {
            listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }
}
