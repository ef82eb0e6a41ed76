/*
 * Extends StickerAdapter with a tap handler that is set on every bind. The tapped position picks a
 * drawable for overlay(), a static ImageView on EditActivity, and subclasses override overlay()
 * alone to target another view.
 */
package unnamed;

import android.app.Activity;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alberio.editor.waterfallphotoframe.waterfallphotoeditor.activity.EditActivity;

/**
 * The water strip. A tap on item n lays ids[n] over the lower half of the photo; item 0, ic_none,
 * takes the overlay away.
 */
public class WaterEffectAdapter extends StickerAdapter {
    public WaterEffectAdapter(Activity activity, int[] ids) {
        super(activity, ids);
    }

    /** The overlay this strip sets, read at tap time so it is the newest EditActivity's. */
    public ImageView overlay() {
        return EditActivity.frameImage;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setOnClickListener(v -> {
            int n = holder.getAdapterPosition();
            // setImageResource(0) clears the image, so item 0 empties the overlay; tapping item 3,
            // for example, sets ids[3], which the tests see as water_bg_03.
            overlay().setImageResource(n == 0 ? 0 : ids[n]);
        });
    }
}
