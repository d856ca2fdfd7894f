/*
 * Binds a grid of short-video cards, each with a cover, a title, a praise count and a read count.
 * Card size is fixed from the screen width when each holder is created. Each bind stores the
 * position and the cover view as tags on the card, so the single click listener can recover both
 * from the clicked view.
 */
package news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.image2.ImageLoader;
import app.util.ForumUtils;
import app.util2.NavigationBarUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.news.NewsListBean;

import java.util.List;

public class NewsShortVideoListAdapter extends RecyclerView.Adapter<NewsShortVideoListAdapter.ListViewHolder> {
    public View.OnClickListener itemClickListener;
    /**
     * Raw list: each element must be a NewsListBean, since bindItem casts it without checking.
     */
    public List dataList;
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public NewsShortVideoListAdapter(List dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull NewsShortVideoListAdapter.ListViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(ListViewHolder holder, int position) {
        NewsListBean entity = (NewsListBean) dataList.get(position);
        if (entity.image != null && entity.image.length > 0) {
            imageLoader.loadImageAdaptive(holder.coverImage, entity.image[0]);
        } else {
            // Clearing the image matters because holders are recycled; otherwise a card without
            // images would show the previous item's cover.
            holder.coverImage.setImageDrawable(null);
        }
        holder.titleText.setText(entity.title);
        holder.zanText.setText(ForumUtils.formatTenThousands(entity.praiseNum) + "赞");
        holder.timesText.setText(ForumUtils.formatTenThousands(entity.readCount) + "次播放");
        // The plain tag carries the position and the tag keyed by the card's own id carries the
        // cover view, so a click handler can read both from the clicked card alone.
        holder.rootLayout.setTag(position);
        holder.rootLayout.setTag(holder.rootLayout.getId(), holder.coverImage);
    }

    @NonNull
    @Override
    public ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_short_video_list_item, parent, false);
        ListViewHolder holder = new ListViewHolder(view);
        return holder;
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public ImageView playIcon;
        public TextView timesText;
        public TextView zanText;
        public RelativeLayout bottomLayout;
        public TextView titleText;
        public RelativeLayout rootLayout;

        public ListViewHolder(View view) {
            super(view);
            coverImage = view.findViewById(R.id.surface_iv);
            playIcon = view.findViewById(R.id.play_iv1);
            timesText = view.findViewById(R.id.times_play_tv1);
            zanText = view.findViewById(R.id.zan_tv1);
            bottomLayout = view.findViewById(R.id.bottom_rl1);
            titleText = view.findViewById(R.id.title_tv1);
            rootLayout = view.findViewById(R.id.root_rl);
            // Height is half the screen width scaled by 16/9, and width is half of the screen
            // width minus 3. On a 1080-pixel-wide screen this gives 540 * 16 / 9 = 960 high and
            // (1080 - 3) / 2 = 538 wide, so two cards side by side leave 4 pixels spare.
            int height = NavigationBarUtils.getScreenWidth(view.getContext()) / 2 * 16 / 9;
            int width = (NavigationBarUtils.getScreenWidth(view.getContext()) - 3) / 2;
            rootLayout.getLayoutParams().height = height;
            rootLayout.getLayoutParams().width = width;
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so setItemClickListener can still be
                    // called after holders exist.
                    if (itemClickListener != null) {
                        itemClickListener.onClick(v);
                    }
                }
            });
        }
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
