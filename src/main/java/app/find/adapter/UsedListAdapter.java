/*
 * Binds second-hand listing rows for a RecyclerView. bindItem fills the title, a summary line
 * joined with " | ", a relative creation time, the price and the picture. It also tags the row
 * layout with its position and the delete view with its bean. A tap on the row reads that
 * position, looks up the bean's id and opens UsedDetailActivity with it. The delete view is shown
 * only when showDelete is set and sends clicks to onClickListener. The long-click listener is
 * attached only while each holder is being built.
 */
package app.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.usedinfo.UsedDetailActivity;
import com.talsara.wodeshaoyang.data.used.UsedListItemBean;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.List;

import app.util.NumberFormats;
import app.util.PriceFormatter;

import app.strings.PublishMessages;

import app.util2.TextTimeUtils;

import app.image2.ImageLoader;

/**
 * 二手列表页面的adapter
 *
 *
 */
public class UsedListAdapter extends RecyclerView.Adapter<UsedListAdapter.UsedItemHolder> {

    public Context context;
    public boolean showDelete;
    public List items;
    public ImageLoader imageLoader;
    /**
     * One builder is shared by all binds and is cleared with setLength(0) before each row's
     * summary is built.
     */
    public StringBuilder textBuilder;
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position comes from the tag that bindItem set on the row layout, so it matches
            // the row's latest bind.
            int position = (int) v.getTag();
            Intent intent = new Intent(context, UsedDetailActivity.class);
            intent.putExtra("intent.detailId", ((UsedListItemBean) items.get(position)).getId());
            context.startActivity(intent);
        }
    };
    /**
     * Attached to the delete view during every bind, so a change only takes effect for rows bound
     * afterwards.
     */
    public View.OnClickListener onClickListener;
    /**
     * Read only in the UsedItemHolder constructor, so holders created before this is set never get
     * a long-click listener.
     */
    public View.OnLongClickListener onLongClickListener;

    public UsedListAdapter(Context ctx, List items) {
        this.context = ctx;
        this.items = items;
        imageLoader = ImageLoader.getInstance();
        textBuilder = new StringBuilder();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void bindItem(UsedItemHolder holder, int position) {
        UsedListItemBean temp = (UsedListItemBean) items.get(position);
        if (showDelete) {
            holder.deleteView.setVisibility(View.VISIBLE);
        } else {
            holder.deleteView.setVisibility(View.GONE);
        }
        holder.titleView.setText(temp.getTitle());
        textBuilder.setLength(0);
        // Example: an empty district, identity 1 and no "old" value give " | 公司". A district of
        // "X" with identity 0 gives "X | 个人", followed by " | " and the formatted "old" value plus
        // "成新" when that value is present.
        if (!TextTimeUtils.isEmptyOrNull(temp.getDistrict())) {
            textBuilder.append(temp.getDistrict());
        }

        // Identity 0 is labelled 个人; any other value is labelled 公司.
        if (temp.getIdentity() == 0) {
            textBuilder.append(" | ").append("个人");
        } else {
            textBuilder.append(" | ").append("公司");
        }
        if (!TextTimeUtils.isEmptyOrNull(temp.getOld())) {
            textBuilder.append(" | ").append(NumberFormats.formatDisplayPrice(temp.getOld())).append("成新");
        }

        holder.addressView.setText(textBuilder.toString());
        holder.timeView.setText(DateUtils.formatRelativeTime(temp.getCreated()));
        // A price equal to the negotiable label is shown as it is. Any other price gets the price
        // prefix in front of its formatted number. The price must not be null, because equals is
        // called on it.
        if (temp.getPrice().equals(PublishMessages.negotiableLabel())) {
            holder.priceView.setText(PublishMessages.negotiableLabel());
        } else {
            holder.priceView.setText(PriceFormatter.pricePrefix() + NumberFormats.formatDisplayPrice(temp.getPrice()));
        }
        imageLoader.loadImageAdaptive(holder.itemImage, temp.getImage());
        holder.deleteView.setTag(temp);
        holder.deleteView.setOnClickListener(onClickListener);
        // itemClickListener reads this tag later, so it must be reset on every bind of a recycled
        // holder.
        holder.parentLayout.setTag(position);
    }

    @Override
    public void onBindViewHolder(UsedItemHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public UsedItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor, not the parent's context.
        View itemView = LayoutInflater.from(context).inflate(R.layout.csl_used_list_item, parent, false);
        UsedItemHolder holder = new UsedItemHolder(itemView);
        return holder;
    }


    public class UsedItemHolder extends RecyclerView.ViewHolder {
        public LinearLayout parentLayout;
        public ImageView itemImage;
        public TextView titleView;
        public TextView addressView;
        public TextView priceView;
        public TextView deleteView;
        public TextView timeView;

        public UsedItemHolder(View itemView) {
            super(itemView);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            itemImage = (ImageView) itemView.findViewById(R.id.used_item_img);
            titleView = (TextView) itemView.findViewById(R.id.used_item_title);
            addressView = (TextView) itemView.findViewById(R.id.used_item_address);
            priceView = (TextView) itemView.findViewById(R.id.used_item_price);
            deleteView = (TextView) itemView.findViewById(R.id.delete_tv);
            timeView = (TextView) itemView.findViewById(R.id.used_item_time);
            // The row click listener is set once per holder. It stays valid for recycled holders
            // because the position it needs is re-tagged in bindItem.
            parentLayout.setOnClickListener(itemClickListener);
            if(onLongClickListener!=null){
                parentLayout.setOnLongClickListener(onLongClickListener);
            }
        }
    }
}
