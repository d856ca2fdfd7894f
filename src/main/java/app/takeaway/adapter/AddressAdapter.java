/*
 * Binds a list of takeaway delivery addresses into rows that show the contact, a masked phone
 * number, a styled address line, a check mark and a divider. Each holder wires two clicks, the
 * edit icon and the whole row, to listeners registered through setEditListener and
 * setSelectListener. fillItem tags both clickable views with the row's address bean, so a listener
 * that receives only the View reads the bean back with getTag. Three bean flags drive each row's
 * look: checked picks the checkbox image, isunUseFirst shows the info block, and isuse switches
 * the colors and icons.
 */
package app.takeaway.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;

import java.util.List;

import app.util.AddressFormatter2;
import app.util.PhoneUtils;

/**
 * 外卖收货地址管理的适配器
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {

    /**
     * Supplies the colors and drawables in applyCheckedStyle and is passed to the address styling
     * call.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference; a null list yields zero rows and is guarded in fillItem and
     * shouldShowDivider.
     */
    private List<TakeAwayAddressBean> addresses;
    private OnAddressActionListener editListener;
    private OnAddressActionListener selectListener;

    public AddressAdapter(Context context, List<TakeAwayAddressBean> addresses) {
        this.context = context;
        this.addresses = addresses;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return addresses != null ? addresses.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever items move or are removed.
        return position;
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        bindItem(holder, position);
    }

    private void bindItem(AddressViewHolder holder, int position) {
        fillItem(holder, position);
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_takeaway_address_manager, parent, false);
        return new AddressViewHolder(view);
    }

    public void setEditListener(OnAddressActionListener editListener) {
        this.editListener = editListener;
    }

    public void setSelectListener(OnAddressActionListener selectListener) {
        this.selectListener = selectListener;
    }

    private void fillItem(AddressViewHolder holder, int position) {
        // A null list or a null element returns before anything is set, so the recycled row keeps
        // whatever its previous binding showed.
        TakeAwayAddressBean elementBean = addresses == null ? null : addresses.get(position);
        if (elementBean == null) {
            return;
        }
        holder.consigneeTv.setText(elementBean.contact);
        String phoneStr = PhoneUtils.maskPhone(elementBean.mobile);
        holder.consigneePhoneTv.setText(phoneStr);
        // The listeners in AddressViewHolder get only the View, so these tags are how they find
        // out which address was tapped.
        holder.editIcon.setTag(elementBean);
        holder.rootLayout.setTag(elementBean);
        StringBuilder addressText = AddressFormatter2.buildAddressText(elementBean);
        CharSequence styledAddress = AddressFormatter2.applyTagStyle(context, elementBean, addressText);
        // A null result from applyTagStyle shows an empty address instead of null.
        holder.addressTv.setText(styledAddress == null ? "" : styledAddress);
        applyCheckedStyle(holder, elementBean);
        if (shouldShowDivider(position)) {
            holder.dividerView.setVisibility(View.VISIBLE);
        } else {
            holder.dividerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each property gets a value in both branches because holders are recycled: a row greyed out
     * for one address must be restored when it is rebound to an address whose isuse is true.
     */
    private void applyCheckedStyle(AddressViewHolder holder, TakeAwayAddressBean addressBean) {
        if (addressBean == null) {
            return;
        }
        if (addressBean.checked) {
            holder.checkIcon.setImageResource(R.mipmap.cs_checkbox_checked);
        } else {
            holder.checkIcon.setImageResource(R.mipmap.cs_checkbox_normal);
        }
        // GONE removes the info block from layout, so rows without isunUseFirst take no extra
        // height.
        if (addressBean.isunUseFirst) {
            holder.infoLayout.setVisibility(View.VISIBLE);
        } else {
            holder.infoLayout.setVisibility(View.GONE);
        }
        if (addressBean.isuse) {
            holder.addressTv.setTextColor(context.getColor(R.color.gray_23));
            holder.consigneeTv.setTextColor(context.getColor(R.color.gray_23));
            holder.consigneePhoneTv.setTextColor(context.getColor(R.color.gray_23));
            holder.editIcon.setImageDrawable(context.getDrawable(R.mipmap.takeaway_address_edit));
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.addressTv.setTextColor(context.getColor(R.color.gray_8d));
            holder.consigneeTv.setTextColor(context.getColor(R.color.gray_8d));
            holder.consigneePhoneTv.setTextColor(context.getColor(R.color.gray_8d));
            holder.editIcon.setImageDrawable(context.getDrawable(R.mipmap.takeaway_address_edit2));
            holder.checkIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns false for the last row and for any row whose next element has isunUseFirst set. For
     * example, with three addresses where index 1 has the flag, rows 0 and 2 hide their divider
     * and row 1 shows it.
     */
    private boolean shouldShowDivider(int position) {
        if (addresses == null) {
            return false;
        }
        // 最后一项不显示分割线
        if (position == addresses.size() - 1) {
            return false;
        }
        // 某项的下一项是 isunUseFirst == true 时，该项不显示分割线
        for (int i = 0; i < addresses.size(); i++) {
            TakeAwayAddressBean item = addresses.get(i);
            if (item != null && item.isunUseFirst && position + 1 == i) {
                return false;
            }
        }
        return true;
    }

    /**
     * Both the edit click and the select click arrive through this one method; they differ only in
     * which listener was registered.
     */
    public interface OnAddressActionListener {
        void addListener(View v);
    }

    public class AddressViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout infoLayout;
        private ImageView checkIcon, editIcon;
        private TextView addressTv, consigneeTv, consigneePhoneTv;
        private LinearLayout rootLayout;
        private View dividerView;

        public AddressViewHolder(View view) {
            super(view);
            infoLayout = (LinearLayout) view.findViewById(R.id.ll_info);
            checkIcon = (ImageView) view.findViewById(R.id.iv_use_this);
            editIcon = (ImageView) view.findViewById(R.id.tv_address_edit);
            addressTv = (TextView) view.findViewById(R.id.tv_address);
            consigneeTv = (TextView) view.findViewById(R.id.tv_consignee);
            consigneePhoneTv = (TextView) view.findViewById(R.id.tv_consignee_phone);
            rootLayout = (LinearLayout) view.findViewById(R.id.root_Rl);
            dividerView = view.findViewById(R.id.v_dividing_line);
            editIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener fields are read at click time, so the setters can be called
                    // before or after holders exist.
                    if (editListener != null) {
                        editListener.addListener(v);
                    }
                }
            });
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectListener != null) {
                        selectListener.addListener(v);
                    }
                }
            });
        }
    }
}
