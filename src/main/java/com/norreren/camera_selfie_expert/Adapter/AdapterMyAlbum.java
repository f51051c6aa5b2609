/*
 * Fills each item_my_album cell with a saved image decoded from its file path and with the image's
 * name, from a MyAlbumItem list kept by reference. A tap on a cell casts the adapter's context to
 * SavedImageClick and hands it the item's name and path. The context given to the constructor must
 * therefore implement that interface.
 */
package com.norreren.camera_selfie_expert.Adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norreren.camera_selfie_expert.Items.MyAlbumItem;
import com.norreren.camera_selfie_expert.R;

import java.util.ArrayList;

/** The saved images of MyAlbumsScreen; a tap hands the item to the context, which implements SavedImageClick. */
public class AdapterMyAlbum extends RecyclerView.Adapter<AdapterMyAlbum.ViewHolder> {

    /**
     * Implemented by the hosting context; it receives the name and file path of the tapped image.
     */
    public interface SavedImageClick {
        void redirectToImageDetailScreen(String sImageName, String sImagePath);
    }

    private Context context;
    private ArrayList<MyAlbumItem> myAlbumList;

    public AdapterMyAlbum(Context context, ArrayList<MyAlbumItem> myAlbumList) {
        this.context = context;
        this.myAlbumList = myAlbumList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_album, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so the click listener below can capture this position's item.
        final MyAlbumItem myAlbumItem = myAlbumList.get(position);
        // Decodes the whole file on every bind. BitmapFactory gives null for a file it cannot
        // read, which leaves the cell without an image.
        holder.ivMyAlbum.setImageBitmap(BitmapFactory.decodeFile(myAlbumItem.getImagePath()));
        holder.tvImageName.setText(myAlbumItem.getImageName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SavedImageClick) context).redirectToImageDetailScreen(myAlbumItem.getImageName(), myAlbumItem.getImagePath());
            }
        });
    }

    @Override
    public int getItemCount() {
        return myAlbumList.size();
    }

    /**
     * Holds the cell's image and name views, looked up once per inflated cell.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivMyAlbum;
        private TextView tvImageName;

        public ViewHolder(View itemView) {
            super(itemView);
            ivMyAlbum = itemView.findViewById(R.id.ivMyAlbum);
            tvImageName = itemView.findViewById(R.id.tvImageName);
        }
    }
}
