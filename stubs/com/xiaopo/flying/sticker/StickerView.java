/*
 * Stands in for the sticker library's StickerView, which no registry serves: it holds and draws the
 * stickers, selects the one touched, drags it, and draws a frame and the icons around a sticker in
 * edit mode. While locked, touches pass through and no frame or icon is drawn.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.StickerIcon;
import unnamed.DrawableSticker;

public class StickerView extends FrameLayout {
    /** Told of each sticker added or touched. */
    public interface OnStickerOperationListener {
        void onStickerSelected(DrawableSticker sticker);
    }

    public List<DrawableSticker> stickers = new ArrayList<>();
    public List<StickerIcon> icons = new ArrayList<>();
    public boolean locked, constrained;
    /** The sticker that touches act on: the last one added or touched. */
    public DrawableSticker handling;
    public StickerIcon currentIcon;
    public OnStickerOperationListener listener;
    private final Matrix downMatrix = new Matrix();
    private final Paint framePaint = new Paint();
    private float downX, downY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2);
    }

    public void setIcons(List<StickerIcon> icons) {
        this.icons = icons;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    /** Adds a sticker at the centre, shrunk to at most half the view's width and height, and selects it. */
    public void addSticker(DrawableSticker sticker) {
        float scale = Math.min(1f, Math.min(getWidth() / 2f / sticker.getWidth(), getHeight() / 2f / sticker.getHeight()));
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2, (getHeight() - sticker.getHeight() * scale) / 2);
        stickers.add(sticker);
        select(sticker);
    }

    public void remove(DrawableSticker sticker) {
        stickers.remove(sticker);
        if (handling == sticker) {
            handling = null;
        }
        invalidate();
    }

    public void select(DrawableSticker sticker) {
        handling = sticker;
        if (listener != null) {
            listener.onStickerSelected(sticker);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (DrawableSticker sticker : stickers) {
            sticker.draw(canvas);
            if (sticker.inEdit && !locked) {
                float[] c = sticker.map();
                canvas.drawLines(new float[]{c[0], c[1], c[2], c[3], c[2], c[3], c[6], c[7], c[6], c[7], c[4], c[5], c[4], c[5], c[0], c[1]}, framePaint);
                for (StickerIcon icon : icons) {
                    icon.draw(canvas, c);
                }
            }
        }
    }

    /**
     * Only the first finger moves the sticker here, since getX and getY read pointer 0. The
     * library's view, unlike this one, also zooms and rotates the sticker with two fingers.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        float x = event.getX(), y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            currentIcon = null;
            if (handling != null && handling.inEdit) {
                float[] corners = handling.map();
                for (StickerIcon icon : icons) {
                    if (icon.contains(corners, x, y)) {
                        currentIcon = icon;
                    }
                }
            }
            if (currentIcon == null) {
                DrawableSticker touched = null;
                for (DrawableSticker sticker : stickers) {
                    if (sticker.contains(x, y)) {
                        touched = sticker;
                    }
                }
                if (touched == null) {
                    return false;
                }
                select(touched);
            }
            downX = x;
            downY = y;
            downMatrix.set(handling.matrix);
        }
        if (currentIcon != null) {
            currentIcon.iconEvent.onEvent(this, event);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            handling.matrix.set(downMatrix);
            handling.matrix.postTranslate(x - downX, y - downY);
        }
        if (constrained && handling != null) {
            constrain(handling);
        }
        invalidate();
        return true;
    }

    /** Moves the sticker back inside the view where it crosses an edge. */
    private void constrain(DrawableSticker sticker) {
        RectF r = sticker.bounds();
        float dx = r.left < 0 ? -r.left : Math.min(0, getWidth() - r.right);
        float dy = r.top < 0 ? -r.top : Math.min(0, getHeight() - r.bottom);
        sticker.matrix.postTranslate(dx, dy);
    }
}
