/*
 * Binds a list of takeaway delivery addresses into RecyclerView rows, each showing the contact, a
 * masked phone number and a formatted, tag-styled address. onBindViewHolder goes through bindItem
 * to bindAddress, which fills the texts, stores the address bean as the tag of the edit icon and
 * of the row root, applies the checked and usable styling, and decides the divider. The edit and
 * select listeners are read at click time, so they can be set before or after rows are created.
 * Each listener receives the clicked view, whose tag is the bound bean. The list is held by
 * reference, so changes to it need a notify call on the adapter before they show.
 */
package app.takeaway.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;

import java.util.List;

import app.util.AddressFormatter2;
import app.util.PhoneUtils;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.AddressViewHolder> {

    private Context context;
    /**
     * Held by reference and may be null; then the count is zero, bindAddress returns at once and
     * showDivider answers false.
     */
    private List<TakeAwayAddressBean> addresses;
    private AddressListener editListener;
    private AddressListener selectListener;
    private LayoutInflater inflater;

    public AddressListAdapter(Context context, List<TakeAwayAddressBean> addresses) {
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
        // The position itself is the id, so an id follows the slot and not the address bean in it.
        return position;
    }

    public void bindItem(AddressViewHolder holder, int position) {
        bindAddress(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_takeaway_address_manager, parent, false);
        return new AddressViewHolder(view);
    }

    public class AddressViewHolder extends RecyclerView.ViewHolder {
        LinearLayout infoLayout;
        ImageView useThisIcon;
        ImageView editIcon;
        TextView addressText;
        TextView consigneeText;
        TextView phoneText;
        LinearLayout rootLayout;
        View dividerLine;
        public AddressViewHolder(View view) {
            super(view);
            infoLayout = view.findViewById(R.id.ll_info);
            useThisIcon = view.findViewById(R.id.iv_use_this);
            editIcon = view.findViewById(R.id.tv_address_edit);
            addressText = view.findViewById(R.id.tv_address);
            consigneeText = view.findViewById(R.id.tv_consignee);
            phoneText = view.findViewById(R.id.tv_consignee_phone);
            rootLayout = view.findViewById(R.id.root_Rl);
            dividerLine = view.findViewById(R.id.v_dividing_line);

            // The listener fields are read on each click rather than captured here, so a listener
            // set after this holder exists still takes effect.
            editIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(editListener != null) {
                        editListener.addListener(v);
                    }
                }
            });

            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(selectListener != null) {
                        selectListener.addListener(v);
                    }
                }
            });
        }
    }

    // no divider after the last item or right before the first unusable address
    private boolean showDivider(int position) {
        if(addresses == null) {
            return false;
        }

        if(position == addresses.size() - 1) {
            return false;
        }

        // Hides the line above the row flagged isunUseFirst. With four rows where index 2 is
        // flagged, position 1 gets false because 1 + 1 == 2, position 3 gets false as the last
        // row, and positions 0 and 2 get true; null beans are skipped.
        for(int i =0; i < addresses.size(); i++) {
            TakeAwayAddressBean bean = addresses.get(i);
            if(bean == null) {
                continue;
            }

            if(bean.isunUseFirst) {
                if(position + 1 == i) {
                    return false;
                }
            }
        }
        return true;
    }

    public final void bindAddress(AddressViewHolder holder, int position) {

        // A null list or null bean returns here without touching the views.
        TakeAwayAddressBean address = addresses == null ? null : addresses.get(position);
        if(address == null) {
            return;
        }

        holder.consigneeText.setText(address.contact);
        holder.phoneText.setText(PhoneUtils.maskPhone(address.mobile));

        // Both clickable views carry the bean, so a listener can recover which address was tapped
        // from the view it is given.
        holder.editIcon.setTag(address);
        holder.rootLayout.setTag(address);

        // The built address text goes through applyTagStyle; a null result is shown as an empty
        // string so the view never keeps text from an earlier binding.
        CharSequence text = AddressFormatter2.applyTagStyle(context, address, AddressFormatter2.buildAddressText(address));
        holder.addressText.setText(text == null ? "" : text);

        applyCheckedState(holder, address);

        // INVISIBLE rather than GONE keeps the divider's space, so rows keep the same height
        // whether or not the line shows.
        if (showDivider(position))
            holder.dividerLine.setVisibility(View.VISIBLE);
        else {
            holder.dividerLine.setVisibility(View.INVISIBLE);
        }
    }

    public final void applyCheckedState(AddressViewHolder holder, TakeAwayAddressBean address) {
        if (address == null) {
            return;
        }

        // Every styling choice below has both branches, so a recycled holder carries over none of
        // its previous look.
        if(address.checked) {
            holder.useThisIcon.setImageResource(R.mipmap.cs_checkbox_checked);
        } else {
            holder.useThisIcon.setImageResource(R.mipmap.cs_checkbox_normal);
        }

        // Only the row flagged isunUseFirst shows infoLayout, which is the same row whose
        // preceding divider showDivider hides.
        if(address.isunUseFirst)
            holder.infoLayout.setVisibility(View.VISIBLE);
        else
            holder.infoLayout.setVisibility(View.GONE);

        // Usable addresses get gray_23 text, the first edit image and a visible checkbox. Others
        // get gray_8d text, the alternate edit image and a checkbox that is hidden but keeps its
        // space.
        if(address.isuse) {
            holder.addressText.setTextColor(context.getColor(R.color.gray_23));
            holder.consigneeText.setTextColor(context.getColor(R.color.gray_23));
            holder.phoneText.setTextColor(context.getColor(R.color.gray_23));

            holder.editIcon.setImageDrawable(context.getDrawable(R.mipmap.takeaway_address_edit));

            holder.useThisIcon.setVisibility(View.VISIBLE);
        } else {
            holder.addressText.setTextColor(context.getColor(R.color.gray_8d));
            holder.consigneeText.setTextColor(context.getColor(R.color.gray_8d));
            holder.phoneText.setTextColor(context.getColor(R.color.gray_8d));

            holder.editIcon.setImageDrawable(context.getDrawable(R.mipmap.takeaway_address_edit2));

            holder.useThisIcon.setVisibility(View.INVISIBLE);
        }
    }

    public void setEditListener(AddressListener listener) {
        this.editListener = listener;
    }

    public void setSelectListener(AddressListener listener) {
        this.selectListener = listener;
    }

    /**
     * One callback type serves both edit and select; the view passed in is the one clicked, tagged
     * with its bean.
     */
    public interface AddressListener {
        public void addListener(View view);
    }

}
