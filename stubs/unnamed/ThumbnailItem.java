/*
 * Stands in for the outside photo-filter library's thumbnail item: a thumbnail, the filter it went
 * through and that filter's name.
 */
package unnamed;

import android.graphics.Bitmap;

public class ThumbnailItem {
    public Bitmap image;
    public FilterEffect filter;
    public String filterName;

    public ThumbnailItem(Bitmap image, FilterEffect filter, String filterName) {
        this.image = image;
        this.filter = filter;
        this.filterName = filterName;
    }
}
