/*
 * Backs a grid or list of top-ranked users built from ForumTopIndexEntity items. getView reuses
 * rows through a MasterViewHolder kept in the row's tag, and sizes a row from itemHeight once,
 * when it is created. It then fills in the avatar and name, or a placeholder for an empty slot,
 * and sets a medal image for the first three positions.
 */
package forum.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.forum.ForumTopIndexBean;
import com.talsara.wodeshaoyang.view.CircleImageView;

import java.util.List;

import app.util.TextHelper;
import app.image2.ImageLoader;

public class MasterRankAdapter extends BaseAdapter {
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public List items;
    public int itemHeight;
    public Context context;

    public MasterRankAdapter(List items, int itemHeight, Context context) {
        this.items = items;
        this.itemHeight = itemHeight;
        this.context = context;
    }

    /**
     * Replaces the list without refreshing it; call notifyDataSetChanged afterwards for the change
     * to show.
     */
    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the list element.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ForumTopIndexBean.ForumTopIndexEntity item = (ForumTopIndexBean.ForumTopIndexEntity) items.get(position);
        MasterViewHolder holder;
        // A row is inflated and sized only when there is no view to reuse. Otherwise the holder
        // stored in the tag is reused, so layout sizes are set once per row.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.forum_item_master_item, parent, false);
            holder = new MasterViewHolder(convertView, itemHeight);
            convertView.setTag(holder);
        } else {
            holder = (MasterViewHolder) convertView.getTag();
        }

        // A null element marks an empty ranking slot. It shows placeholder text in light gray and
        // the no-list image instead of a user.
        if (item != null){
        imageLoader.loadImageAdaptive(holder.headImage, item.picture);
            holder.nameText.setText(TextHelper.maskPhoneWithTag(item.name,item.id));
        holder.nameText.setTextColor(parent.getContext().getResources().getColor(R.color.gray_23));
        }else {
            holder.nameText.setText("暂无上榜");
            holder.nameText.setTextColor(Color.parseColor("#b7b7b7"));
            holder.headImage.setImageResource(R.mipmap.master_no_list);
        }

        // Positions 0, 1 and 2 get the first, second and third medal images. Other positions do
        // not set the badge here.
        switch (position){
            case 0:
                Drawable drawable1 =  convertView.getContext().getDrawable(R.mipmap.master_no1);
                holder.rankBadge.setImageDrawable(drawable1);
                break;
            case 1:
                Drawable drawable2 =  convertView.getContext().getDrawable(R.mipmap.master_no2);
                holder.rankBadge.setImageDrawable(drawable2);
                break;
            case 2:
                Drawable drawable3 =  convertView.getContext().getDrawable(R.mipmap.master_no3);
                holder.rankBadge.setImageDrawable(drawable3);
                break;

        }
        return convertView;
    }

    public class MasterViewHolder {
        public ImageView rankBadge;
        public CircleImageView headImage;
        public TextView nameText;
        public RelativeLayout parentLayout;

        /**
         * height sets the row height, and the avatar and badge are squares sized as fractions of
         * it. For a height of 350, the avatar is 350 / 2.5 = 140 and the badge is 350 / 3.5 = 100,
         * truncated to int.
         */
        public MasterViewHolder(View parentView, int height) {
            rankBadge = (ImageView) parentView.findViewById(R.id.master_levle_tv);
            headImage = (CircleImageView) parentView.findViewById(R.id.master_head_iv);
            nameText = (TextView) parentView.findViewById(R.id.master_name_tv);
            parentLayout = (RelativeLayout) parentView.findViewById(R.id.parent_layout);
            parentLayout.getLayoutParams().height = height;
            headImage.getLayoutParams().height = (int) (height / 2.5);
            headImage.getLayoutParams().width = (int) (height / 2.5);
            rankBadge.getLayoutParams().height = (int) (height / 3.5);
            rankBadge.getLayoutParams().width = (int) (height / 3.5);
        }
    }

}
