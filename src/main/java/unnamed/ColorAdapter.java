/*
 * Reuses StickerAdapter's item_image rows and item count, but fills each row with a solid
 * ColorDrawable instead of a drawable resource.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The text editor's colour grid: a swatch for each colour resource.
 */
public class ColorAdapter extends StickerAdapter {
    public ColorAdapter(Activity activity, int[] colorIds) {
        super(activity, colorIds);
    }

    /**
     * Here ids holds colour resource ids, resolved through the context; taps are wired by the
     * caller.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageDrawable(new ColorDrawable(ContextDrawables.getColor(activity, ids[position])));
    }
}
