package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.AddressBean;

import java.util.List;

import app.util.StringFormatter;

/**
 * Adapter for displaying a list of addresses in a ListView.
 */
public class AddressAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public List addresses;
    /**
     * Each listener must be set before its button can be clicked, because the click handlers call
     * them without a null check.
     */
    public OnSetDefaultListener setDefaultListener;
    public OnAddressDeleteListener deleteListener;
    public OnAddressEditListener editListener;

    /**
     * Constructor for AddressAdapter.
     *
     * @param context   The context.
     * @param addresses The list of addresses.
     */
    public AddressAdapter(Context context, List addresses) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.addresses = addresses;
    }

    /**
     * Set the list of addresses.
     *
     * @param addresses The list of addresses.
     */
    public void setAddresses(List addresses) {
        this.addresses = addresses;
        notifyDataSetChanged();
    }

    /**
     * Set the OnSetDefaultListener.
     *
     * @param listener The OnSetDefaultListener.
     */
    public void setOnSetDefaultListener(OnSetDefaultListener listener) {
        this.setDefaultListener = listener;
    }

    /**
     * Set the OnAddressDeleteListener.
     *
     * @param listener The OnAddressDeleteListener.
     */
    public void setOnDeleteListener(OnAddressDeleteListener listener) {
        this.deleteListener = listener;
    }

    /**
     * Set the OnAddressEditListener.
     *
     * @param listener The OnAddressEditListener.
     */
    public void setOnEditListener(OnAddressEditListener listener) {
        this.editListener = listener;
    }

    /**
     * Get the number of items in the adapter.
     *
     * @return The number of items.
     */
    @Override
    public int getCount() {
        // addresses must not be null, either here or after setAddresses.
        return addresses.size();
    }

    /**
     * Get the item at the specified position.
     *
     * @param position The position of the item.
     * @return The item at the specified position.
     */
    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    /**
     * Get the item ID at the specified position.
     *
     * @param position The position of the item.
     * @return The item ID.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Get the view for the item at the specified position.
     *
     * @param position    The position of the item.
     * @param convertView The view to be reused.
     * @param parent      The parent view group.
     * @return The view for the item at the specified position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Final so the click listeners below capture this row's bean. They are recreated on every
        // bind, so a recycled view never acts on an earlier row.
        final AddressBean address = (AddressBean) addresses.get(position);
        final AddressViewHolder holder;

        if (convertView == null) {
            holder = new AddressViewHolder();
            convertView = inflater.inflate(R.layout.csl_address_list_item, null);
            holder.contactText = (TextView) convertView.findViewById(R.id.contact);
            holder.phoneText = (TextView) convertView.findViewById(R.id.phone);
            holder.addressText = (TextView) convertView.findViewById(R.id.item_address);
            holder.defaultFlagIcon = (ImageView) convertView.findViewById(R.id.address_default);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.address_delete);
            holder.editIcon = (ImageView) convertView.findViewById(R.id.address_edit);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.check_img);
            holder.checkAddressText = (TextView) convertView.findViewById(R.id.check_address_tv);

            convertView.setTag(holder);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }

        holder.contactText.setText(address.getContact());
        holder.phoneText.setText(address.getMobile());
        String addressStr = StringFormatter.getFormattedString(context,
                R.string.address_detailed_str,
                address.getProvince(),
                address.getCity(),
                address.getDistrict(),
                address.getAddress());
        holder.addressText.setText(addressStr);

        // default_flag "1" marks the default address. getDefault_flag must not return null, or
        // equals throws NullPointerException.
        if (address.getDefault_flag().equals("1")) {
            holder.defaultFlagIcon.setVisibility(View.VISIBLE);
            holder.checkIcon.setBackgroundResource(R.mipmap.cs_checkbox_checked);
        } else {
            holder.checkIcon.setBackgroundResource(R.mipmap.cs_checkbox_normal);
            holder.defaultFlagIcon.setVisibility(View.GONE);
        }

        holder.checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-default address ("0") triggers the callback; tapping the current
                // default does nothing.
                if (address.getDefault_flag().equals("0")) {
                    // address_id must be a decimal integer string, or parseInt throws
                    // NumberFormatException.
                    AddressAdapter.this.setDefaultListener.onSetDefault(Integer.parseInt(address.getAddress_id()));
                }
            }
        });

        // The text beside the check icon behaves exactly like the icon.
        holder.checkAddressText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (address.getDefault_flag().equals("0")) {
                    AddressAdapter.this.setDefaultListener.onSetDefault(Integer.parseInt(address.getAddress_id()));
                }
            }
        });

        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the row index at bind time, passed along with the parsed id.
                deleteListener.onDelete(Integer.parseInt(address.getAddress_id()), position);
            }
        });

        holder.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editListener.onEdit(address);
            }
        });

        return convertView;
    }

    // ViewHolder for address items
    public static class AddressViewHolder {
        public TextView contactText;
        public TextView phoneText;
        public TextView addressText;
        public ImageView defaultFlagIcon;
        public ImageView deleteIcon;
        public ImageView editIcon;
        public ImageView checkIcon;

        public TextView checkAddressText;
    }

    // Listener interface for setting default address
    public interface OnSetDefaultListener {
        void onSetDefault(int addressId);
    }

    // Listener interface for deleting address
    public interface OnAddressDeleteListener {
        void onDelete(int addressId, int position);
    }

    // Listener interface for editing address
    public interface OnAddressEditListener {
        void onEdit(AddressBean address);
    }
}
