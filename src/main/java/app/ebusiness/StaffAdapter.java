/*
 * Binds EbStaffBean records into StaffItemBinding2 rows showing name, mobile number, ID card
 * number and a check state. Taps on the edit icon go to StaffItemClickListener, and taps on the
 * check area go to StaffActionListener. Both receive the bean and the position captured at bind
 * time. The check area's handler does not toggle the check itself; the row shows whatever
 * isCheck() returns at the next bind.
 */
package app.ebusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.data.ebusiness.EbStaffBean;

import java.util.List;

import app.binding.StaffItemBinding2;

import app.image2.ImageLoader;

public class StaffAdapter extends RecyclerView.Adapter {
    /**
     * Must be non-null, since getItemCount calls size() on it directly, and must hold only
     * EbStaffBean elements.
     */
    public List staffList;
    /**
     * Assigned from the parent when a holder is created, so it is null until the first row is
     * created.
     */
    public Context context;
    public StaffItemClickListener itemClickListener;
    public StaffActionListener actionListener;
    public ImageLoader imageLoader = null;
    public void setActionListener(StaffActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface StaffItemClickListener {
        void onItemClick(EbStaffBean staff, int position);
    }

    public interface StaffActionListener {
        void onAction(EbStaffBean staff, int position);
    }

    public void setItemClickListener(StaffItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public StaffAdapter(List staffList) {
        this.staffList = staffList;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        StaffHolder holder = new StaffHolder(StaffItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        StaffHolder staffHolder = (StaffHolder) holder;
        EbStaffBean staff = (EbStaffBean) staffList.get(position);
        staffHolder.getBinding().nameTv.setText(staff.getReal_name());
        staffHolder.getBinding().phoneTv.setText(staff.getMobile());
        // The card number follows a fixed label joined by a space.
        staffHolder.getBinding().cardTv.setText("身份证 " + staff.getCard_no());
        // The check state is set both ways on every bind, because a recycled row would otherwise
        // keep the previous staff member's state.
        if (staff.isCheck()) {
            staffHolder.getBinding().checkIv.setChecked(true);
        } else {
            staffHolder.getBinding().checkIv.setChecked(false);
        }

        // The listener is rebuilt on each bind and captures this bind's bean and position.
        staffHolder.getBinding().editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(staff, position);
                }
            }
        });

        // The tap only reports the row; any change to the check state has to be made in the bean
        // and rebound.
        staffHolder.getBinding().checkIvLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(actionListener!=null){
                    actionListener.onAction(staff,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return staffList.size();
    }

    /**
     * Static, so it holds no reference to the adapter; it only keeps the row's binding.
     */
    public static class StaffHolder extends RecyclerView.ViewHolder {
        public StaffItemBinding2 binding;

        public StaffHolder(@NonNull StaffItemBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public StaffItemBinding2 getBinding() {
            return binding;
        }
    }

}
