/*
 * Fills a grid with images from an array of URLs, one cell per URL, and gives every cell's frame
 * the same height. getView reuses recycled cells through a PhotoViewHolder kept in the view's tag.
 * It reloads the image for the current position on each call.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talsara.wodeshaoyang.R;

import app.image2.ImageLoader;

public class PhotoGridAdapter extends BaseAdapter {

    public ImageLoader imageLoader = ImageLoader.getInstance();

    public String[] urls;  //图片链接

    public int height;


    public PhotoGridAdapter(int height,String[] urls) {
        this.height = height;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        // A null array shows an empty grid.
        return null == urls ? 0 : urls.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = null;

        PhotoViewHolder photoViewHolder;
        if (convertView == null) {
            photoViewHolder = new PhotoViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.merchant_item_photos_item, parent, false);
            photoViewHolder.layout = view.findViewById(R.id.photos_layout);

            // The height goes straight into the inflated frame's own layout params, once per new
            // view; recycled views keep it, so changing the height field later affects only cells
            // inflated after that.
            photoViewHolder.layout.getLayoutParams().height = height;
            photoViewHolder.image = view.findViewById(R.id.photos_iv);
            view.setTag(photoViewHolder);
        } else {
            photoViewHolder = (PhotoViewHolder) convertView.getTag();
            view = convertView;
        }
        imageLoader.loadImageAdaptive(photoViewHolder.image,urls[position]);

        return view;
    }

    /**
     * ViewHolder
     */
    public class PhotoViewHolder {
        public FrameLayout layout;
        public ImageView image;
    }
}
