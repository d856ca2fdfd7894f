/*
 * Lists PayWayEntity payment options, each with its icon and name, and marks the row at
 * selectedIndex with a checked image. setSelectedIndex changes the choice and redraws. The getters
 * map a -1 selection to the first option. selectedPayName is written only while the selected row
 * is being drawn.
 */
package adapter2;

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
    public Context context;
    public List payWays;
    /**
     * Set in getView when the selected row is bound, so it lags behind setSelectedIndex until the
     * list redraws and stays null if that row is never drawn.
     */
    public String selectedPayName; // 最终选中的支付方式
    public int selectedIndex; // 选中位置

    public PayWayAdapter(Context context, List payWays, int selectedIndex) {
        this.context = context;
        this.payWays = payWays;
        this.selectedIndex = selectedIndex;
    }


    public PayWayEntity getSelectedPayWay() {
        // A null or empty list, or an index past the end, gives null. For example, with three
        // options index 5 returns null, index -1 returns the first option and index 1 returns the
        // second.
        if (payWays == null || payWays.isEmpty() || payWays.size() <= selectedIndex) {

            return null;
        }
        return selectedIndex == -1 ? (PayWayEntity) payWays.get(0) : (PayWayEntity) payWays.get(selectedIndex);
    }

    public int getSelectedIndex() {
        if (payWays == null || payWays.isEmpty() || payWays.size() <= selectedIndex) {
            // Mirrors getSelectedPayWay, but returns 0 where that method returns null or the first
            // option.
            return 0;
        }
        return selectedIndex == -1 ? 0 : selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // The redraw is needed so the old row loses its checked image and the new one gains it.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return payWays == null ? 0 : payWays.size();
    }

    @Override
    public Object getItem(int i) {
        return payWays.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_runerrands_pay_type, viewGroup, false);
        }
        TextView tvPayName = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_takeaway_payname);
        ImageView ivCheck = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.cb_pay);
        View viewLine = ViewHolderUtils.findCachedView(convertView, R.id.view_line);
        tvPayName.setText(((PayWayEntity) payWays.get(position)).payName);

        Drawable drawable;
        // The entity's url field is used as a drawable resource id.
        drawable = context.getResources().getDrawable(((PayWayEntity) payWays.get(position)).url);
        // The icon is drawn 10 px smaller than its minimum size in each dimension, so a 60x60 icon
        // is drawn at 50x50.
        drawable.setBounds(0, 0, drawable.getMinimumWidth() - 10, drawable.getMinimumHeight() - 10);
        tvPayName.setCompoundDrawablePadding(20);
        tvPayName.setCompoundDrawables(drawable, null, null, null);

        if (selectedIndex == position) {
            ivCheck.setImageResource(R.mipmap.cs_checkbox_checked);
            selectedPayName = ((PayWayEntity) payWays.get(position)).payName;
        } else {
            ivCheck.setImageResource(R.mipmap.cs_checkbox_normal);
        }
        return convertView;
    }

}
