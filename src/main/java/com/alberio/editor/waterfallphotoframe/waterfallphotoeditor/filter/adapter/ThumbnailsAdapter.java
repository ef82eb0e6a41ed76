/*
 * Binds ThumbnailItem values to item_thumbnail rows. Each item is an already filtered bitmap
 * together with its filter and the filter's name, and a tap on a row calls the listener with that
 * row's filter. The list is read on every bind and on every count, so changes to it appear only
 * after notifyDataSetChanged, which FilterLoadTask calls once it has added the items on the UI
 * thread.
 */
package com.alberio.editor.waterfallphotoframe.waterfallphotoeditor.filter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alberio.editor.waterfallphotoframe.waterfallphotoeditor.R;

import java.util.List;

import unnamed.FilterEffect;
import unnamed.ThumbnailItem;

/**
 * The filter strip: each thumbnail with its filter's name. A tap hands that filter to the listener.
 */
public class ThumbnailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface ThumbnailSelectionListener {
        void applyFilter(FilterEffect effect);
    }

    public Context context;
    public List<ThumbnailItem> items;
    public ThumbnailSelectionListener listener;

    public ThumbnailsAdapter(Context context, List<ThumbnailItem> items, ThumbnailSelectionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed; the row
        // keeps no view fields because each bind looks its views up by id.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_thumbnail, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The item is captured as final so the click handler applies the filter bound here; when a
        // holder is reused, the next bind replaces the handler.
        final ThumbnailItem item = items.get(position);
        View view = holder.itemView;
        ((ImageView) view.findViewById(R.id.thumbnail)).setImageBitmap(item.image);
        ((TextView) view.findViewById(R.id.filter_name)).setText(item.filterName);
        // The handler passes the FilterEffect object itself, not the row position.
        view.setOnClickListener(v -> listener.applyFilter(item.filter));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
