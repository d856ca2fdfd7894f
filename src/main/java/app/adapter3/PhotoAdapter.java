/*
 * Shows a list of image URLs as thumbnails. A tap opens ShowImageActivity over the whole list,
 * starting at the tapped index. Items are plain strings, and openImages wraps each one into a
 * PhotoItem that uses the same URL for both the image and the thumbnail. The viewer is started
 * with the Context saved in onCreateViewHolder.
 */
package app.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.OrderImageBinding;
import app.image2.ImageLoader;

import com.talsara.wodeshaoyang.activity.ShowImageActivity;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片展示
 */
public class PhotoAdapter extends RecyclerView.Adapter {

    /**
     * Must hold only String URLs, because bind casts each element to String and openImages
     * iterates it as List<String>.
     */
    private List items;
    private ImageLoader imageLoader = null;

    private Context context;

    public PhotoAdapter(List items){
        this.items=items;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the list order, so position still indexes the same picture; for example, tapping index
     * 2 of three URLs opens the viewer on the third PhotoItem.
     */
    private void openImages(List items,int position){
        ArrayList<PhotoItem> photoItemList = new ArrayList<>();
        for(String url:(List<String>) items){
            PhotoItem photoItem = new PhotoItem();
            photoItem.setUrl(url);
            photoItem.setThb_url(url);
            photoItemList.add(photoItem);
        }
        // By the time a row can be tapped, context has been set by onCreateViewHolder.
        ShowImageActivity.start3(context,photoItemList,position,false);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final PhotoViewHolder itemviewHolder = (PhotoViewHolder) holder;
        final String item = (String) items.get(position);

        // The raw string goes to the loader with no empty check.
        imageLoader.loadImageAdaptive(itemviewHolder.getBinding().imageView,item);
        // The click passes the adapter's whole list rather than just this URL, so the viewer
        // receives every photo in the row.
        itemviewHolder.getBinding().imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开图片查看器
                openImages(items,position);
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context=parent.getContext();
        // Each thumbnail uses the OrderImageBinding layout, inflated unattached so RecyclerView
        // can add it.
        return new PhotoViewHolder(OrderImageBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder{

        private OrderImageBinding binding;

        public PhotoViewHolder(OrderImageBinding binding){
            super(binding.getRoot());
            this.binding=binding;
        }

        public OrderImageBinding getBinding() {
            return binding;
        }
    }

}
