/*
 * Shows product description images in a list, each scaled to a fixed width with a height that
 * keeps the image's own aspect ratio. getView reuses recycled rows through an ImageViewHolder kept
 * in the tag. For each item it resizes the image view and loads the image at that size.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.find.FindProdShopDetailsEntity;

import java.util.List;

import app.image2.ImageLoader;

public class ShopImageAdapter extends BaseAdapter {
    public List<FindProdShopDetailsEntity.ImageDesc> imageDescs;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public Context context;
    public int width;

    public ShopImageAdapter( int width,List<FindProdShopDetailsEntity.ImageDesc> imageDescs){
        this.width = width;
        this.imageDescs = imageDescs;
    }
    @Override
    public int getCount() {
        return null == imageDescs ? 0 : imageDescs.size();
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
        ImageViewHolder imageViewHolder;
        if (convertView == null) {
            context = parent.getContext();
            convertView = LayoutInflater.from(context).inflate(R.layout.csl_prods_comment_picture, parent, false);
            imageViewHolder = new ImageViewHolder();
            imageViewHolder.imageView = convertView.findViewById(R.id.prod_comment_img);
            imageViewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            convertView.setTag(imageViewHolder);
        } else {
            imageViewHolder = (ImageViewHolder) convertView.getTag();
        }
        float w = Float.valueOf(imageDescs.get(position).getWidth());
        float h = Float.valueOf(imageDescs.get(position).getHeight());
        // The height keeps the aspect ratio: a width of 360 and an 800 x 600 image give 360 * 600
        // / 800 = 270. A parsed width of 0 makes the float division infinite or NaN, which the int
        // cast turns into Integer.MAX_VALUE or 0.
        int height = (int) (width * h / w);
        imageViewHolder.imageView.getLayoutParams().width = width;
        imageViewHolder.imageView.getLayoutParams().height = height;
        // The placeholder is set first, so a recycled row shows it rather than the previous item's
        // picture while the new image loads.
        imageViewHolder.imageView.setImageResource(R.mipmap.cs_pub_default_pic);
        imageLoader.loadImageSized(imageViewHolder.imageView,imageDescs.get(position).getImage(),width,height);
        return convertView;
    }

    public class ImageViewHolder {
        public ImageView imageView;
    }
}
