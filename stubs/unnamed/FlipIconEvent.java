/*
 * Stands in for the sticker library's flip icon event: lifting the finger on the handle mirrors the
 * selected sticker horizontally.
 */
package unnamed;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

public class FlipIconEvent implements StickerIcon.Event {
    @Override
    public void onEvent(StickerView view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            view.handling.flipped = !view.handling.flipped;
        }
    }
}
