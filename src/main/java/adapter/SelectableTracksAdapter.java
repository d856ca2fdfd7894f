/*
 * Binds the caller's list of EcommerceGetProdHistoryDetailBean rows into item_selectable_track
 * views. The list object is the caller's own, so the screen changes the beans (edit, select,
 * collection) and then tells the adapter. Each bind reads its bean afresh and wires four taps. The
 * check box, collect text and delete text report to the listener with the holder's current
 * position, while a tap on the row itself opens the product detail directly. Whether a row is
 * editable comes from its own bean, not from any adapter state.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.data.mytracks.EcommerceGetProdHistoryDetailBean;

import java.util.List;

import app.image2.ImageLoader;

/**
 * The browsing history (my tracks): one row per viewed product with its picture, title, price and
 * time, the day's date over its first row. In edit mode (the bean's isEdit) each row shows a check
 * box; a row can be followed or unfollowed and deleted. The actions go to the OnItemActionListener
 * with the row position; outside edit mode a tap opens the product.
 */
public class SelectableTracksAdapter extends RecyclerView.Adapter {

    /**
     * Every callback gets the holder's adapter position at tap time, not the position of the bind,
     * so it stays right after rows are inserted or removed above it.
     */
    public interface OnItemActionListener {
        void onDeleteClick(int position);

        /**
         * collect is the state the user asks for: the inverse of the row's state at bind time.
         */
        void onCollectClick(int position, boolean collect);

        /**
         * selected is the check box's state after the tap, so the listener should store it into
         * the bean; a later bind re-applies the bean's isSelect.
         */
        void onSelectChanged(int position, boolean selected);
    }

    public Context context;
    /**
     * Each element must be an EcommerceGetProdHistoryDetailBean, since onBindViewHolder casts it;
     * a null list shows no rows.
     */
    public List items;
    public OnItemActionListener listener;

    public SelectableTracksAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Without a listener the check box, collect and delete taps do nothing, but the row tap still
     * opens the product.
     */
    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_selectable_track, parent, false);
        return new TrackViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final TrackViewHolder holder = (TrackViewHolder) viewHolder;
        // The bean is read again on every bind, so flipping isEdit or isSelect in the list and
        // notifying is enough to redraw the rows.
        final EcommerceGetProdHistoryDetailBean bean = (EcommerceGetProdHistoryDetailBean) items.get(position);
        holder.titleText.setText(bean.getTitle());
        // The price goes in through the track_price format string, so the layout of the price text
        // comes from the resource.
        holder.priceText.setText(context.getString(R.string.track_price, bean.getPrice()));
        holder.timeText.setText(bean.getHtime());
        holder.dateText.setText(bean.getDates());
        // Only a null date hides the header, so the caller sets a date on the first row of each
        // day and leaves the others null; an empty string still shows an empty header.
        holder.dateText.setVisibility(bean.getDates() == null ? View.GONE : View.VISIBLE);
        ImageLoader.getInstance().loadImageAdaptive(holder.pictureImage, bean.getPicture());
        // Only the value 1 counts as followed. For example, collection 1 shows track_collected and
        // a tap asks for false (unfollow); 0 or any other value shows track_collect and a tap asks
        // for true.
        final boolean collected = bean.getCollection() == 1;
        holder.collectText.setText(collected ? R.string.track_collected : R.string.track_collect);

        // A recycled box may still carry a checked-change listener, and setChecked below would
        // fire it; clearing it first means setting the stored selection is never reported as a
        // change.
        holder.selectBox.setOnCheckedChangeListener(null);
        holder.selectBox.setVisibility(bean.isEdit() ? View.VISIBLE : View.GONE);
        holder.selectBox.setChecked(bean.isSelect());
        holder.selectBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // A click listener, not a checked-change listener, so only a user tap reports;
                    // getAdapterPosition is RecyclerView.NO_POSITION (-1) when the row has already
                    // left the list.
                    listener.onSelectChanged(holder.getAdapterPosition(), holder.selectBox.isChecked());
                }
            }
        });
        holder.collectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCollectClick(holder.getAdapterPosition(), !collected);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean captured at bind decides, so in edit mode a row tap does nothing and
                // the user must use the check box.
                if (!bean.isEdit()) {
                    EBussinessProdDetailsActivity.launcher(context, bean.getId());
                }
            }
        });
        holder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClick(holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Holds the row's views, looked up once per inflated row so that binds do no findViewById.
     */
    public static class TrackViewHolder extends RecyclerView.ViewHolder {
        public CheckBox selectBox;
        public ImageView pictureImage;
        public TextView titleText;
        public TextView priceText;
        public TextView timeText;
        public TextView collectText;
        public TextView deleteText;
        public TextView dateText;

        public TrackViewHolder(View itemView) {
            super(itemView);
            selectBox = itemView.findViewById(R.id.track_select_cb);
            pictureImage = itemView.findViewById(R.id.track_picture_iv);
            titleText = itemView.findViewById(R.id.track_title_tv);
            priceText = itemView.findViewById(R.id.track_price_tv);
            timeText = itemView.findViewById(R.id.track_time_tv);
            collectText = itemView.findViewById(R.id.track_collect_tv);
            deleteText = itemView.findViewById(R.id.track_delete_tv);
            dateText = itemView.findViewById(R.id.track_date_tv);
        }
    }
}
