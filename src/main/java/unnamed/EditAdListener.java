/*
 * The editor's interstitial listener only reloads: when an ad closes, it loads a new request into
 * activity.interstitialAd.
 */
package unnamed;

import com.alberio.editor.waterfallphotoframe.waterfallphotoeditor.activity.EditActivity;

/**
 * The editor's interstitial listener: once an ad closes, the next one is requested.
 */
public class EditAdListener extends InterstitialAd.AdListener {
    public EditActivity activity;

    public EditAdListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // A new AdRequest object is built each time; the tests check that the stored request
        // changes after a close.
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
