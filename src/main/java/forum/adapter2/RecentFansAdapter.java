/*
 * Shows up to eight recent fans' avatars as equal square cells sized from the screen width, and
 * opens a fan's home page when a cell is tapped. The constructor computes both sizes once, and
 * each holder applies them as it is created. Binding loads the avatar and stores the row position
 * on the root layout. The holder's click listener reads that position and looks the fan up in the
 * current list.
 */
package forum.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import com.talsara.wodeshaoyang.view.CircleImageView;

import java.util.List;

import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;

/**
 * 最近粉丝
 */
public class RecentFansAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Replaced as a whole by setFans; the list is kept by reference, not copied.
     */
    private List<ForumRecentFansBean> fans;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private int itemSize;
    private int iconSize;

    public RecentFansAdapter(Context context, List<ForumRecentFansBean> topicCatalogues) {
        this.context = context;
        this.fans = topicCatalogues;
        // Nine cells are fitted across the width less 50 dp; for example, a 1080 px screen at
        // density 3 gives (1080 - 150) / 9 = 103 px cells (integer division) and 103 - 15 = 88 px
        // icons.
        int screenWidth = BaseApplication.getInstance().screenWidth;
        int iconMargin = NavigationBarUtils.dpToPx(context, 50);
        int iconWidth = NavigationBarUtils.dpToPx(context,  5);
        itemSize = (screenWidth - iconMargin) / 9;
        iconSize = itemSize - iconWidth;

    }

    @Override
    public int getItemCount() {
        // A null list shows nothing, and a list of 12 fans shows only the first 8.
        if (fans == null) {
            return 0;
        }
        if (fans.size() > 8) {
            return 8;
        }
        return fans.size();
    }

    private void bindFan(FanViewHolder holder, int position) {

        ForumRecentFansBean topic = fans.get(position);
        imageLoader.loadImageAdaptive(holder.iconImage, topic.pic);
        // The position is what the click listener uses to find the fan, so the tag must be
        // refreshed on every bind of a recycled row.
        holder.rootLayout.setTag(position);
    }

    @Override
    public FanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_item_topic_icon, parent,
                false);
        return new FanViewHolder(root);
    }

    public void setFans(List<ForumRecentFansBean> fans) {
        // notifyDataSetChanged rebinds the visible cells, which refreshes both the avatars and the
        // position tags.
        this.fans = fans;
        notifyDataSetChanged();

    }

    public class FanViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout rootLayout;
        public CircleImageView iconImage;

        public FanViewHolder(View itemView) {
            super(itemView);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.topic_root_layout);
            iconImage = (CircleImageView) itemView.findViewById(R.id.icon_iv);
            // Sizes are fixed for the adapter's lifetime, so they are applied once per holder
            // instead of on each bind.
            rootLayout.getLayoutParams().width = itemSize;
            rootLayout.getLayoutParams().height = itemSize;

            iconImage.getLayoutParams().width = iconSize;
            iconImage.getLayoutParams().height = iconSize;

            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fan is looked up in the list held at click time, using the position
                    // stored by the latest bind.
                    int position = (int) v.getTag();
                    ForumMyHomePageActivity.launchActivity(context, fans.get(position).id);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FanViewHolder fanViewHolder = (FanViewHolder) holder;
        bindFan(fanViewHolder, position);
    }
}
