/*
 * Shows shipping options as RecyclerView rows, each with a check icon and a delivery-type name.
 * onCreateViewHolder builds the rows and ViewHolder.bind fills each one from the EbShippingBean at
 * its position. A tap on a row is passed, by position, to the listener set through setListener.
 * The adapter only reads each bean's checked flag, so a new selection appears only after the beans
 * change and the rows are bound again.
 */
package app.ebusiness;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbShippingBean;

import java.util.List;

import app.checkout.OrderSubmitHelper;
import app.util2.Logger;

public class DistributionAdapter extends RecyclerView.Adapter {
    private Context context;
    private List items;
    /**
     * Package-private and may be null; clicks are dropped until one is set.
     */
    OnItemClickListener mListener;

    public DistributionAdapter(Context mContext, List mItems) {
        super();
        context = mContext;
        items = mItems;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public void setListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return items == null ? 0 : items.size();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ebussiness_distribution, null);
        return new DistributionAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only one view type exists, so every holder here is this adapter's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bind(position);
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_item;
        ImageView iv_check_button;
        TextView tv_name;

        ViewHolder(View view) {
            super(view);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            iv_check_button = (ImageView) view.findViewById(R.id.iv_check_button);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
        }

        public void bind(int position) {


            // Guards an empty list; items must hold EbShippingBean objects or the cast throws
            // ClassCastException.
            if (items != null && items.size() > 0) {
                EbShippingBean bean = (EbShippingBean) items.get(position);
                // A null entry skips binding and leaves the holder's views as they were.
                if (bean == null)
                    return;
                // Checked rows get the checked icon, an accent colour and bold text, while
                // unchecked rows reset all three. A recycled holder needs this reset because it
                // may still carry checked styling.
                if (bean.isChecked()) {
                    iv_check_button.setImageResource(R.mipmap.cs_checkbox_checked);
                    tv_name.setTextColor(context.getColor(R.color.color_ff5000));
                    tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else{
                    iv_check_button.setImageResource(R.mipmap.cs_checkbox_normal);
                    tv_name.setTextColor(context.getColor(R.color.black));

                    tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }

                // The label comes from the shipping-way code through OrderSubmitHelper, not from a
                // text field on the bean.
                tv_name.setText(OrderSubmitHelper.getDeliveryTypeName(bean.shippingWay));

                // A new listener is attached on every bind, so a recycled row reports its current
                // position rather than an earlier one.
                ll_item.setOnClickListener(new PositionClickListener(position));


            }

        }
    }

    private final class PositionClickListener implements View.OnClickListener {
        /**
         * Fixed when the row is bound, so it reflects the list as of the last bind.
         */
        private int mPosition;

        public PositionClickListener(int _Position) {
            mPosition = _Position;
        }

        @Override
        public void onClick(View v) {
            // Checked at click time, so a listener set after binding still receives clicks.
            if (mListener != null) {
                Logger.logError("========EbussinessDistributionAdapter===================mPosition=" + mPosition);
                mListener.onItemClick(mPosition);
            }
        }

    }
}
