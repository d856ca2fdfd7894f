/*
 * Lists products in a RecyclerView using cyrorex_main_item_layout, one row per
 * CyroRexIndexBean.ProdBean. Each row loads the product picture through ImageLoader and shows the
 * name, a price and the required-count text. It picks the action button's label and background
 * from the stock (onhand) and status. Only the button is clickable, and it reports the row
 * position through CyroRexItemClickListener.
 */
package app.order.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.CyroRex.CyroRexIndexBean;

import java.util.List;

import app.image2.ImageLoader;
import app.util.NumberFormats;
import app.util.SpanFormatter;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;

public class CyroRexMainAdapter extends RecyclerView.Adapter {
    public BaseActivity context;
    public List items;
    public ImageLoader imageLoader = null;
    public LayoutInflater inflater;
    public CyroRexItemClickListener clickListener;
    /**
     * Five density-independent pixels converted to pixels once, then used as all four paddings of
     * the rounded button background.
     */
    public int spacing;

    public CyroRexMainAdapter(BaseActivity context, List items) {
        this.context = context;
        this.items = items;
        spacing = NavigationBarUtils.dpToPx(context, 5);
        imageLoader = ImageLoader.getInstance();
        inflater = LayoutInflater.from(context);
    }

    public void setListener(CyroRexItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public CyroRexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.cyrorex_main_item_layout, parent, false);
        return new CyroRexViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CyroRexViewHolder) holder, position);
    }

    public void bindItem(CyroRexViewHolder viewHolder, final int position) {

        CyroRexIndexBean.ProdBean prodBean = (CyroRexIndexBean.ProdBean) items.get(position);
        imageLoader.loadImageAdaptive(viewHolder.iconImage, prodBean.picture);
        viewHolder.nameText.setText(prodBean.name);
        // The price is formatted from the constant "0" rather than from the bean.
        String totalPriceString = NumberFormats.formatDisplayPrice("0");
        viewHolder.priceText.setText(SpanFormatter.priceSpan(context, totalPriceString));
        viewHolder.numberText.setText(context.getString(R.string.cyrorex_number_share, prodBean.required));
        // The time and state lines of the shared layout stay hidden in this list.
        viewHolder.timeText.setVisibility(View.GONE);
        viewHolder.stateText.setVisibility(View.GONE);
        // With at least one in stock, status 1 gets the cyrorex_state_btn label and any other
        // status gets the rush label, both on the padded rounded background. With onhand 0 or
        // less, the failure label sits on the flat cyrorex_share_shape background.
        if (prodBean.onhand >= 1) {
            if (prodBean.status == 1) {
                viewHolder.shareButton.setText(context.getString(R.string.cyrorex_state_btn));
                ViewStyles.applyBackgroundPaddedRadius(viewHolder.shareButton, spacing, spacing, spacing, spacing);
            } else {
                viewHolder.shareButton.setText(context.getString(R.string.cyrorex_rush_state_btn));
                ViewStyles.applyBackgroundPaddedRadius(viewHolder.shareButton, spacing, spacing, spacing, spacing);
            }
        } else {
            viewHolder.shareButton.setText(context.getString(R.string.cyrorex_failure2_btn));
            viewHolder.shareButton.setBackgroundResource(R.drawable.cyrorex_share_shape);
        }
        // The listener fires for every button label, including the out-of-stock one, and receives
        // the position captured at bind time.
        viewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener(CyroRexMainAdapter.this) != null) {
                    getListener(CyroRexMainAdapter.this).onItemClick(position);
                }
            }
        });

    }

    public static CyroRexItemClickListener getListener(CyroRexMainAdapter adapter) {
        return adapter.clickListener;
    }

    /**
     * Caches the row's views so that bindItem does not search the layout on each bind.
     */
    public static class CyroRexViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconImage;
        public TextView nameText;
        public TextView timeText;
        public TextView priceText;
        public TextView shareButton;
        public TextView numberText;
        public TextView stateText;
        public RelativeLayout numberRow;

        public CyroRexViewHolder(View itemView) {
            super(itemView);
            iconImage = (ImageView) itemView.findViewById(R.id.icon_im);
            nameText = (TextView) itemView.findViewById(R.id.name_tv);
            timeText = (TextView) itemView.findViewById(R.id.time_tv);
            priceText = (TextView) itemView.findViewById(R.id.price_tv);
            shareButton = (TextView) itemView.findViewById(R.id.share_tv);
            numberText = (TextView) itemView.findViewById(R.id.number_tv);
            stateText = (TextView) itemView.findViewById(R.id.state_tv);
            numberRow = (RelativeLayout) itemView.findViewById(R.id.num_rl);
        }
    }

    public interface CyroRexItemClickListener {
        void onItemClick(int position);
    }
}
