/*
 * Shows a list of image URLs as card thumbnails loaded with Glide, and opens an image viewer on
 * the whole list at the tapped index. onCreateViewHolder inflates one card layout.
 * onBindViewHolder hands off through bindPhotoHolder to loadPhoto, which loads the image and
 * attaches an ItemClickListener holding that row's position.
 */
package app.takeaway.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talsara.wodeshaoyang.R;

import java.util.ArrayList;

import app.util.ActivityLauncher;

/**
 * 商家图片适配器
 */
public class PhotoAlbumAdapter extends RecyclerView.Adapter {

    /**
     * Raw list expected to hold String URLs; loadPhoto casts each entry, so any other element type
     * fails at bind time.
     */
    public ArrayList items;
    public Context context;

    public PhotoAlbumAdapter(Context context, ArrayList urls) {
        this.context = context;
        this.items = urls;
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates PhotoViewHolder instances.
        bindPhotoHolder((PhotoViewHolder) holder, position);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(this.context).inflate(R.layout.takeaway_bussiness_photo_album_item, parent, false));
    }

    public void bindPhotoHolder(PhotoViewHolder holder, int position) {
        loadPhoto(holder, position);
    }

    public final void loadPhoto(PhotoViewHolder holder, int position) {
        String url = (String) this.items.get(position);
        // A null entry loads nothing and sets no listener, so the holder keeps whatever image and
        // click handler it already had.
        if (url != null) {
            Glide.with(this.context).load(url).into(holder.image);
            holder.card.setOnClickListener(new ItemClickListener(position));
        }
    }

    public final class ItemClickListener implements View.OnClickListener {

        public int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Passes the full URL list and the position captured at bind time, so the viewer
            // starts at the tapped image.
            ActivityLauncher.showImageUrls(PhotoAlbumAdapter.this.context, PhotoAlbumAdapter.this.items, this.position, false);
        }
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public ImageView image;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            this.card = ((CardView) itemView.findViewById(R.id.cardview_item));
            this.image = ((ImageView) itemView.findViewById(R.id.iv_img));
        }
    }
}
