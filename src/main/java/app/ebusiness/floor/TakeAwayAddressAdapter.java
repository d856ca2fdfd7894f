/*
 * Lists delivery addresses as rows showing the address and its detail, plus a home tag or company
 * tag chosen by address type. Rows are created from view binding with the constructor's context,
 * and onBindViewHolder fills them. Taps go to an optional listener as the row's current adapter
 * position.
 */
package app.ebusiness.floor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;

import java.util.List;

import app.binding.PeldalinAddressItemBinding;

public class TakeAwayAddressAdapter extends RecyclerView.Adapter {

    public Context context;

    public List<TakeAwayAddressBean> addresses;

    /**
     * Optional; while null, taps on rows do nothing.
     */
    public OnItemClickListener clickListener; //点击事件

    public TakeAwayAddressAdapter(Context context, List<TakeAwayAddressBean> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    /**
     * A null entry leaves the row's text and tags as they were last bound, but still sets the
     * click handler.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        AddressViewHolder viewHolder = (AddressViewHolder) holder;
        TakeAwayAddressBean address = addresses.get(position);
        if (address != null) {
            //更新数据
            viewHolder.binding.nameTv.setText(address.address + " " + address.detailaddr);

            // The tags are set independently, so type 1 shows only the home tag, type 2 only the
            // company tag, and any other value hides both.
            viewHolder.binding.homeTv.setVisibility(address.addressType == 1 ? View.VISIBLE : View.GONE);  //1-家 ，2-公司
            viewHolder.binding.comTv.setVisibility(address.addressType == 2 ? View.VISIBLE : View.GONE);

        }

        viewHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // Reads the position at tap time, so it follows moves after binding. It can be
                    // RecyclerView.NO_POSITION (-1) if the row is being removed.
                    clickListener.onItemClick(holder.getBindingAdapterPosition());
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context passed to the constructor. The row takes its layout params
        // from parent but is not attached, because RecyclerView attaches it.
        return new AddressViewHolder(PeldalinAddressItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    /**
     * 点击回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class AddressViewHolder extends RecyclerView.ViewHolder {

        public PeldalinAddressItemBinding binding;

        public AddressViewHolder(PeldalinAddressItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }

    }
}
