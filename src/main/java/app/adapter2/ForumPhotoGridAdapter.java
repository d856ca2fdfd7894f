/*
 * Shows forum photo thumbnails in a grid, capped at three cells unless showAll is set, and opens
 * an image viewer on tap. thumbUrls drive the count and the loaded image. imageUrls, supplied
 * through setImageUrls, decide the GIF marker and give the full URLs for the viewer. Both lists
 * are read by the same index, so they must line up one to one. A tap turns the pair of lists into
 * PhotoItem objects and passes them, with the tapped position, to ActivityLauncher.showImages.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.view.LoadingImgView;

import java.util.ArrayList;
import java.util.List;

import app.image.IntPair;
import app.image2.ImageLoader;
import app.util.ActivityLauncher;
import app.util.GifUtils;
import app.util.ViewHolderUtils;

public class ForumPhotoGridAdapter extends BaseAdapter {
    private final ImageLoader imageLoader = ImageLoader.getInstance();
    private Context context;
    private List imageUrls;
    private List thumbUrls;
    private boolean showAll;
    private IntPair imageSize;

    /**
     * imageUrls starts unset, so setImageUrls has to run before the first getView, which reads
     * imageUrls by position.
     */
    public ForumPhotoGridAdapter(Context context, List thumbUrls, boolean showAll, IntPair imageSize) {
        this.context = context;

        this.thumbUrls = thumbUrls;
        this.showAll = showAll;
        this.imageSize = imageSize;

        if (thumbUrls == null) {
            thumbUrls = new ArrayList<String>();
        }
    }
    public void setImageUrls(List imageUrls){
        this.imageUrls = imageUrls;
    }

    public void setThumbUrls(List thumbUrls) {
        this.thumbUrls = thumbUrls;
    }

    @Override
    public int getCount() {
        // More than three thumbnails with showAll false gives 3. Otherwise this returns the full
        // size, or 0 for a null list.
        if (!showAll && thumbUrls != null && thumbUrls.size() > 3) {
            return 3;
        }

        return thumbUrls == null ? 0 : thumbUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return thumbUrls == null ? null : thumbUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.csl_forum_gridview_item, null);
            // imageSize is read here and below without a null check, so this adapter needs a
            // non-null size: first is width, second is height.
            convertView.setLayoutParams(new AbsListView.LayoutParams(imageSize.getFirst(), imageSize.getSecond()));
        }

        LoadingImgView imageView = (LoadingImgView) ViewHolderUtils.findCachedView(convertView, R.id.forum_grid_item_img);
        TextView tvAllImg = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.forum_all_img_tv);
        RelativeLayout layout = (RelativeLayout) ViewHolderUtils.findCachedView(convertView, R.id.item_parent_layout);

        // The overlay on the third cell shows the full thumbnail count, e.g. 6 when only three
        // cells are shown.
        if (!showAll && position == 2 && thumbUrls.size() >= 3) {

            tvAllImg.setVisibility(View.VISIBLE);
            tvAllImg.setText("共" + thumbUrls.size() + "张");
        } else {
            tvAllImg.setVisibility(View.GONE);
        }
        imageLoader.loadImageSized(imageView, (String) thumbUrls.get(position), imageSize.getFirst(), imageSize.getSecond());
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(imageSize.getFirst(),imageSize.getSecond()));

        // GIF detection looks at the full-size URL at this position, not at the thumbnail.
        imageView.setIsgif(GifUtils.isGif((String)imageUrls.get(position)));
        imageView.setBackground(context.getResources().getDrawable(R.drawable.shape_gray_square_bg));

        // A new listener is set on each bind, so the captured position matches the item this
        // recycled cell now shows.
        layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (imageUrls != null && thumbUrls != null) {
                        ArrayList<PhotoItem> imageItems = new ArrayList<PhotoItem>();
                        // The loop runs over the size of imageUrls and reads thumbUrls at the same
                        // index, so thumbUrls must be at least as long. The viewer gets every
                        // image, not only the three shown, and opens at the tapped position.
                        for (int i = 0; i < imageUrls.size(); i++) {
                            PhotoItem imageItem = new PhotoItem();
                            imageItem.setUrl((String) imageUrls.get(i));
                            imageItem.setThb_url((String) thumbUrls.get(i));
                            imageItems.add(imageItem);
                        }
                        ActivityLauncher.showImages(context, imageItems, position);
                    }
                }
            });

        return convertView;
    }
}
