/*
 * Shows a list of image URLs as full-width pictures. Each row's height follows a fixed 320:170
 * aspect ratio from a width computed once in the constructor.
 */
package forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talsara.wodeshaoyang.R;

import java.util.List;

import app.util.ViewHolderUtils;
import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;

public class ForumPhotoAdapter extends BaseAdapter {
    public final ImageLoader imageLoader = ImageLoader.getInstance();

    public List items;
    public Context context;
    /** 图片尺寸*/
    public int imageHeight;
    public int itemWidth;

    public ForumPhotoAdapter(Context context, List items) {
        this.context = context;
        // Screen width less 20dp. For example, a 1080px screen at density 3 gives 1080 - 60 =
        // 1020.
        itemWidth = NavigationBarUtils.getScreenWidth(context) -NavigationBarUtils.dpToPx(context, 20);
        // 170 / 320 = 0.53125, so a width of 1020 gives 541.875, which truncates to 541.
        imageHeight = (int) ((float)itemWidth * 0.53125f);//宽高比为320 x 170
        this.items = items;
    }

    @Override
    public String getItem(int position) {
        return items == null ? null : (String) items.get(position);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.forum_topic_photos_item, null);
        }
        String item = getItem(position);
        ImageView iv_grid_video = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.forum_detail_item_img);
        // The height is set on every bind, which covers rows inflated without a parent as well as
        // recycled ones.
        iv_grid_video.getLayoutParams().height = imageHeight;
        imageLoader.loadImageAdaptive(iv_grid_video, item);
        return convertView;
    }

}
