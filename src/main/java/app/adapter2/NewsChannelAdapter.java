/*
 * Shows news channels as a RecyclerView list of titles, all rows built from one layout.
 * onCreateViewHolder inflates a row, and onBindViewHolder passes the channel at that position to
 * ChannelViewHolder.bindChannel. bindChannel styles the title by the channel's chosen flag, hides
 * the divider on the first row and wires the row click. A click reaches the OnChannelClickListener
 * held by the adapter only as a position, so the caller maps it back to its own list.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.news.NewsChannelBean;

import java.util.List;

public class NewsChannelAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Read on every count and bind. setItems only swaps this reference, so a caller that replaces
     * the list must ask the RecyclerView to redraw.
     */
    public List<NewsChannelBean> items;
    public OnChannelClickListener listener;

    public void setListener(OnChannelClickListener listener) {
        this.listener = listener;
    }

    public NewsChannelAdapter(Context context, List<NewsChannelBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<NewsChannelBean> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so one view type is enough.
        return 0;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_news_type_item, parent, false);
        return new ChannelViewHolder(view);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelViewHolder viewHolder = (ChannelViewHolder) holder;
        final NewsChannelBean item = items.get(position);
        viewHolder.bindChannel(item, position);
    }

    @Override public int getItemCount() {
        // A null list is shown as an empty list instead of failing in size().
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ChannelViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView titleView;
        public View divider;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            divider = itemView.findViewById(R.id.divider);
            container = itemView.findViewById(R.id.ll_container);
        }

        /**
         * A chosen channel gets base_txt_one_color in bold and any other gets base_txt_three_color
         * in normal weight. Both branches set colour and typeface because a recycled row still
         * carries the previous channel's style.
         */
        public void bindChannel(NewsChannelBean item, final int position) {
            titleView.setText(item.title);
            if (item.chosen) {
                titleView.setTextColor(context.getColor(R.color.base_txt_one_color));
                titleView.setTypeface(null, Typeface.BOLD);
            } else {
                titleView.setTextColor(context.getColor(R.color.base_txt_three_color));
                titleView.setTypeface(null, Typeface.NORMAL);
            }
            // 隐藏头部分割线
            if (position == 0) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }

            // The click captures the position this row was bound with. It reads listener only when
            // tapped, so a listener set after binding still gets the click; with no listener the
            // tap does nothing.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onChannelClick(position);
                    }
                }
            });
        }
    }

    /**
     * Receives the adapter position of the tapped channel row.
     */
    public interface OnChannelClickListener {
        void onChannelClick(int position);
    }
}
