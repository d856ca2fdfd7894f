/*
 * Renders a capped list of fan avatars in a RecyclerView, with every row inflated from one layout
 * and sized from the widths given to the constructor. Binding casts each list element to
 * ForumRecentFansBean, tags the row with its position and loads the picture at a square size. A
 * click listener given through the setter is attached only to holders created after it was set.
 */
package news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import com.talsara.wodeshaoyang.view.CircleImageView;

import app.image2.ImageLoader;

import java.util.List;

public class ForumFansAdapter extends RecyclerView.Adapter<ForumFansAdapter.FansViewHolder> {
    private List items;
    private int maxCount;
    private int iconWidth;
    private int rootWidth;

    private View.OnClickListener itemClickListener;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * The first argument sets the icon width and the second sets the row width (rootWidth).
     */
    public ForumFansAdapter(int itemWidth, int onscrHight, List items, int maxcount) {
        this.iconWidth = itemWidth;
        this.items = items;
        this.maxCount = maxcount;
        this.rootWidth = onscrHight;
    }

    @Override
    public FansViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View rootView = inflater.inflate(R.layout.forum_item_topic_icon, parent, false);
        FansViewHolder viewHolder = new FansViewHolder(rootView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(FansViewHolder holder, int position) {
        bindView(holder, position);
    }

    private void bindView(FansViewHolder holder, final int position) {
        // Elements must be ForumRecentFansBean, or this cast throws ClassCastException.
        final ForumRecentFansBean item = (ForumRecentFansBean) items.get(position);
        // The position tag lets the one shared click listener tell which row was tapped.
        holder.rootLayout.setTag(position);
        imageLoader.loadImageSized(holder.iconView, item.pic, iconWidth, iconWidth);
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        int count = items != null ? items.size() : 0;
        // Caps the count. For example, 12 fans with maxCount 8 gives 8 rows, and a null list gives
        // 0.
        return count > maxCount ? maxCount : count;
    }

    class FansViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootLayout;
        CircleImageView iconView;

        public FansViewHolder(View view) {
            super(view);
            rootLayout = (LinearLayout) view.findViewById(R.id.topic_root_layout);
            iconView = (CircleImageView) view.findViewById(R.id.icon_iv);


            rootLayout.getLayoutParams().width = rootWidth;
            // Row height is 1.2 times the row width, so 100 px gives 120 px. The int cast drops
            // any fraction.
            rootLayout.getLayoutParams().height = (int) (rootWidth * 1.2);
            iconView.getLayoutParams().width = iconWidth;
            // The listener is read only here, when the holder is created, so
            // setOnItemClickListener must run before rows are first laid out.
            if (itemClickListener != null) {
                rootLayout.setOnClickListener(itemClickListener);
            }
        }
    }
}
