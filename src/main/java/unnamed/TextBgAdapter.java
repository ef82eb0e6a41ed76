/*
 * Adds nothing to StickerAdapter; the separate type stands for the pattern grid, whose taps the
 * caller handles.
 */
package unnamed;

import android.app.Activity;

/**
 * The text editor's pattern grid: each pattern drawable as an item.
 */
public class TextBgAdapter extends StickerAdapter {
    public TextBgAdapter(Activity activity, int[] patternIds) {
        super(activity, patternIds);
    }
}
