/*
 * Gives a ListView exactly three rows inflated from the fake-order child layout. On first
 * inflation the child views are looked up into a FakeOrderViewHolder stored as the row's tag, and
 * a recycled row reads the holder back. getView writes no content into those views, so each row
 * shows whatever the layout defines.
 */
package app.ebusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

public class FakeOrderAdapter extends BaseAdapter {
    private Context context;

    public FakeOrderAdapter(Context context) {
        this.context = context;
    }
    @Override
    public int getCount() {
        // Fixed at three rows; no data list is involved.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FakeOrderViewHolder viewHolder = null;

        // Views are looked up only when a row is first inflated. Reused rows get the holder back
        // from their tag.
        if (convertView == null) {

            viewHolder = new FakeOrderViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.ebussiness_fake_order_child_item, null);

            viewHolder.orderNumberText = convertView.findViewById(R.id.order_number_tv);
            viewHolder.shopNameText = convertView.findViewById(R.id.shop_name_tv);
            viewHolder.orderStatusText = convertView.findViewById(R.id.order_status_tv);
            viewHolder.shopIcon = convertView.findViewById(R.id.shop_icon_iv);
            viewHolder.goodsNameText = convertView.findViewById(R.id.trade_name_tv);
            viewHolder.goodsPriceText = convertView.findViewById(R.id.trade_price_tv);
            viewHolder.goodsAttrText = convertView.findViewById(R.id.trade_attr_tv);
            viewHolder.buyNumText = convertView.findViewById(R.id.buy_num_tv);

            convertView.setTag(viewHolder);
        } else {

            viewHolder = (FakeOrderViewHolder) convertView.getTag();
        }


        return convertView;
    }

    /**
     * Plain holder that keeps references to the row's child views between getView calls.
     */
    private class FakeOrderViewHolder {
        private TextView orderNumberText;
        private TextView shopNameText;
        private TextView orderStatusText;
        private RoundedImageView shopIcon;
        private TextView goodsNameText;
        private TextView goodsPriceText;
        private TextView goodsAttrText;
        private TextView buyNumText;
    }
}
