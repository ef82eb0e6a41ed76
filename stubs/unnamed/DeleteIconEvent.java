/*
 * Stands in for the sticker library's delete icon event: lifting the finger on the handle removes
 * the selected sticker.
 */
package unnamed;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

public class DeleteIconEvent implements StickerIcon.Event {
    @Override
    public void onEvent(StickerView view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            view.remove(view.handling);
        }
    }
}
