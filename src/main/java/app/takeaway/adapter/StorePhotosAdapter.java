/*
 * Shows a store's photo URLs in a RecyclerView, one image per position, each loaded with Glide.
 * Tapping any photo opens an album screen with a fixed title and the whole URL array, not just the
 * tapped photo.
 */
package app.takeaway.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talsara.wodeshaoyang.R;

import app.util.ActivityLauncher;

/**
 * 店铺相册的适配器
 */
public class StorePhotosAdapter extends RecyclerView.Adapter {

    public Context context;

    /**
     * Indexed by adapter position and passed whole to the album screen on tap.
     */
    public String[] photoUrls;

    public StorePhotosAdapter(Context context, String[] photoUrls) {
        this.context = context;
        this.photoUrls = photoUrls;
    }


    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View last = LayoutInflater.from(context).inflate(R.layout.takeaway_item_store_photos, parent, false);

        return new PhotoHolder(last);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPhoto((PhotoHolder) holder, position);
    }


    public void bindPhoto(PhotoHolder holder, int position) {
        loadPhoto(holder, position);
    }

    public final void loadPhoto(PhotoHolder holder, final int position) {
        // A recycled holder gets a new Glide request into the same ImageView, which replaces the
        // one from its previous position.
        Glide.with(context)
                .load(photoUrls[position])
                .into(holder.image);
    }


    @Override
    public int getItemCount() {
        // A null array is shown as an empty list.
        return photoUrls == null ? 0 : photoUrls.length;
    }


    /******************* ViewHolder ********************/

    /**
     * 图片
     */
    public class PhotoHolder extends RecyclerView.ViewHolder {


        public ImageView image;


        public PhotoHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.iv_img);

            // Set once per holder at creation; it does not use the position, so every photo opens
            // the same album.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityLauncher.openTakeawayAlbumArray(context, "商家相册", photoUrls);
                }
            });
        }
    }
}
