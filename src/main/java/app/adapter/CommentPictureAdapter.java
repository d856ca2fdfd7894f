/*
 * Shows a grid of comment picture thumbnails and opens a full-size image viewer when one is
 * tapped. thumbUrls and imageUrls are parallel arrays: getView loads thumbUrls[i] into cell i and
 * checks imageUrls[i] for GIF, and a tap turns both arrays into a PhotoItem list handed to
 * ActivityLauncher with the tapped index. Each cell's PictureClickListener also serves as its view
 * holder, kept in the view's tag, so a recycled cell reuses it and only its position changes.
 * updateUrls replaces both arrays together and redraws.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.view.LoadingImgView;

import java.util.ArrayList;

import app.image2.ImageLoader;
import app.util.ActivityLauncher;
import app.util.GifUtils;
import app.util2.NavigationBarUtils;

public class CommentPictureAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public Context context;
    public int columnWidth;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public String[] imageUrls;
    public String[] thumbUrls;
    public boolean defaultViewer = true;

    public CommentPictureAdapter(Context context, int columnWidth) {
        this.context = context;
        this.columnWidth = columnWidth;
        int price_layout_width = (int) (NavigationBarUtils.getScreenWidth(context) * 110.0f / 640.0f);// 屏幕宽度按 110/640 折算
        // The square cell side is recomputed from the screen width: a strip of 110/640 of the
        // width is set aside, then 20 dp and 10 dp of padding, and what remains is split into four
        // columns with integer division. On a 1080 px screen the strip is 185 px (185.625
        // truncated); if the dp values came out as 20 and 10 px, (1080 - 20 - 185 - 10) / 4 = 216.
        this.columnWidth = (int) ((float) (NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context, 10 + 10) - price_layout_width) - NavigationBarUtils.dpToPx(context, 10)) / 4;
        inflater = LayoutInflater.from(context);
    }

    public CommentPictureAdapter(Context context, String[] thumbUrls, String[] imageUrls, int columnWidth) {
        this.context = context;
        this.thumbUrls = thumbUrls;
        this.imageUrls = imageUrls;
        this.columnWidth = columnWidth;
        int price_layout_width = (int) (NavigationBarUtils.getScreenWidth(context) * 110.0f / 640.0f);// 屏幕宽度按 110/640 折算
        // Same four-column width as the first constructor; the arrays given here are shown without
        // a call to updateUrls.
        this.columnWidth = (int) ((float) (NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context, 10 + 10) - price_layout_width) - NavigationBarUtils.dpToPx(context, 10)) / 4;
        inflater = LayoutInflater.from(context);
    }

    public CommentPictureAdapter(Context context, int columnWidth, boolean defaultViewer) {
        this.context = context;
        this.columnWidth = columnWidth;
        this.defaultViewer = defaultViewer;
        int price_layout_width = (int) (NavigationBarUtils.getScreenWidth(context) * 110.0f / 640.0f);// 屏幕宽度按 110/640 折算
        this.columnWidth = (int) ((float) (NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context, 10 + 10) - price_layout_width) - NavigationBarUtils.dpToPx(context, 10)) / 4;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Both arrays are replaced together so they stay index-aligned; notifyDataSetChanged makes the
     * list call getCount and getView again.
     */
    public void updateUrls(String[] thumbUrls, String[] imageUrls) {
        this.thumbUrls = thumbUrls;
        this.imageUrls = imageUrls;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count follows thumbUrls alone, so imageUrls must be at least as long or getView
        // fails on imageUrls[position].
        return null == thumbUrls ? 0 : thumbUrls.length;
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        PictureClickListener pictureClickListener;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.csl_prods_comment_picture, parent, false);
            pictureClickListener = new PictureClickListener();
            pictureClickListener.imageView = convertView.findViewById(R.id.prod_comment_img);

            //设置图标大小
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(columnWidth, columnWidth);
            // The size is set once, when the cell is inflated, making every cell columnWidth
            // square; recycled cells keep it.
            pictureClickListener.imageView.setLayoutParams(imgParams);
            pictureClickListener.imageView.setOnClickListener(pictureClickListener);
            convertView.setTag(pictureClickListener);
        } else {
            pictureClickListener = (PictureClickListener) convertView.getTag();
        }

        //加载小图
        String thumbImage = thumbUrls[position];
        imageLoader.loadImageAdaptive(pictureClickListener.imageView,thumbImage);

        //是否是gif的Flag
        boolean isgif = GifUtils.isGif(imageUrls[position]);
        pictureClickListener.imageView.setIsgif(isgif);

        // Runs on every bind, so a recycled cell opens the picture it currently shows rather than
        // the one it was created for.
        pictureClickListener.setPosition(position);

        return convertView;

    }

    public class PictureClickListener implements View.OnClickListener {
        public LoadingImgView imageView;
        public int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (imageUrls == null || thumbUrls == null) {
                return;
            } else {
                // Every picture goes into the list so the viewer can page through all of them from
                // position; the loop runs to imageUrls.length and reads thumbUrls[i], so thumbUrls
                // must be at least that long.
                ArrayList<PhotoItem> list = new ArrayList<>();
                for (int i = 0; i < imageUrls.length; i++) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setThb_url(thumbUrls[i]);
                    photoItem.setUrl(imageUrls[i]);
                    list.add(photoItem);
                }

                // defaultViewer is true unless the third constructor sets it, and picks showImages
                // or showImagesWithFlag with false.
                if (defaultViewer) ActivityLauncher.showImages(context, list, position);
                else ActivityLauncher.showImagesWithFlag(context, list, position, false);
            }

        }
    }
}
