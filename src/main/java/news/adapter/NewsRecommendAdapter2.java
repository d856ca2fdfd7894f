/*
 * Binds recommended video items, each row showing the title, the cover image and a duration parsed
 * from the item's content. Clicks on the root layout go to one shared listener, which can read the
 * row position from the layout's tag.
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

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.forum.ForumVideoParameterEntity;
import com.talsara.wodeshaoyang.data.news.NewsRecListBean;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.List;

import app.image2.ImageLoader;
import app.util.ForumUtils;

/*** 新闻视频推荐列表适配器
 */
public class NewsRecommendAdapter2 extends RecyclerView.Adapter<NewsRecommendAdapter2.RecommendViewHolder>{

    /**
     * The caller's list is kept as given, and a null list gives a count of zero.
     */
    private List<NewsRecListBean> items;
    private View.OnClickListener itemClickListener;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public NewsRecommendAdapter2(List<NewsRecListBean> items) {
        this.items = items;
    }

    public void setOnItemClickListener(View.OnClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_video_recommend_item, parent,false);
        return new RecommendViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendViewHolder holder, int position) {
        bindRecommend(holder, position);
    }
    /**
     * When parseVideoParameters returns null the time text is cleared, so a reused row does not
     * keep the duration of its previous item.
     */
    public void bindRecommend(RecommendViewHolder holder, int position) {
        NewsRecListBean newsRecListBean = items.get(position);
        holder.titleTv.setText(newsRecListBean.getTitle());
        holder.rootLayout.setTag(position);
        imageLoader.loadImageAdaptive(holder.pictureIv, newsRecListBean.getImage());
        ForumVideoParameterEntity videoParams = ForumUtils.parseVideoParameters(newsRecListBean.getContent());
        if(videoParams != null){
            holder.timeTv.setText(DateUtils.formatDuration(videoParams.getVideoTime()));
        } else {
            holder.timeTv.setText("");
        }
    }

    public class RecommendViewHolder extends RecyclerView.ViewHolder {

        private TextView timeTv, titleTv;
        private ImageView pictureIv;
        public RelativeLayout rootLayout;

        public RecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.root_rl);
            pictureIv = itemView.findViewById(R.id.video_picture_iv);
            timeTv = (TextView) itemView.findViewById(R.id.video_time_tv);
            titleTv = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            // The listener is attached only when the holder is created, so setOnItemClickListener
            // must be called before the adapter creates rows; later calls do not reach existing
            // holders.
            if(itemClickListener != null){
                rootLayout.setOnClickListener(itemClickListener);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size(): 0;
    }
}
