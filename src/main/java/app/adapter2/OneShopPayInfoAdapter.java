/*
 * Lists cart entries for a payment summary, one row per entry with the product name and the
 * entry's count followed by the 人次 suffix. Rows are inflated into the parent without attaching and
 * are reused when convertView is given. ViewHolderUtils.findCachedView looks up the two text views
 * on each bind.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.oneshopping.OneShopMyCartListBean;

import java.util.List;

import app.util.ViewHolderUtils;

public class OneShopPayInfoAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    public List<OneShopMyCartListBean> items;

    public OneShopPayInfoAdapter(Context context, List<OneShopMyCartListBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list must be non-null; there is no empty fallback here.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.oneshop_order_pay_info_item,
                    parent, false);
        }

        TextView put_number_tv = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.put_number_tv);
        TextView put_shop_name_tv = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.put_shop_name_tv);
        OneShopMyCartListBean showData = items.get(position);

        put_shop_name_tv.setText(showData.prod_name);
        // myCount is concatenated as text, so a count of 3 shows as 3人次.
        put_number_tv.setText(showData.myCount + "人次");


        return convertView;
    }
}
