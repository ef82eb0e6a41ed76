/*
 * Stands in for the sticker library's zoom icon event: dragging the handle scales the selected
 * sticker about its centre by the change in the finger's distance from it, and turns it by the
 * change in the finger's angle.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

public class ScaleIconEvent implements StickerIcon.Event {
    private final Matrix start = new Matrix();
    private float[] centre;
    private double startDistance, startAngle;

    @Override
    public void onEvent(StickerView view, MotionEvent event) {
        DrawableSticker sticker = view.handling;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            start.set(sticker.matrix);
            centre = sticker.map(sticker.getWidth() / 2f, sticker.getHeight() / 2f);
        }
        float dx = event.getX() - centre[0], dy = event.getY() - centre[1];
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startDistance = Math.hypot(dx, dy);
            startAngle = Math.toDegrees(Math.atan2(dy, dx));
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float scale = (float) (Math.hypot(dx, dy) / startDistance);
            sticker.matrix.set(start);
            sticker.matrix.postScale(scale, scale, centre[0], centre[1]);
            sticker.matrix.postRotate((float) (Math.toDegrees(Math.atan2(dy, dx)) - startAngle), centre[0], centre[1]);
        }
    }
}
