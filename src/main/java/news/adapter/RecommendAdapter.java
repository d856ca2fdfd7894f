/*
 * Shows recommended news titles, one per row; tapping a row opens the details screen for that
 * item. onCreateViewHolder stores the parent's context, and the click listeners made in bindItem
 * later use it to start the activity. The last row hides its divider line.
 */
package news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.news.NewsDetailsActivity;
import com.talsara.wodeshaoyang.data.news.NewsRecListBean;

import java.util.List;

/**
 * 功能描述:推荐 的adapter
 */
public class RecommendAdapter extends RecyclerView.Adapter {

    public List<NewsRecListBean> items;
    public Context context;

    public RecommendAdapter(List<NewsRecListBean> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public RecommendAdapter.RecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is taken from the parent here, because the constructor receives only the
        // list.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_recommend_list_item, parent, false);
        return new RecommendAdapter.RecommendViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * The divider is hidden only on the last position and shown everywhere else, which resets
     * recycled holders. For example, with 5 items, position 4 hides its line.
     */
    public void bindItem(RecommendViewHolder holder, int pos) {
        final NewsRecListBean bean = items.get(pos);
        holder.titleTv.setText(bean.getTitle());
        holder.rootLayout.setTag(pos);

        if(pos==items.size()-1){
            holder.lineView.setVisibility(View.GONE);
        }else{
            holder.lineView.setVisibility(View.VISIBLE);
        }
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the details screen with the item's type, admin flag and id instead of the
                // whole bean.
                NewsDetailsActivity.start(context, bean.getType(), bean.getIsAdmin(), bean.getId());
            }
        });
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((RecommendViewHolder) holder, position);
    }


    public class RecommendViewHolder extends RecyclerView.ViewHolder {

        public TextView titleTv;

        public LinearLayout rootLayout;

        public View lineView;

        public RecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.root_ll);
            titleTv = itemView.findViewById(R.id.title_tv);
            lineView = itemView.findViewById(R.id.line);

        }
    }

}
