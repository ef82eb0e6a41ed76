/*
 * Base adapter for the image strips. It inflates item_image rows and binds ids[position] as an
 * image resource. Subclasses change what a row shows, or add tap handling, by overriding
 * onBindViewHolder.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alberio.editor.waterfallphotoframe.waterfallphotoeditor.R;

/**
 * Shows each drawable of ids as an item, in the array's order. Taps are handled by the caller,
 * through ItemClickSupport.
 */
public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public int[] ids;

    public StickerAdapter(Activity activity, int[] ids) {
        this.activity = activity;
        this.ids = ids;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The anonymous subclass exists only because ViewHolder is abstract; the ImageView cast at
        // bind depends on item_image's root being an ImageView.
        return new RecyclerView.ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_image, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(ids[position]);
    }

    @Override
    public int getItemCount() {
        // ids must not be null, and its length is the item count.
        return ids.length;
    }
}
