/*
 * Lists font file names from assets/fonts as item_text rows, each drawn in its own typeface. The
 * row at StickerState.selectedIndex is shown in #FFD600 and the others in white. A tap loads the
 * typeface again, sets it on EditTextSticker's previewText, records the position in StickerState
 * and redraws every row so the highlight moves. The click handler casts activity, so the adapter
 * must be given an EditTextSticker.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alberio.editor.waterfallphotoframe.waterfallphotoeditor.R;
import com.alberio.editor.waterfallphotoframe.waterfallphotoeditor.sticker.EditTextSticker;

/**
 * The style grid: each font of assets/fonts shown in its own typeface. A tap sets the preview's
 * typeface and marks the pick in StickerState.
 */
public class FontStyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public String[] fontNames;

    public FontStyleAdapter(Activity activity, String[] fontNames) {
        this.activity = activity;
        this.fontNames = fontNames;
    }

    public Typeface typeface(int position) {
        // Each call reads the font asset again, both when a row is bound and when it is tapped.
        return Typeface.createFromAsset(activity.getAssets(), "fonts/" + fontNames[position]);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_text, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TextView item = (TextView) holder.itemView;
        item.setTypeface(typeface(position));
        item.setTextColor(position == StickerState.selectedIndex ? Color.parseColor("#FFD600") : Color.WHITE);
        item.setOnClickListener(v -> {
            // The position is read when the tap happens rather than captured at bind, so it
            // matches the row's current adapter position.
            int n = holder.getAdapterPosition();
            ((EditTextSticker) activity).previewText.setTypeface(typeface(n));
            StickerState.selectedIndex = n;
            // A full refresh is needed because two rows must be rebound: the one that loses the
            // highlight and the one that gains it.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        // A null fontNames gives an empty grid instead of an exception.
        return fontNames == null ? 0 : fontNames.length;
    }
}
