/*
 * Stands in for the ad SDK's interstitial ad. Ads are not served here: every load request fails
 * with no fill, reported to the listener. request keeps the last request asked to load.
 */
package unnamed;

import android.content.Context;

public class yz {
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
    public sz request;

    public yz(Context context) {
        this.context = context;
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(AdListener listener) {
        this.listener = listener;
    }

    public void a(sz request) {
        this.request = request;
        if (listener != null) {
            listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }
}
