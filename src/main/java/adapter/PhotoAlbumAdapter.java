/*
 * Shows a list of photo URLs as cards and opens a full-screen image viewer on tap.
 * onBindViewHolder passes through bindPhoto to loadPhoto, which loads the image and attaches an
 * AlbumClickListener holding the bound position. The listener hands the whole photo list and that
 * position to ActivityLauncher.showImageUrls.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;

import java.util.ArrayList;

import app.image2.ImageLoader;
import app.util.ActivityLauncher;

public class PhotoAlbumAdapter extends RecyclerView.Adapter {

    public Context context;

    /**
     * Raw list whose entries are cast to String as URLs when bound.
     */
    public ArrayList photos;

    public PhotoAlbumAdapter(Context context, ArrayList photos) {
        this.context = context;
        this.photos = photos;
    }

    /**
     * Static accessors let the inner listener reach the adapter's context and list.
     */
    public static Context getContext(PhotoAlbumAdapter adapter) {
        return adapter.context;
    }

    public static ArrayList getPhotos(PhotoAlbumAdapter adapter) {
        return adapter.photos;
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.uni_takeaway_bussiness_photo_album_item, parent, false);
        return new AlbumViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPhoto((AlbumViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items.
        return photos == null ? 0 : photos.size();
    }

    public void bindPhoto(AlbumViewHolder holder, int position) {
        loadPhoto(holder, position);
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder {

        public CardView card;
        public ImageView image;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.cardview_item);
            image = itemView.findViewById(R.id.iv_img);
        }
    }

    public final void loadPhoto(AlbumViewHolder holder, final int position) {
        String photo = (String) photos.get(position);
        // A null entry skips both steps, so the card keeps whatever image and click listener it
        // last had.
        if (photo != null) {
            ImageLoader.getInstance().loadImageAdaptive(holder.image, photo);
            // A new listener is created on each bind and captures the position at bind time.
            holder.card.setOnClickListener(new AlbumClickListener(position));
        }
    }


    public final class AlbumClickListener implements View.OnClickListener {

        public int position;

        public AlbumClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The list is read when tapped, so the viewer gets its current contents.
            ActivityLauncher.showImageUrls(getContext(PhotoAlbumAdapter.this), getPhotos(PhotoAlbumAdapter.this), position, false);
        }
    }

}
