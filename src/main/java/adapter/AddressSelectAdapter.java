/*
 * Binds a list of delivery-address beans into RecyclerView rows that show a checkbox, the contact
 * name, a masked phone number and the street address joined with its detail part, plus edit and
 * delete actions. onCreateViewHolder builds an AddressViewHolder whose four click targets all
 * forward to one OnAddressActionListener, and bindAddress stores the row's bean in each of those
 * views' tags, so the listener finds the address from the clicked view. Whether a row is drawn as
 * usable or greyed out depends on the bean's isuse flag and on mode, and showActions finally
 * decides whether the checkbox and the edit bar appear.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayAddressBean;

import java.util.List;

import app.util.PhoneUtils;
import app.util2.TextTimeUtils;

public class AddressSelectAdapter extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    /**
     * Untyped list whose elements are cast to UniTakeAwayAddressBean in bindAddress, so any other
     * element type fails with a ClassCastException at bind time.
     */
    public List addresses;
    public Context context;
    /**
     * When 1, every row is drawn as usable whatever its isuse flag, and clicks report selectMode
     * true to the listener.
     */
    public int mode;
    /**
     * Applied last in bindAddress, so it overrides the checkbox visibility chosen by the usable
     * and greyed-out branches.
     */
    public boolean showActions = true;
    /**
     * Read at click time rather than when holders are built, so a listener set after the list is
     * shown still receives clicks from existing rows.
     */
    public OnAddressActionListener listener;

    public AddressSelectAdapter(Context context, List addresses, int mode, boolean showActions) {
        this.context = context;
        this.addresses = addresses;
        this.mode = mode;
        inflater = LayoutInflater.from(context);
        this.showActions = showActions;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_runerrands_address_select, parent, false);
        // The adapter's current mode is copied into the holder here, so changing the mode field
        // later only affects holders created afterwards.
        AddressViewHolder holder = new AddressViewHolder(view, mode);


        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AddressViewHolder addressViewHolder = (AddressViewHolder) holder;

        bindAddress(addressViewHolder, position);

    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it moves with the item when entries are inserted or
        // removed.
        return position;
    }

    @Override
    public int getItemCount() {

        // A null list is shown as empty instead of failing.
        return addresses != null ? addresses.size() : 0;
    }


    public class AddressViewHolder extends RecyclerView.ViewHolder {

        public TextView addressText;
        public CheckBox checkBox;
        public TextView nameText;
        public TextView phoneText;
        public RelativeLayout addressLayout;
        public TextView editText;
        public TextView deleteText;
        public RelativeLayout editLayout;
        public View gapLine;
        public View disLine;
        public TextView tvInfo;

        /**
         * The mode parameter is captured by the click handlers below and turned into the
         * selectMode flag as mode == 1.
         */
        public AddressViewHolder(@NonNull View itemView, int mode) {
            super(itemView);

            tvInfo=itemView.findViewById(R.id.tv_info);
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

            //选中框
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(view, mode == 1);
                    }
                }
            });
            addressLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(view, mode == 1);
                    }
                }
            });
            editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(view, mode == 1);
                    }
                }
            });
            deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(view, mode == 1);
                    }
                }
            });


        }
    }

    /**
     * Every visual state is set in both directions because holders are recycled; a row left
     * untouched in one branch would keep the look of whatever address it showed before.
     */
    public void bindAddress(AddressViewHolder holder, int position) {
        UniTakeAwayAddressBean addr = (UniTakeAwayAddressBean) addresses.get(position);
        if (addr.checked) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        if (addr.isunUseFirst) {
            holder.tvInfo.setVisibility(View.VISIBLE);
        } else {
            holder.tvInfo.setVisibility(View.GONE);
        }


        // 不可用的地址置灰显示
        if (addr.isuse || mode == 1) {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
            holder.phoneText.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
            holder.addressText.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.gapLine.setVisibility(View.VISIBLE);
            holder.disLine.setVisibility(View.GONE);
            holder.addressLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.editLayout.setBackgroundColor(context.getResources().getColor(R.color.white));

        } else {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
            holder.phoneText.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
            holder.addressText.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
            holder.addressLayout.setBackgroundColor(context.getResources().getColor(R.color.base_page_bgcolor));
            holder.editLayout.setBackgroundColor(context.getResources().getColor(R.color.base_page_bgcolor));
            holder.disLine.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.GONE);
            holder.gapLine.setVisibility(View.GONE);
            // The divider under a greyed-out row is hidden for the last item, so the list does not
            // end with a trailing line.
            if (position == (addresses.size() - 1)) {
                holder.disLine.setVisibility(View.GONE);

            }
            // A greyed-out address stays visibly checked only if it is already selected, so a
            // selection made earlier is not hidden.
            if (addr.checked) {

                holder.checkBox.setVisibility(View.VISIBLE);
            } else {
                holder.checkBox.setVisibility(View.GONE);

            }
        }

        // Example: an unusable, checked address with showActions false first gets a visible
        // checkbox from the branch above, then this block hides it.
        if (showActions) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.editLayout.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.editLayout.setVisibility(View.GONE);
        }

        holder.nameText.setText(addr.contact);
        holder.phoneText.setText(PhoneUtils.maskPhone(addr.mobile));
        String addressContent = addr.address;
        if (!TextTimeUtils.isEmptyOrNull(addr.detailaddr)) {
            // The parts are joined with no separator: address "A" and detail "B" show as "AB"; an
            // empty or null detail leaves only the address.
            addressContent += addr.detailaddr;

        }
        holder.addressText.setText(addressContent);
        // The tags are refreshed on each bind so a recycled row never hands the listener the
        // previous row's bean.
        holder.addressLayout.setTag(addr);
        holder.editText.setTag(addr);
        holder.deleteText.setTag(addr);
        holder.checkBox.setTag(addr);


    }

    public interface OnAddressActionListener {
        /**
         * The view is the one clicked (checkbox, address area, edit or delete), and its tag holds
         * the address bean set in bindAddress.
         */
        void onItemClick(View view, Boolean selectMode);


    }

    public void setOnAddressActionListener(OnAddressActionListener listener) {
        this.listener = listener;
    }
}
