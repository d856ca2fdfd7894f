/*
 * Shows one row per panic-buying time slot, with its start time and a status worked out from the
 * device clock. Selection lives in each bean's select field. Binding styles a row by that flag and
 * records its position in selectedPosition. A tap moves the flag to the tapped row, rebinds the
 * whole list, then forwards the click to the listener given through setItemClickListener.
 */
package app.ebusiness;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.core.widget.BaseViewHolder;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityTimeListBean;

import java.util.Calendar;
import java.util.List;

public class PanicBuyingTimeAdapter extends BaseRecyclerAdapter {

    public View.OnClickListener itemClickListener;
    public int itemWidth;
    /**
     * Holds the position of the row whose bean has select equal to 1; it is updated both while
     * binding and on a tap.
     */
    public int selectedPosition;

    public PanicBuyingTimeAdapter(Context context, List list, int itemWidth) {
        super(context, list, R.layout.ebussiness_panic_buying_time_item_layout);
        this.itemWidth = itemWidth;
    }

    @Override
    public void convert(BaseViewHolder holder, Object object) {
        bindItem(holder, (EbActivityTimeListBean) object);
    }

    public void bindItem(BaseViewHolder holder, final EbActivityTimeListBean bean) {
        LinearLayout timeLl = (LinearLayout) holder.findView(R.id.time_ll);
        TextView timeTv = (TextView) holder.findView(R.id.time_tv);
        TextView statusTv = (TextView) holder.findView(R.id.status_tv);

        // Forces every slot cell to the width passed to the constructor, on each bind.
        timeLl.getLayoutParams().width = itemWidth;
        timeTv.setText(bean.time);

        if (bean.select == 1) {
            selectedPosition = mPosition;
            setSelectedStyle(timeTv);
            setSelectedStyle(statusTv);
        } else {
            setUnselectedStyle(timeTv);
            setUnselectedStyle(statusTv);
        }

        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Minutes since local midnight, so 14:30 gives 870, on the same scale as the slot bounds
        // below.
        int curTime = hour * 60 + minute;

        // each panic-buying slot lasts two hours from its start time
        String[] split = bean.time.split(":");
        // Both bounds stay 0 when the time has no colon; a non-numeric part makes parseInt throw
        // NumberFormatException.
        int startTime = 0;
        int endTime = 0;

        if (split != null && split.length >= 2) {
            startTime = Integer.parseInt(split[0]) * 60 + Integer.parseInt(split[1]);
            endTime = (Integer.parseInt(split[0]) + 2) * 60 + Integer.parseInt(split[1]);
        }

        // Both bounds count as running. For "10:00" the start is 600 and the end 720, so 09:59 is
        // before the start, 10:00 through 12:00 are running, and 12:01 is past the end. A slot
        // starting at 23:00 gets an end of 1500, above any value curTime can take.
        if (curTime < startTime) {
            statusTv.setText("即将开抢");
        } else if (curTime > endTime) {
            statusTv.setText("已结束");
        } else {
            statusTv.setText("抢购中");
        }

        timeLl.setTag(mPosition);
        // The keyed tag uses the view's own id, which is an app resource id as View.setTag(int,
        // Object) requires.
        timeLl.setTag(timeLl.getId(), bean);
        timeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Tapping the selected slot does nothing. Nothing changes at all until a
                    // listener is set. Every row is cleared before the new row is marked.
                    if (bean.select != 1) {
                        for (int i = 0; i < mDatasList.size(); i++) {
                            ((EbActivityTimeListBean) mDatasList.get(i)).select = 0;
                        }
                        bean.select = 1;
                        selectedPosition = (Integer) v.getTag();
                        notifyDataSetChanged();
                        itemClickListener.onClick(v);
                    }
                }
            }
        });
    }

    public final void setSelectedStyle(TextView tv) {
        tv.setTextColor(mContext.getResources().getColor(R.color.white));
        tv.getPaint().setFakeBoldText(true);
    }

    public final void setUnselectedStyle(TextView tv) {
        tv.setTextColor(mContext.getResources().getColor(R.color.takeaway_transparent_50_withe));
        tv.getPaint().setFakeBoldText(false);
    }

    public void setItemClickListener(View.OnClickListener onClickListener) {
        itemClickListener = onClickListener;
    }
}
