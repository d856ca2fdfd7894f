/*
 * Displays job-name search results in a RecyclerView, each row showing a title with its p_title as
 * subtitle. The bound RecruitSearchJobNameItemBean is stored as the root layout's tag. This lets
 * one shared click listener read which result was tapped from the clicked view.
 */
package app.recruit.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.recruit.RecruitSearchJobNameItemBean;

import java.util.List;

public class JobNameSearchAdapter extends RecyclerView.Adapter<JobNameSearchAdapter.SearchResultViewHolder>  {

    public List items;
    /**
     * The listener is attached only when a holder is created, so setOnItemClickListener must run
     * before rows are created. Holders made earlier keep no listener.
     */
    public View.OnClickListener itemClickListener;

    public JobNameSearchAdapter(List data) {
        this.items = data;
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recruit_item_jobname_search_result, null);
        return new SearchResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SearchResultViewHolder holder, final int position) {
        bindSearchItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    public void bindSearchItem(final SearchResultViewHolder holder, int position) {
        // The raw list is cast element by element, so it must contain only
        // RecruitSearchJobNameItemBean.
        RecruitSearchJobNameItemBean searchItem = (RecruitSearchJobNameItemBean)items.get(position);
        holder.titleView.setText(searchItem.title);
        holder.subtitleView.setText(searchItem.p_title);
        // Set again on every bind, so a recycled row's tag always matches its current item.
        holder.rootLayout.setTag(searchItem);
    }

    public class SearchResultViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView subtitleView;
        public LinearLayout rootLayout;

        public SearchResultViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.recruit_item_positionname);
            subtitleView = itemView.findViewById(R.id.recruit_item_typename);
            rootLayout = itemView.findViewById(R.id.recruit_list_root_layout);

            if (itemClickListener != null) {
                rootLayout.setOnClickListener(itemClickListener);
            }
        }
    }
}
