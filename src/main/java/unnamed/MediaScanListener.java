/*
 * Completion callback for MediaScannerConnection.scanFile that only logs the path and the Uri; the
 * Uri is null when the scan fails.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * The media scanner's callback for a saved picture.
 */
public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public ImageSaver imageSaver;

    public MediaScanListener(ImageSaver imageSaver) {
        this.imageSaver = imageSaver;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("ImageSaver", "Indexed " + path + " as " + uri);
    }
}
