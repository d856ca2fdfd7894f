/*
 * Binds a list of TakeAwayAddressBean objects into RecyclerView rows that show the contact, the
 * phone number passed through PhoneUtils.maskPhone and the full address, with a checkbox and
 * edit/delete actions. Each bind restyles the row from the bean's checked, isunUseFirst and isuse
 * flags, and greys out unusable addresses unless mode is 1. showActions then decides whether the
 * checkbox and edit area appear at all. The four clickable views carry the bean as their tag and
 * all report through one OnAddressActionListener, passing the clicked view and whether mode is 1.
 * The listener is read at click time, so setListener may come before or after rows are bound.
 */
package adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;

import java.util.List;

import app.util.PhoneUtils;
import app.util2.TextTimeUtils;

public class AddressSelectAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Raw list whose elements are cast to TakeAwayAddressBean in bindViewHolder; a null list gives
     * zero rows.
     */
    public List addresses;
    public int mode;// 为1时不区分地址是否可用
    public LayoutInflater inflater;
    public boolean showActions = true; // 是否显示编辑、选择、删除
    /**
     * Null until setListener is called; clicks are dropped while it is null.
     */
    public OnAddressActionListener listener;

    public AddressSelectAdapter(Context context, List addresses, int mode) {
        this.context = context;
        this.addresses = addresses;
        this.mode = mode;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Same as the three-argument constructor but lets the caller hide the checkbox and edit area
     * in every row.
     */
    public AddressSelectAdapter(Context context, List addresses, int mode, boolean showActions) {
        this.context = context;
        this.addresses = addresses;
        this.mode = mode;
        inflater = LayoutInflater.from(context);
        this.showActions = showActions;
    }

    @Override
    public int getItemCount() {
        return addresses != null ? addresses.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an id shifts when rows are inserted or removed before it.
        return position;
    }

    @Override
    public AddressViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_runerrands_address_select, parent, false);

        // mode is copied into the holder here and its click handlers keep that copy. Changing the
        // adapter's mode later alters styling on rebind but not the flag that existing holders
        // report.
        return new AddressViewHolder(itemView, mode);
    }


    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates AddressViewHolder instances.
        bindViewHolder((AddressViewHolder) holder, position);
    }



    public void bindViewHolder(AddressViewHolder holder, int position) {
        TakeAwayAddressBean addressBean = (TakeAwayAddressBean) addresses.get(position);
        //根据数据是否被选中改变CheckBox的状态
        if (addressBean.checked) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        //根据isunUseFirst显示提示
        if (addressBean.isunUseFirst) {
            holder.tvInfo.setVisibility(View.VISIBLE);
        } else {
            holder.tvInfo.setVisibility(View.GONE);
        }

        //两种不同的地址显示风格
        if (!addressBean.isuse && mode != 1) {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
            holder.phoneText.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
            holder.addressText.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
            holder.addressLayout.setBackgroundColor(context.getResources().getColor(R.color.base_page_bgcolor));
            holder.editLayout.setBackgroundColor(context.getResources().getColor(R.color.base_page_bgcolor));
            holder.disLine.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.GONE);
            holder.gapLine.setVisibility(View.GONE);
            // The divider under a greyed row is hidden on the final row so no line trails the
            // list.
            if (position == addresses.size() - 1) {
                holder.disLine.setVisibility(View.GONE);

            }
            // An unusable address keeps its checkbox only if it is already checked.
            if (addressBean.checked) {
                holder.checkBox.setVisibility(View.VISIBLE);
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }
        } else {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
            holder.phoneText.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
            holder.addressText.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.gapLine.setVisibility(View.VISIBLE);
            holder.disLine.setVisibility(View.GONE);
            holder.addressLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.editLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        // Runs after the styling above, so its choice wins: with showActions true the checkbox
        // shows even on an unusable, unchecked row.
        if (showActions) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.editLayout.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.editLayout.setVisibility(View.GONE);
        }
        holder.nameText.setText(addressBean.contact);
        holder.phoneText.setText(PhoneUtils.maskPhone(addressBean.mobile));
        String addressStr = addressBean.address;
        String addressTipsStr = addressBean.detailaddr;
        // The detail is appended with no separator. For example, "Main St 5" and "Room 2" show as
        // "Main St 5Room 2"; a null or empty detail leaves the address unchanged.
        if (!TextTimeUtils.isEmptyOrNull(addressTipsStr)) {
            addressStr = addressStr + addressTipsStr;
        }
        holder.addressText.setText(addressStr);

        // Tagging each clickable view with the bean lets the listener recover the row's data
        // through v.getTag() without a position lookup.
        holder.addressLayout.setTag(addressBean);
        holder.editText.setTag(addressBean);
        holder.deleteText.setTag(addressBean);
        holder.checkBox.setTag(addressBean);
    }


    public class AddressViewHolder extends RecyclerView.ViewHolder {
        public TextView tvInfo;
        public CheckBox checkBox;
        public TextView addressText;
        public TextView nameText;
        public TextView phoneText;
        public RelativeLayout addressLayout;
        public TextView editText;
        public TextView deleteText;
        public RelativeLayout editLayout;
        public View gapLine;
        public View disLine;

        /**
         * Looks up the row's views once and installs click handlers that stay attached while the
         * holder is reused; the bean to act on comes from the tags set during binding.
         */
        public AddressViewHolder(View itemView, int mode) {
            super(itemView);
            tvInfo = itemView.findViewById(R.id.tv_info);
            checkBox = itemView.findViewById(R.id.check_cb);
            addressText = itemView.findViewById(R.id.address_tv);
            nameText = itemView.findViewById(R.id.name_tv);
            phoneText = itemView.findViewById(R.id.phone_tv);
            addressLayout = itemView.findViewById(R.id.address_rl);
            editText = itemView.findViewById(R.id.edit_tv);
            deleteText = itemView.findViewById(R.id.del_tv);
            editLayout = itemView.findViewById(R.id.address_edit_rl);
            gapLine = itemView.findViewById(R.id.gap_line_view);
            disLine = itemView.findViewById(R.id.dis_line);
            // Checkbox, address area, edit and delete all forward to the same callback, and the
            // listener tells them apart by the view it receives.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getListener(AddressSelectAdapter.this) != null){
                        getListener(AddressSelectAdapter.this).onItemAction(v, mode == 1);
                    }
                }
            });
            addressLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getListener(AddressSelectAdapter.this) != null){
                        getListener(AddressSelectAdapter.this).onItemAction(v, mode == 1);
                    }
                }
            });
            editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getListener(AddressSelectAdapter.this) != null){
                        getListener(AddressSelectAdapter.this).onItemAction(v, mode == 1);
                    }
                }
            });
            deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getListener(AddressSelectAdapter.this) != null){
                        getListener(AddressSelectAdapter.this).onItemAction(v, mode == 1);
                    }
                }
            });
        }

    }

    public interface OnAddressActionListener{
        /**
         * b is true when the adapter was built with mode 1.
         */
        void onItemAction(View v, Boolean b);

    }

    public void setListener(OnAddressActionListener listener) {
        this.listener = listener;
    }

    public static OnAddressActionListener getListener(AddressSelectAdapter adapter) {
        return adapter.listener;
    }
}
