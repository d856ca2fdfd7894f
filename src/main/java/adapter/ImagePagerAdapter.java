/*
 * Pages through a fixed array of image URLs as a looping banner and opens a full-screen image
 * viewer when a page is tapped. getCount reports Integer.MAX_VALUE whenever there are two or more
 * URLs, and instantiateItem maps each virtual position back onto the array with position % length.
 * Each page is a plain ImageView, which is both the page view and the key object returned to
 * ViewPager.
 */
package adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.data.entity.PhotoItem;

import java.util.ArrayList;

import app.image2.ImageLoader;
import app.util.IntentNavigator;
import app.util.ActivityLauncher;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public class ImagePagerAdapter extends PagerAdapter {
    public Context context;
    public String[] imageUrls;

    public final int maxPages = 200;

    public ImagePagerAdapter(Context context, String[] imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // For example, with 3 URLs, virtual position 7 loads imageUrls[1].
        ImageLoader.getInstance().loadImageAdaptive(imageView, imageUrls[position % imageUrls.length]);
        container.addView(imageView, 0);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer list is rebuilt on each tap from every URL, each used as both
                // thumbnail and full image, and the viewer opens at the tapped page's real index.
                ArrayList<PhotoItem> photoItems = new ArrayList<>();
                for (String item : imageUrls) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setThb_url(item);
                    photoItem.setUrl(item);
                    photoItems.add(photoItem);
                }
                ActivityLauncher.showImagesWithFlag(context, photoItems, position % imageUrls.length, false);
            }
        });

        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ImageView imageView = (ImageView) object;
        Drawable drawable = imageView.getDrawable();
        // An animated GIF is stopped before its view leaves, and the image is cleared so the view
        // no longer holds the drawable.
        if (null != drawable && drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).stop();// 停止播放
        }
        imageView.setImageBitmap(null);
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        if (null == imageUrls) {
            return 0;
        }

        // A single URL gives exactly one page, so the banner does not loop.
        if (null != imageUrls && imageUrls.length == 1) {
            return imageUrls.length;
        }
        if (null != imageUrls && imageUrls.length == 0) {
            return 0;
        }
        // Two or more URLs give an effectively endless count, which makes the banner loop.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the ImageView itself.
        return view == object;
    }
}
