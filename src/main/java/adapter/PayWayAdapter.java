/*
 * Shows payment methods as a list with one checked row at selectedIndex. Each row draws the
 * method's name with its icon on the left and a checked or unchecked checkbox image, and getView
 * also records the name of the checked row. getSelectedPay returns the entity at selectedIndex and
 * treats -1 as the first method.
 */
package adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.find.PayWayEntity;

import java.util.List;

import app.util.ViewHolderUtils;

public class PayWayAdapter extends BaseAdapter {
    public List payWays;
    public Context context;
    /**
     * -1 stands for no explicit choice; getSelectedPay then falls back to the first entry.
     */
    public int selectedIndex;
    public String selectedPayName;


    public PayWayAdapter(Context context, List payWays, int selectedIndex) {
        this.context = context;
        this.payWays = payWays;
        this.selectedIndex = selectedIndex;
    }

    public PayWayEntity getSelectedPay() {
        // A null or empty list, or an index past the end, yields null instead of throwing; for
        // example, index 3 with 3 methods returns null.
        if (payWays == null || payWays.isEmpty() || payWays.size() <= selectedIndex) {
            return null;
        }

        return selectedIndex == -1 ? ((PayWayEntity) payWays.get(0)):((PayWayEntity) payWays.get(selectedIndex));
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Notifying makes getView run again, so the checkbox images move to the new row.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return payWays == null ? 0 : payWays.size();
    }

    @Override
    public Object getItem(int position) {
        return payWays.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.uni_item_takeaway_pay_type, parent, false);
        }

        TextView tvTakeawayPayName = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_takeaway_payname);
        ImageView cbPay = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.cb_pay);
        View view_line = ViewHolderUtils.findCachedView(convertView, R.id.view_line);
        tvTakeawayPayName.setText(((PayWayEntity) payWays.get(position)).payName);

        // The url field is used as a drawable resource id, not as a link.
        Drawable drawable = context.getResources().getDrawable(((PayWayEntity) payWays.get(position)).url);//得到一个Drawable对象
        // The bounds are the drawable's minimum size less 10 px on each axis; for example, a 60×60
        // icon draws at 50×50.
        drawable.setBounds(0, 0, drawable.getMinimumWidth()-10, drawable.getMinimumHeight()-10);  //（必须设置的是大小，否则不显示）
        tvTakeawayPayName.setCompoundDrawablePadding(20);
        tvTakeawayPayName.setCompoundDrawables(drawable, null, null, null);
        if (selectedIndex == position) {
            cbPay.setImageResource(R.mipmap.cs_checkbox_checked);
            // selectedPayName is set only when the selected row is drawn, so it stays null or
            // stale until getView runs for that row.
            selectedPayName = ((PayWayEntity) payWays.get(position)).payName;
        } else {
            cbPay.setImageResource(R.mipmap.cs_checkbox_normal);
        }
        return convertView;
    }
}
