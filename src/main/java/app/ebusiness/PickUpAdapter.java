/*
 * Shows a list of pickup points in a RecyclerView, where each row has a check image, the address
 * labeled with its number in the list, the business hours, the phone number, the distance and a
 * used marker. The check image only reflects each bean's isChecked value. Tapping a row reports
 * its position to the PickUpClickListener, and the caller must update the beans and refresh the
 * list to change which one is checked. Tapping the phone area opens a confirm dialog, and the
 * dialer starts only if the dialog calls back.
 */
package app.ebusiness;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbShippingBean;

import java.util.List;

import app.callback.VoidCallback;
import app.util.DialogHelper;
import app.util.LabelSpanBuilder;
import app.util.StringFormatter;
import app.util.AppHelper;

public class PickUpAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Holds EbShippingBean.PickUpBean elements, which bind casts when reading them.
     */
    private List items;


    public PickUpAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }
    /**
     * May be null, in which case row taps do nothing.
     */
    private PickUpClickListener clickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_ebussiness_pick_up, parent, false);
        PickUpViewHolder holder = new PickUpViewHolder(itemView);

        return holder;
    }

    public void setClickListener(PickUpClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface PickUpClickListener {
        void onItemClick(int position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((PickUpViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class PickUpViewHolder extends RecyclerView.ViewHolder {

        private ImageView checkButton;//单选框
        private TextView nameView;//地址
        private TextView timeView;//营业时间
        private TextView phoneView;//联系电话
        private TextView distanceView;//距离
        private LinearLayout phoneLayout;
        private RelativeLayout itemLayout;
        private TextView usedView;//已使用标记


        public PickUpViewHolder(View itemView) {
            super(itemView);

            itemLayout = (RelativeLayout) itemView.findViewById(
                    R.id.ll_item);
            checkButton = (ImageView) itemView.findViewById(
                    R.id.iv_check_button);
            nameView = (TextView) itemView.findViewById(
                    R.id.tv_name);
            timeView = (TextView) itemView.findViewById(
                    R.id.tv_time);
            phoneView = (TextView) itemView.findViewById(
                    R.id.tv_phone);
            distanceView = (TextView) itemView.findViewById(
                    R.id.tv_distance);
            phoneLayout = (LinearLayout) itemView.findViewById(
                    R.id.ll_phone);
            usedView = (TextView) itemView.findViewById(
                    R.id.tv_used);
        }

        private void bind(int position) {
            // An empty or null list makes bind return without touching the views.
            if (items == null || items.size() <= 0) {
                return;
            }
            final EbShippingBean.PickUpBean bean = (EbShippingBean.PickUpBean) items.get(position);
            if (bean == null) {
                return;
            }
            // Both states are set on every bind so a recycled row never keeps an earlier item's
            // check image.
            if (bean.isChecked()) {
                checkButton.setImageResource(R.mipmap.cs_checkbox_checked);
            } else {
                checkButton.setImageResource(R.mipmap.cs_checkbox_normal);
            }

            // Labels count from 1, so position 0 gives "自提地址1"; the label is applied to the
            // address with a text size of 14, and a null result becomes an empty string.
            CharSequence addressTipText = LabelSpanBuilder.buildLabeledText(context, "自提地址" + (position + 1),
                    bean.getAddress(), 14);
            nameView.setText(addressTipText == null ? "" : addressTipText);
            timeView.setText("营业时间：" + bean.getBussinesstime());
            phoneView.setText("联系电话：" + bean.getMobile());
            // The position is captured when the row is bound, so the list must be rebound after
            // items are inserted or removed or the reported position will be stale.
            itemLayout.setOnClickListener(new PositionClickListener(position));
            phoneLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is captured as final so the dialog callback dials the number of the
                    // row that was tapped.
                    DialogHelper.Dialogs.showCallPhoneDialog(context, bean.getMobile(), new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            dialNumber(bean.getMobile());
                        }
                    });
                }
            });
            // A negative distance hides the view, while zero or more is formatted and shown.
            if (bean.getDistance() >= 0) {
                distanceView.setVisibility(View.VISIBLE);
                distanceView.setText(AppHelper.formatDistance(bean.getDistance()));
            } else {
                distanceView.setVisibility(View.GONE);
            }
            // Only a value of 1 shows the used marker.
            if (bean.getUsed() == 1) {
                usedView.setVisibility(View.VISIBLE);
            } else {
                usedView.setVisibility(View.GONE);
            }

        }
    }

    /*拨打电话*/
    private void dialNumber(String toTel) {
        String phoneUri = StringFormatter.getPhoneCallText(context, toTel);
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phoneUri));
        // NEW_TASK lets the intent start even when the stored context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    private final class PositionClickListener implements View.OnClickListener {

        private int position;

        public PositionClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onItemClick(position);
            }
        }
    }
}
