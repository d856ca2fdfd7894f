/*
 * Feeds a list of picture entries into an AdapterView, with one row per entry whose root height is
 * fixed to itemHeight and whose image is loaded from the entry's thbpic thumbnail URL. Rows are
 * recycled through a PictureViewHolder kept in the view tag, and each bound row also stores its
 * position under R.id.selected_item. The adapter itself is the click listener for every row:
 * onClick reads that position back and passes the row view, the list element and the position to
 * the ItemClickCallback, if one is set.
 */
package forum.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.callback.ItemClickCallback;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.forum.ForumTopListBean;
import app.image2.ImageLoader;

import java.util.List;

/**
 * 活动帖子页图片广告适配器
 */

public class ForumPictureAdapter extends BaseAdapter implements View.OnClickListener {

    public int itemHeight;
    /**
     * Raw list; getView and onClick cast its elements to
     * ForumTopListBean.ForumTopListEntity.PictureBean, so any other element type fails when it is
     * bound.
     */
    public List pictures;
    public ItemClickCallback callback;

    public ForumPictureAdapter(int itemHeight, List pictures) {
        this.itemHeight = itemHeight;
        this.pictures = pictures;
    }

    public void setCallback(ItemClickCallback callback) {
        this.callback = callback;
    }

    /**
     * Replaces the list reference and asks the attached view to rebind; a null list gives zero
     * rows through getCount.
     */
    public void setPictures(List pictures) {
        this.pictures = pictures;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pictures == null ? 0 : pictures.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself; onClick takes the element straight from pictures instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PictureViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_item_active_pictrue_layout, parent, false);
            holder = new PictureViewHolder(convertView, itemHeight);
            convertView.setTag(holder);
        } else {
            holder = (PictureViewHolder) convertView.getTag();
        }

        ImageLoader.getInstance().loadImageAdaptive(holder.picture, ((ForumTopListBean.ForumTopListEntity.PictureBean) pictures.get(position)).thbpic);
        // Rewritten on every bind because a recycled row may now show another position; onClick
        // depends on this tag to find the current element.
        convertView.setTag(R.id.selected_item, position);
        convertView.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            // The tag holds an Integer that is read back through its string form, so a row bound
            // at position 2 yields 2 and pictures.get(2).
            int selectedPosition = Integer.parseInt(v.getTag(R.id.selected_item).toString());
            callback.onCallBack(v, pictures.get(selectedPosition), selectedPosition);
        }
    }

    public class PictureViewHolder {

        public ImageView picture;
        public LinearLayout rootLayout;

        public PictureViewHolder(View itemView, int itemHeight) {
            rootLayout = (LinearLayout) itemView.findViewById(R.id.root_layout);
            picture = (ImageView) itemView.findViewById(R.id.picture);

            // Applied once per inflated row, so a later change to itemHeight reaches only rows
            // inflated afterwards.
            rootLayout.getLayoutParams().height = itemHeight;
        }
    }
}
