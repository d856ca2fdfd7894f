/*
 * Shows a RecyclerView of delivery addresses, one row per AddressBean, and reports row taps by
 * position through AddressClickListener. Each row displays the contact, the mobile number as
 * returned by PhoneUtils.maskPhone, and the full address joined from its parts.
 */
package app.order.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.AddressBean;

import java.util.List;

import app.util.PhoneUtils;

public class AddressAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Raw list of AddressBean; a null list shows no rows.
     */
    public List addresses;
    public LayoutInflater inflater;
    public AddressClickListener listener;

    public AddressAdapter(Context context, List addresses) {
        this.context = context;
        this.addresses = addresses;
        // Created once from the context and reused for every row.
        this.inflater = LayoutInflater.from(context);
    }

    public void setListener(AddressClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return addresses == null ? 0 : addresses.size();
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.cyrorex_express_item_layout, parent, false);
        return new AddressViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AddressViewHolder) holder, position);
    }

    public void bindItem(AddressViewHolder viewHolder, final int position) {
        AddressBean addressBean = (AddressBean) addresses.get(position);
        StringBuffer sb = new StringBuffer();
        // Province, city, district and street are appended with no separators into a single line.
        sb.append(addressBean.getProvince()).append(addressBean.getCity()).append(addressBean.getDistrict()).append(addressBean.getAddress());
        viewHolder.addressText.setText(sb);
        viewHolder.consigneeText.setText(addressBean.getContact());

        String mobile = addressBean.getMobile();
        // Only the result of maskPhone reaches the view, not the raw mobile string.
        String maskMobile = PhoneUtils.maskPhone(mobile);
        viewHolder.phoneText.setText(maskMobile);
        // The whole row is the tap target, and the position captured here is the one at bind time.
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (AddressAdapter.getListener(AddressAdapter.this) != null) {
                    AddressAdapter.getListener(AddressAdapter.this).onItemClick(position);
                }
            }
        });
    }

    public static AddressClickListener getListener(AddressAdapter adapter) {
        return adapter.listener;
    }

    public static class AddressViewHolder extends RecyclerView.ViewHolder {

        public TextView consigneeText;
        public TextView phoneText;
        public TextView addressText;
        public RelativeLayout rootLayout;

        public AddressViewHolder(View itemView) {
            super(itemView);
            consigneeText = (TextView) itemView.findViewById(R.id.tv_consignee);
            phoneText = (TextView) itemView.findViewById(R.id.tv_consignee_phone);
            addressText = (TextView) itemView.findViewById(R.id.tv_address);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.root_Rl);
        }
    }

    /**
     * Receives the adapter position of a tapped address row.
     */
    public interface AddressClickListener {
        void onItemClick(int position);
    }

}
