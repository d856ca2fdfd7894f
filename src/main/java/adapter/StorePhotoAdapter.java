/*
 * Shows an array of store photo URLs; tapping any photo opens the album screen titled 商家相册 with
 * the whole array, not starting from the tapped one.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;

import app.image2.ImageLoader;
import app.util.IntentNavigator;

public class StorePhotoAdapter extends RecyclerView.Adapter {


    public Context context;
    /**
     * Photo URLs, one per item, indexed directly by position when bound.
     */
    public String[] photos;

    public StorePhotoAdapter(Context context, String[] photos) {
        this.context = context;
        this.photos = photos;
    }

    public static Context getContext(StorePhotoAdapter adapter) {
        return adapter.context;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the item layout's params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.uni_takeaway_item_store_photos, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PhotoViewHolder) holder, position);
    }

    public void bindItem(PhotoViewHolder holder, int position) {
        loadPhoto(holder, position);

    }

    public final void loadPhoto(PhotoViewHolder holder, int position) {
        ImageLoader.getInstance().loadImageAdaptive(holder.photoView, photos[position]);
    }

    @Override
    public int getItemCount() {
        // A null array counts as empty.
        return photos == null ? 0 : photos.length;
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView photoView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.iv_img);
            // Attached once per holder; the action does not depend on position, so a recycled
            // holder needs no new listener.
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // photos is read at click time, so if the array has been replaced, the album
                    // receives the new one.
                    IntentNavigator.openPhotoAlbum(getContext(StorePhotoAdapter.this), "商家相册", photos);
                }
            });
        }
    }
}
