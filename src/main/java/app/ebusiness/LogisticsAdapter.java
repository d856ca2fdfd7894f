/*
 * Renders a vertical timeline of shipment updates in a RecyclerView, one row per EbSendInfoBean in
 * the supplied list. onCreateViewHolder inflates the row and LogisticsViewHolder looks up its four
 * views; onBindViewHolder casts the holder and delegates to bindItem. bindItem sets the row's text
 * and decides which marker to show, giving the first row a distinct look from the rest.
 */
package app.ebusiness;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbSendInfoBean;

import java.util.List;

import app.util.DrawableFactory;

public class LogisticsAdapter extends RecyclerView.Adapter {

    private List items;
    private Context context;

    public LogisticsAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Builds a fresh oval drawable from the gray_8d resource color, passed as both color
     * arguments; it is called on every bind, so rows never share one drawable instance.
     */
    private GradientDrawable createDotDrawable(){
        int bgColor = context.getResources().getColor(R.color.gray_8d);
        return DrawableFactory.createOvalDrawable(bgColor, 1, bgColor, 0, 0);
    }

    public class LogisticsViewHolder extends RecyclerView.ViewHolder {

        public TextView topLineView;
        public View dotView;
        public TextView logisticsTv;
        public ImageView dotIv;

        public LogisticsViewHolder(View view) {
            super(view);
            topLineView = view.findViewById(R.id.top_line_view);
            dotView = view.findViewById(R.id.dot_view);
            logisticsTv = view.findViewById(R.id.logistics_tv);
            dotIv = view.findViewById(R.id.dot_iv);
        }
    }

    /**
     * Fills the text from the bean's d field and sets the dot background, then switches the marker
     * by position.
     */
    public void bindItem(LogisticsViewHolder holder, int position) {
        EbSendInfoBean bean = (EbSendInfoBean) items.get(position);
        holder.logisticsTv.setText(bean.d);
        holder.dotView.setBackground(createDotDrawable());
        // Row 0 hides the connecting line and the small dot and shows the dotIv image instead;
        // every other row does the opposite. Both branches set all three views because holders are
        // recycled and would otherwise keep the previous row's visibility.
        if (position == 0) {
            holder.topLineView.setVisibility(View.GONE);
            holder.dotView.setVisibility(View.GONE);
            holder.dotIv.setVisibility(View.VISIBLE);
        } else {
            holder.topLineView.setVisibility(View.VISIBLE);
            holder.dotView.setVisibility(View.VISIBLE);
            holder.dotIv.setVisibility(View.GONE);
        }
    }

    @Override
    public LogisticsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.ebussiness_logistics_item_layout, parent, false);
        return new LogisticsViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the view shows zero rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        LogisticsViewHolder viewHolder = (LogisticsViewHolder) holder;
        bindItem(viewHolder, pos);
    }
}
