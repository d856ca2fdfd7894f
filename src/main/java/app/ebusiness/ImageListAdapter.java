/*
 * Shows a list of image URL strings as rows. Tapping any image opens a viewer over the whole list,
 * starting at the tapped image. The viewer list is built at click time from the current urls, and
 * the Context comes from the parent in onCreateViewHolder.
 */
package app.ebusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.data.entity.PhotoItem;

import java.util.ArrayList;
import java.util.List;

import app.binding.NewEbImgItemBinding;
import app.image2.ImageLoader;
import app.util.ActivityLauncher;

public class ImageListAdapter extends RecyclerView.Adapter {

    /**
     * Elements must be Strings; both binding and the click handler cast them.
     */
    public List urls;

    public Context context;

    public ImageLoader imageLoader = null;

    public ImageListAdapter(List urls) {
        this.urls = urls;
        this.imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        // No null check, so urls must be non-null whenever the RecyclerView queries the count.
        return urls.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageViewHolder viewHolder = (ImageViewHolder) holder;

        String item = (String) urls.get(position);

        // Reuses the loader obtained in the constructor instead of calling getInstance per row.
        imageLoader.loadImageAdaptive(viewHolder.getBinding().imgIv, item);

        viewHolder.getBinding().imgIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // With three URLs and a tap on the second, this builds three PhotoItems and opens
                // the viewer at index 1.
                ArrayList<PhotoItem> photoList = new ArrayList<PhotoItem>();
                for (int i = 0; i < urls.size(); i++) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUrl((String) urls.get(i));
                    photoList.add(photoItem);
                }

                ActivityLauncher.showImages(context, photoList, position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored so the click listeners can launch the viewer; it is the context of the most
        // recent parent.
        this.context = parent.getContext();

        NewEbImgItemBinding binding =
                NewEbImgItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ImageViewHolder(binding);
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {

        public NewEbImgItemBinding binding;

        public ImageViewHolder(NewEbImgItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        public NewEbImgItemBinding getBinding() {

            return binding;
        }
    }

}
