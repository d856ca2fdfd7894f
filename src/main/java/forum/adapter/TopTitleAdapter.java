/*
 * A strip of fixed-width category title cells. The selected cell shows an indicator and
 * theme-colored text, and the others show dark text. A tap on a title goes through the view holder
 * to an OnPositionClickListener with the adapter position. The adapter does not change the
 * selection itself: the caller must call setSelectedPosition, which redraws all cells. Both colors
 * are read from SkinTheme once, when the adapter is built.
 */
package forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.SkinTheme;
import listener.OnPositionClickListener;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.home.AppForumCategoryEntity;

import java.util.List;

public class TopTitleAdapter extends RecyclerView.Adapter<TopTitleAdapter.TopTitleViewHolder> {

    public List items;
    public int normalColor;
    public int selectedColor;
    /**
     * Defaults to 0, so the first cell is highlighted until told otherwise.
     */
    public int selectedPosition;
    public int columnWidth;
    public Context mContext;

    /**
     * Each holder copies the listener when it is created. A listener set after holders exist does
     * not reach them.
     */
    public void setListener(OnPositionClickListener listener) {
        this.listener = listener;
    }

    public OnPositionClickListener listener;

    public TopTitleAdapter(List items, int columnWidth) {
        this.items = items;
        this.columnWidth = columnWidth;
        // Read only here, so a theme change needs a new adapter to show new colors.
        normalColor = SkinTheme.getInstance().getDarkTextColor();
        selectedColor = SkinTheme.getInstance().getThemeColorValue();
    }

    @Override
    public TopTitleAdapter.TopTitleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        mContext = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.forum_item_toptitle_module_recyview, viewGroup, false);
        return new TopTitleAdapter.TopTitleViewHolder(view, columnWidth, listener);
    }

    @Override
    public void onBindViewHolder(TopTitleAdapter.TopTitleViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(TopTitleViewHolder holder, int position) {
        // The indicator color is reapplied on every bind, even though it is visible only on the
        // selected cell.
        TopTitleViewHolder.getIndicatorView(holder).setBackgroundColor(selectedColor);
        if (position == selectedPosition) {
            TopTitleViewHolder.getIndicatorView(holder).setVisibility(View.VISIBLE);
            TopTitleViewHolder.getTitleView(holder).setTextColor(selectedColor);
        } else {
            TopTitleViewHolder.getIndicatorView(holder).setVisibility(View.GONE);
            TopTitleViewHolder.getTitleView(holder).setTextColor(normalColor);
        }
        // Items must be AppForumCategoryEntity, or this cast throws ClassCastException.
        TopTitleViewHolder.getTitleView(holder).setText(((AppForumCategoryEntity) items.get(position)).getTitle());
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class TopTitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RelativeLayout rootLayout;
        public TextView titleView;
        public View indicatorView;
        public OnPositionClickListener listener;

        public TopTitleViewHolder(View itemView, int parentWidth, OnPositionClickListener listener) {
            super(itemView);
            this.listener = listener;
            titleView = (TextView) itemView.findViewById(R.id.tv_forum_type_name);
            indicatorView = itemView.findViewById(R.id.view_forum_select_type_view);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rlayout_forum_type);
            // Every cell is forced to the width given to the adapter, overriding the inflated
            // layout's width.
            itemView.getLayoutParams().width = parentWidth;
            // Only the title text is clickable. Taps elsewhere in the cell are not reported.
            titleView.setOnClickListener(this);
        }

        public static View getIndicatorView(TopTitleViewHolder holder) {
            return holder.indicatorView;
        }

        public static TextView getTitleView(TopTitleViewHolder holder) {
            return holder.titleView;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a layout is
                // pending, and that value is passed on unchanged.
                listener.onPositionClick(getAdapterPosition());
            }
        }
    }
}
