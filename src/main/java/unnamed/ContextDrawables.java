/*
 * Static wrappers over Context.getDrawable and Context.getColor; an unknown id makes either throw
 * Resources.NotFoundException.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Resource look-ups through the context, so they follow its theme.
 */
public class ContextDrawables {
    public static Drawable get(Context context, int id) {
        return context.getDrawable(id);
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
