/*
 * Stands in for the sticker library's icon: a handle drawn at one corner of the sticker in edit
 * mode. A touch that starts on it hands the whole gesture to its iconEvent.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

public class StickerIcon {
    /** What a handle does; it gets every event of a gesture that started on the handle. */
    public interface Event {
        void onEvent(StickerView view, MotionEvent event);
    }

    public Drawable drawable;
    /** The corner: 0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom. */
    public int gravity;
    public Event iconEvent;

    public StickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public int radius() {
        return drawable.getIntrinsicWidth() / 2;
    }

    /**
     * Draws the handle centred on its corner; corners are the sticker's on the view, as
     * DrawableSticker.map gives them.
     */
    public void draw(Canvas canvas, float[] corners) {
        int x = (int) corners[gravity * 2], y = (int) corners[gravity * 2 + 1], r = radius();
        drawable.setBounds(x - r, y - r, x + r, y + r);
        drawable.draw(canvas);
    }

    public boolean contains(float[] corners, float px, float py) {
        return Math.hypot(px - corners[gravity * 2], py - corners[gravity * 2 + 1]) <= radius();
    }
}
