/*
 * Binds one item_filter row per FilterItems and shows only its name. The list passed in is kept by
 * reference, not copied, so its size and order are what the strip shows.
 */
package com.norreren.camera_selfie_expert.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norreren.camera_selfie_expert.Items.FilterItems;
import com.norreren.camera_selfie_expert.R;

import java.util.ArrayList;

/** The names of the filters in the strip of CameraFilterScreen. */
public class AdapterFilter extends RecyclerView.Adapter<AdapterFilter.ViewHolder> {

    private Context context;
    private ArrayList<FilterItems> filterItems;

    public AdapterFilter(Context context, ArrayList<FilterItems> filterItems) {
        this.context = context;
        this.filterItems = filterItems;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the filter name is bound, and nothing here reacts to a tap.
        holder.tvFilterName.setText(filterItems.get(position).getFilterName());
    }

    @Override
    public int getItemCount() {
        return filterItems.size();
    }

    /**
     * Caches the name view, so a rebind does not look it up again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvFilterName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvFilterName = itemView.findViewById(R.id.tvFilterName);
        }
    }
}
