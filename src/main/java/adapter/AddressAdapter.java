/*
 * Shows a list of delivery addresses in a RecyclerView, one row per UniTakeAwayAddressBean, bound
 * through TakeawayAddressItemBinding. Each row gets a "use this" mark when the bean is checked,
 * contact and phone text, and the full address. When the adapter is not editable, rows are greyed
 * out and use an alternate edit icon. The edit button and the whole row carry the bean as their
 * view tag and forward clicks to whichever listeners are set at click time.
 */
package adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayAddressBean;

import java.util.List;

import app.binding.TakeawayAddressItemBinding;
import app.util2.TextTimeUtils;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {
    public Context context;
    public List<UniTakeAwayAddressBean> addresses;
    public LayoutInflater inflater;
    public AddressClickListener editListener;
    public AddressClickListener deleteListener;
    /**
     * Fixed at construction; when false every row gets grey text, the second edit icon and a GONE
     * "use this" mark.
     */
    public boolean editable ;
    /**
     * Reassigned on every non-editable bind; holds the last loaded icon.
     */
    public Drawable editIcon;//编辑icon


    public AddressAdapter(Context context, List<UniTakeAwayAddressBean> addresses, boolean editable) {
        this.context = context;
        this.addresses = addresses;
        inflater = LayoutInflater.from(context);
        this.editable = editable;
    }

    @Override
    public AddressAdapter.AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TakeawayAddressItemBinding rowBinding = TakeawayAddressItemBinding.inflate(inflater, parent, false);
        return new AddressViewHolder(rowBinding);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the view shows no rows instead of failing.
        if (addresses != null) {
            return addresses.size();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the row positions, so an id follows the slot and not the address in it.
        return position;
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        bindAddress(holder, position);
    }

    public void bindAddress(AddressAdapter.AddressViewHolder holder, int position) {
        UniTakeAwayAddressBean addressBean = addresses.get(position);
        if (addressBean.checked) {
            holder.binding.ivUseThis.setVisibility(View.VISIBLE);
        } else {
            holder.binding.ivUseThis.setVisibility(View.INVISIBLE);
        }
        // Runs after the checked test, so in non-editable mode GONE overrides the VISIBLE set for
        // a checked address.
        if(!editable){
            holder.binding.tvAddress.setTextColor(context.getResources().getColor(R.color.gray_8d));
            holder.binding.tvConsignee.setTextColor(context.getResources().getColor(R.color.gray_8d));
            holder.binding.tvConsigneePhone.setTextColor(context.getResources().getColor(R.color.gray_8d));
            editIcon = context.getDrawable(R.mipmap.takeaway_address_edit2);
            holder.binding.tvAddressEdit.setImageDrawable(editIcon);
            holder.binding.ivUseThis.setVisibility(View.GONE);
        }else{
            holder.binding.tvAddressEdit.setImageDrawable(context.getDrawable(R.mipmap.takeaway_address_edit));
        }

        holder.binding.tvConsignee.setText(addressBean.contact);

        holder.binding.tvConsigneePhone.setText(addressBean.mobile);
        String addressText = addressBean.address;
        // The detail part is appended with no separator, so address "A" and detailaddr "B" show as
        // "AB"; an empty or null detail leaves just the address.
        if (!TextTimeUtils.isEmptyOrNull(addressBean.detailaddr)) {
            addressText += addressBean.detailaddr;
        }
        holder.binding.tvAddress.setText(addressText);
        // Both clickable views carry the bean so listeners can recover the address with
        // v.getTag().
        holder.binding.tvAddressEdit.setTag(addressBean);
        holder.binding.rlAddressLayout.setTag(addressBean);
    }

    public class AddressViewHolder extends RecyclerView.ViewHolder {
        public TakeawayAddressItemBinding binding;

        public AddressViewHolder(TakeawayAddressItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Registered once per holder, but editListener is read when the click happens, so
            // setEditListener works even after holders exist; with no listener the click is
            // ignored.
            binding.tvAddressEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editListener != null) {
                        editListener.addListener(v);
                    }
                }
            });
            // A tap anywhere on the row goes to deleteListener, not to a selection callback.
            binding.rlAddressLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener != null) {
                        deleteListener.addListener(v);
                    }
                }
            });
        }


    }

    public void setEditListener(AddressClickListener listener) {
        editListener = listener;
    }

    public void setDeleteListener(AddressClickListener listener) {
        deleteListener = listener;
    }

    public interface AddressClickListener {
        public void addListener(View v);
    }
}
