/*
 * Lists payment methods in a ListView with a single checked row. selectedIndex decides which row
 * shows the checked image, and setSelectedIndex changes it and redraws. While drawing the checked
 * row, getView also records that method's name in selectedPayName. That field is therefore only
 * current once the selected row has been rendered. getSelectedPayWay reads the list directly and
 * treats -1 as "use the first method".
 */
package app.takeaway.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ViewHolderUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.find.PayWayEntity;

import java.util.List;

public class PayWayAdapter extends BaseAdapter {

    public List payWays;
    public Context context;

    // 点击的radio的索引
    public int selectedIndex;
    // 选中的支付方式名称
    public String selectedPayName;

    public PayWayAdapter(Context context, List payWays, int selectedIndex) {
        super();
        this.context = context;
        this.payWays = payWays;
        this.selectedIndex = selectedIndex;
    }

    public PayWayEntity getSelectedPayWay() {
        // Returns null for a null or empty list, or when the index is at or past the end. With 3
        // methods, index 3 gives null, while -1 returns the first method.
        if (payWays == null || payWays.isEmpty() || payWays.size() <= selectedIndex) {
            return null;
        } else {
            return selectedIndex == -1 ? (PayWayEntity) payWays.get(0) : (PayWayEntity) payWays.get(selectedIndex);
        }
    }

    /**
     * 返回当前的支付方式索引
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * 修改当前选择的支付方式
     */
    public void setSelectedIndex(int selectedIndex) {
        // notifyDataSetChanged makes the list call getView again, which moves the checked image
        // and refreshes selectedPayName.
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_takeaway_pay_type, parent, false);
        }

        TextView payNameTv = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_takeaway_payname);
        ImageView checkBox = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.cb_pay);
        ViewHolderUtils.findCachedView(convertView, R.id.view_line);

        payNameTv.setText(((PayWayEntity) payWays.get(position)).payName);
        // The entity's url field is used as a drawable resource id here. The icon is drawn 10
        // pixels smaller in each dimension than its minimum size, so a 60x60 icon becomes 50x50.
        // setCompoundDrawables needs these bounds set first.
        Drawable drawable = context.getResources().getDrawable(((PayWayEntity) payWays.get(position)).url);
        drawable.setBounds(0, 0, drawable.getMinimumWidth() - 10, drawable.getMinimumHeight() - 10);
        payNameTv.setCompoundDrawablePadding(20);
        payNameTv.setCompoundDrawables(drawable, null, null, null);
        // Both branches set the image because convertView may be a reused row that was previously
        // checked.
        if (selectedIndex == position) {
            checkBox.setImageResource(R.mipmap.cs_checkbox_checked);
            selectedPayName = ((PayWayEntity) payWays.get(position)).payName;
        } else {
            checkBox.setImageResource(R.mipmap.cs_checkbox_normal);
        }

        return convertView;
    }

}
