/*
 * Shows a row of time slots, each with its start time, a status label computed against the device
 * clock and a highlighted look for the selected slot. Selection lives in each bean's select field.
 * A tap on an unselected slot makes it the only selected bean in the shared data list, refreshes
 * the whole adapter and then passes the click to the listener set through setOnItemClickListener2.
 * BaseRecyclerAdapter supplies the data list, the context and the row layout, and calls convert
 * for each row.
 */
package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.core.widget.BaseViewHolder;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityTimeListBean;

import java.util.Calendar;
import java.util.List;

public class TimeSlotAdapter extends BaseRecyclerAdapter {

    public int slotPosition;
    public View.OnClickListener itemClickListener;

    public TimeSlotAdapter(Context context, List data, int slotPosition) {
        super(context, data, R.layout.ebussiness_panic_buying_time_new_item_layout);
        this.slotPosition = slotPosition;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        bindTimeItem(holder, (EbActivityTimeListBean) item);
    }

    public void bindTimeItem(final BaseViewHolder holder, final EbActivityTimeListBean bean) {
        LinearLayout llTimeLayout = (LinearLayout) holder.findView(R.id.time_ll);
        TextView tvTime = (TextView) holder.findView(R.id.time_tv);
        TextView tvStatus = (TextView) holder.findView(R.id.status_tv);
        ImageView ivTriangle = (ImageView) holder.findView(R.id.iv_triangle);

        tvTime.setText(bean.time);

        // 设置选中/未选中状态
        if (bean.select == 1) {
            setSelectedStyle(tvTime, llTimeLayout);
            setSelectedStyle(tvStatus, llTimeLayout);
            ivTriangle.setVisibility(View.VISIBLE);
        } else {
            setUnselectedStyle(tvTime, llTimeLayout);
            setUnselectedStyle(tvStatus, llTimeLayout);
            ivTriangle.setVisibility(View.INVISIBLE);
        }

        // 计算时间段状态
        Calendar calendar = Calendar.getInstance();
        // Both the clock and the slot are reduced to minutes since midnight. For example, "10:00"
        // gives start 600 and end 720, two hours later; at 11:30 the clock reads 690, so the slot
        // shows the in-progress label. Both ends count as in progress.
        final long currentTime = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        final String[] str = bean.time.split(":");
        long starTime = 0;
        long overTime = 0;
        // A time without a colon leaves both bounds at 0, so it reads as ended at any minute after
        // midnight. A non-numeric part makes parseInt throw NumberFormatException.
        if (str != null && str.length >= 2) {
            starTime = Integer.parseInt(str[0]) * 60 + Integer.parseInt(str[1]);
            overTime = (Integer.parseInt(str[0]) + 2) * 60 + Integer.parseInt(str[1]);
        }

        if (currentTime < starTime) {
            tvStatus.setText("即将开抢");
        } else if (currentTime > overTime) {
            tvStatus.setText("已结束");
        } else {
            tvStatus.setText("抢购中");
        }

        llTimeLayout.setTag(mPosition);
        // The bean is also stored under the layout's own id as key, so the outer listener can
        // fetch it with getTag(v.getId()).
        llTimeLayout.setTag(llTimeLayout.getId(), bean);
        llTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored when no outer listener is set or the slot is already selected.
                // Beans are matched by identity, and the refresh is requested before the outer
                // listener runs.
                if (itemClickListener != null && bean.select != 1) {
                    // 更新选中状态
                    for (EbActivityTimeListBean ebActivityTimeListBean : (List<EbActivityTimeListBean>) (List) mDatasList) {
                        if (ebActivityTimeListBean == bean) {
                            ebActivityTimeListBean.select = 1;
                        } else {
                            ebActivityTimeListBean.select = 0;
                        }
                    }
                    TimeSlotAdapter.this.notifyDataSetChanged();
                    itemClickListener.onClick(v);
                }
            }
        });
    }

    public final void setSelectedStyle(TextView textView, View background) {
        textView.setTextColor(Color.parseColor("#f41c1c"));
        textView.getPaint().setFakeBoldText(true);
        background.setBackgroundColor(Color.parseColor("#ffe89c"));
    }

    public final void setUnselectedStyle(TextView textView, View background) {
        textView.setTextColor(Color.parseColor("#7ff41c1c"));
        textView.getPaint().setFakeBoldText(false);
        background.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
    }

    public void setOnItemClickListener2(View.OnClickListener listener) {
        itemClickListener = listener;
    }
}
