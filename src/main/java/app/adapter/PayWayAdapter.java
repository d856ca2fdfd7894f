/*
 * Backs a list of payment methods, showing each method's name with its icon and a check mark on
 * the one selected. The selected position starts from the index given to the constructor and
 * changes through setSelectedPosition, which redraws the list. getSelectedPayWay reads that same
 * position back as an entity, and getView records the selected method's name while drawing the
 * rows.
 */
package app.adapter;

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
import app.util2.NavigationBarUtils;

public class PayWayAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List payWays;
    /**
     * -1 means nothing is selected; getSelectedPayWay returns null in that case.
     */
    private int selectedPosition = -1;
    private String selectedPayName;
    private int iconPadding = 10;

    public PayWayAdapter(Context context, List payWays, int payTypeIndex) {
        inflater = LayoutInflater.from(context);

        this.context = context;
        this.payWays = payWays;
        selectedPosition = payTypeIndex;
        iconPadding = NavigationBarUtils.dpToPx(context, 10);
    }

    public PayWayEntity getSelectedPayWay() {
        // Null is returned for a missing or empty list, or when no position is selected.
        if (payWays == null || payWays.isEmpty() || selectedPosition < 0) {
            return null;
        }
        return (PayWayEntity) payWays.get(selectedPosition);
    }

    @Override
    public PayWayEntity getItem(int i) {
        return (PayWayEntity)payWays.get(i);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Redrawing is needed so that getView moves the check mark to the new row.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Unlike the selection lookup, this assumes payWays is not null.
        return payWays.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // A row is inflated only when the list has no recycled view to hand back; otherwise the
        // old row is rebound in place.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.csl_prod_order_payway, viewGroup, false);
        }

        TextView payName = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.pay_name_tv);
        ImageView checkStateImg = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.is_check_show);

        payName.setText(((PayWayEntity) payWays.get(i)).payName);
        // The entity's url field is used as a drawable resource id, not as a web address, and the
        // drawable's bounds must be set before setCompoundDrawables will draw it.
        Drawable drawable = context.getResources().getDrawable(((PayWayEntity) payWays.get(i)).url);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        payName.setCompoundDrawablePadding(iconPadding);
        payName.setCompoundDrawables(drawable, null, null, null);

        if (selectedPosition== i) {
            checkStateImg.setImageResource(R.mipmap.cs_checkbox_checked);
            // The selected name is updated only when the selected row is drawn, so it stays unset
            // until that row has been rendered.
            selectedPayName = ((PayWayEntity) payWays.get(i)).payName;
        } else {
            checkStateImg.setImageResource(R.mipmap.cs_checkbox_normal);
        }


        return convertView;
    }
}
