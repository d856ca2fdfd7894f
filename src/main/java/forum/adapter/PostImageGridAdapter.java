/*
 * Shows a post's image thumbnails in a grid capped at three cells. When the post has more than
 * three images, the third cell gets a "共N张" badge with the total count. setData supplies the list
 * and the total separately, and only the total drives the badge. Rows use a tag-stored holder so
 * views are looked up only once per inflated cell.
 */
package forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.GifUtils;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.forum.ForumBBsImagsEntity;
import com.talsara.wodeshaoyang.view.LoadingImgView;
import app.image2.ImageLoader;

import java.util.List;

/**
 * 发帖图片适配器
 */

public class PostImageGridAdapter extends BaseAdapter {

    public List items;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public Context context;
    public int imageSize;
    /**
     * Total image count for the badge. It is only compared against 3 and printed.
     */
    public int totalCount = 0;

    public PostImageGridAdapter(Context context, int imageSize) {
        this.context = context;
        this.imageSize = imageSize;
    }


    /**
     * This does not call notifyDataSetChanged, so the caller must refresh the grid after changing
     * data.
     */
    public void setData(List list, int count) {
        this.items = list;
        this.totalCount = count;
    }

    @Override
    public int getCount() {
        int count = items == null ? 0 : items.size();
        // Never more than three cells. A list of 5 shows 3, and a null list shows 0.
        return count > 3 ? 3 : count;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PostImageViewHolder holder;
        View view = convertView;
        if (convertView == null) {
            holder = new PostImageViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_forum_post_theme_img, parent, false);

            holder.imageView = (LoadingImgView) view.findViewById(R.id.forum_img_iv);
            holder.countView = (TextView) view.findViewById(R.id.forum_all_img_tv);

            // Cells are squares of imageSize px, set once at inflation. Reused cells keep that
            // size.
            holder.imageView.getLayoutParams().width = imageSize;
            holder.imageView.getLayoutParams().height = imageSize;

            view.setTag(holder);
        } else {
            holder = (PostImageViewHolder) convertView.getTag();
        }

        ForumBBsImagsEntity imagePicBean = (ForumBBsImagsEntity) items.get(position);

        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The placeholder is set before the asynchronous load so a reused cell does not flash its
        // previous thumbnail.
        holder.imageView.setImageResource(R.mipmap.cs_pub_default_pic);
        // The gif flag is read from pic, but the loaded image is thbpic.
        holder.imageView.setIsgif(GifUtils.isGif(imagePicBean.pic));
        imageLoader.loadImageAdaptive(holder.imageView, imagePicBean.thbpic);

        // With totalCount 7, cell 2 shows "共7张". Every other cell hides the badge, which also
        // clears it on reused cells.
        if (position == 2 && totalCount > 3) {
            holder.countView.setVisibility(View.VISIBLE);
            holder.countView.setText("共" + totalCount + "张");
        } else {
            holder.countView.setVisibility(View.GONE);
        }

        return view;
    }

    public class PostImageViewHolder {
        public LoadingImgView imageView;
        public TextView countView;
    }
}
