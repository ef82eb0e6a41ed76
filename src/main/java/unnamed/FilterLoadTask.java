/*
 * Builds the filter strip's previews off the UI thread. It reads the editor's current bitmap,
 * scales it to 100 px wide, runs a separate mutable copy through each FilterEffect from
 * FilterEffect.pack(), and posts a single runnable to the main looper that appends every item and
 * notifies the adapter. The list is built locally and published only on the main thread, so the
 * adapter never sees a half-filled list.
 */
package unnamed;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Handler;

import com.alberio.editor.waterfallphotoframe.waterfallphotoeditor.activity.EditActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs on a background thread: makes a small thumbnail of the photo, runs a copy of it through each
 * filter, then hands the list to the filter strip on the UI thread.
 */
public class FilterLoadTask implements Runnable {
    public static final int THUMBNAIL_SIZE = 100;
    public EditActivity activity;
    public Application application;

    public FilterLoadTask(EditActivity activity, Application application) {
        this.activity = activity;
        this.application = application;
    }

    @Override
    public void run() {
        Bitmap photo = activity.currentBitmap;
        // Integer maths keeps the photo's aspect ratio and the result is never below 1; for
        // example, 297x222 gives 100*222/297 = 74.
        int height = Math.max(1, THUMBNAIL_SIZE * photo.getHeight() / photo.getWidth());
        Bitmap thumbnail = Bitmap.createScaledBitmap(photo, THUMBNAIL_SIZE, height, true);
        final List<ThumbnailItem> items = new ArrayList<>();
        for (FilterEffect effect : FilterEffect.pack()) {
            // Each filter gets its own fresh ARGB_8888 mutable copy, so a filter that draws in
            // place cannot change the shared thumbnail or another filter's result.
            items.add(new ThumbnailItem(effect.apply(thumbnail.copy(Bitmap.Config.ARGB_8888, true)), effect, effect.name));
        }
        // The list and adapter are touched only inside this post, on the application's main
        // looper.
        new Handler(application.getMainLooper()).post(() -> {
            activity.thumbnailList.addAll(items);
            activity.thumbnailsAdapter.notifyDataSetChanged();
        });
    }
}
