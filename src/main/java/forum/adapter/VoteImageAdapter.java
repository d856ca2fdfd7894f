/*
 * Shows image vote choices as square thumbnails, each with its vote count. The size is applied
 * once when a row's holder is made, and rows reuse that holder from the view tag. setItems only
 * stores the list, so callers must call notifyDataSetChanged afterward.
 */
package forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.forum.ForumVoteChoicesEntity;
import com.talsara.wodeshaoyang.view.LoadingImgView;

import java.util.List;

import app.util.GifUtils;
import app.image2.ImageLoader;

/**
 * 投票图片Adapter
 */
public class VoteImageAdapter extends BaseAdapter {

    public ImageLoader imageLoader = ImageLoader.getInstance();
    public Context context;
    public List items;
    /**
     * Side length in pixels for both width and height of each thumbnail.
     */
    public int imageSize;

    public VoteImageAdapter(Context context, int imageSize) {
        this.context = context;
        this.imageSize=imageSize;
    }

    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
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
        VoteImageViewHolder holder;
        if (convertView == null) {
            holder = new VoteImageViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_forum_post_vote_img, parent, false);
            holder.image = convertView.findViewById(R.id.forum_img_iv);
            // The size is set only when a new row is inflated; recycled rows keep the size they
            // were given then.
            holder.image.getLayoutParams().width = imageSize;
            holder.image.getLayoutParams().height = imageSize;
            holder.countText = convertView.findViewById(R.id.forum_all_img_tv);
            convertView.setTag(holder);
        } else {
            holder = (VoteImageViewHolder) convertView.getTag();
        }
        ForumVoteChoicesEntity entity = (ForumVoteChoicesEntity) items.get(position);
        // The placeholder is set first so a recycled row does not show the previous choice's image
        // while the thumbnail loads.
        holder.image.setImageResource(R.mipmap.cs_pub_default_pic);
        imageLoader.loadImageAdaptive(holder.image, entity.getThbpic());
        // The GIF flag is taken from the full picture's address, while the image shown is the
        // thumbnail from getThbpic.
        holder.image.setIsgif(GifUtils.isGif(entity.getPic()));
        // The count is followed by "人投票".
        holder.countText.setText(entity.getCount() + "人投票");
        return convertView;
    }

    public class VoteImageViewHolder {
        public LoadingImgView image;
        public TextView countText;
    }
}
