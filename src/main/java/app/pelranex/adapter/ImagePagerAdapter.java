/*
 * Feeds an array of image URLs to a ViewPager, one page per URL: instantiateItem builds a
 * center-cropped ImageView for the position and loads its URL, and destroyItem takes the page down
 * again. The page view itself serves as the pager's key object, which isViewFromObject checks by
 * identity.
 */
package app.pelranex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;

import app.image2.ImageLoader;

public class ImagePagerAdapter extends PagerAdapter {

    public Context context;
    public String[] imageUrls;
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public ImagePagerAdapter(Context ctx, String[] urls) {
        this.context = ctx;
        this.imageUrls = urls;
    }

    @Override
    public int getCount() {
        // A null array yields zero pages instead of failing.
        return imageUrls == null ? 0 : imageUrls.length;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Marks the page under the imgview_cancel tag and clears its bitmap before removing it
        // from the pager.
        ImageView view = (ImageView) object;
        view.setTag(R.id.imgview_cancel, true);
        view.setImageBitmap(null);
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(context);
        view.setTag(R.id.selected_view, position);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageLoader.loadImageAdaptive(view, imageUrls[position]);
        container.addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
