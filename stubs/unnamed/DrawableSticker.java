/*
 * Stands in for the sticker library's drawable sticker: a drawable placed on the view by a matrix,
 * and drawn mirrored while flipped.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class DrawableSticker implements EditableSticker {
    public Drawable drawable;
    public Matrix matrix = new Matrix();
    public boolean flipped;
    public boolean inEdit;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        if (flipped) {
            canvas.scale(-1, 1, getWidth() / 2f, 0);
        }
        drawable.draw(canvas);
        canvas.restore();
    }

    /** Points of the sticker on the view, as x, y pairs; with none given, its four corners. */
    public float[] map(float... points) {
        if (points.length == 0) {
            points = new float[]{0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        }
        matrix.mapPoints(points);
        return points;
    }

    public RectF bounds() {
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(rect);
        return rect;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
