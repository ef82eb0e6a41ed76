/*
 * Stands in for the outside photo-filter library's filter, whose own filters run natively. This one
 * is a colour matrix applied to the bitmap's pixels in Java.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Arrays;
import java.util.List;

public class FilterEffect {
    public final String name;
    /** Three rows, for red, green and blue: the weights of r, g and b, then an offset. */
    private final float[] matrix;

    public FilterEffect(String name, float... matrix) {
        this.name = name;
        this.matrix = matrix;
    }

    /** The filters on offer, each visibly different. */
    public static List<FilterEffect> pack() {
        return Arrays.asList(
                new FilterEffect("Grey", .299f, .587f, .114f, 0, .299f, .587f, .114f, 0, .299f, .587f, .114f, 0),
                new FilterEffect("Sepia", .393f, .769f, .189f, 0, .349f, .686f, .168f, 0, .272f, .534f, .131f, 0),
                new FilterEffect("Bright", 1, 0, 0, 50, 0, 1, 0, 50, 0, 0, 1, 50),
                new FilterEffect("Contrast", 1.5f, 0, 0, -64, 0, 1.5f, 0, -64, 0, 0, 1.5f, -64),
                new FilterEffect("Cool", .8f, 0, 0, 0, 0, 1, 0, 10, 0, 0, 1.2f, 30),
                new FilterEffect("Warm", 1.2f, 0, 0, 30, 0, 1, 0, 10, 0, 0, .8f, 0));
    }

    /** Filters the bitmap's pixels in place, keeping alpha, and returns it; it must be mutable. */
    public Bitmap apply(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int r = Color.red(c), g = Color.green(c), b = Color.blue(c);
            pixels[i] = Color.argb(Color.alpha(c), channel(0, r, g, b), channel(4, r, g, b), channel(8, r, g, b));
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private int channel(int row, int r, int g, int b) {
        float v = matrix[row] * r + matrix[row + 1] * g + matrix[row + 2] * b + matrix[row + 3];
        return Math.max(0, Math.min(255, Math.round(v)));
    }
}
