/*
 * Shows a RecyclerView list of staff records, each row built from a StaffItemBinding and filled
 * with name, phone, ID card number and a check state. onCreateViewHolder inflates the binding and
 * wraps it in StaffViewHolder; onBindViewHolder fills the views and wires three click areas.
 * Callers react to those clicks by registering optional edit, delete and check listeners through
 * the setters, and each listener receives the bean and position of the tapped row.
 */
package app.ebusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.data.ebusiness.EbStaffBean;

import java.util.List;

import app.binding.StaffItemBinding;
import app.image2.ImageLoader;

public class StaffListAdapter extends  RecyclerView.Adapter{

    private OnEditListener editListener;
    private OnDeleteListener deleteListener;
    private OnCheckListener checkListener;
    private List staffs;
    private ImageLoader imageLoader = null;
    private Context context;

    public StaffListAdapter(List staffBeans) {
        this.staffs = staffBeans;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        return staffs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent when a holder is created, so it is only set after
        // the first row has been created.
        context = parent.getContext();
        StaffItemBinding binding = StaffItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new StaffViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StaffViewHolder viewHolder = (StaffViewHolder) holder;
        EbStaffBean bean = (EbStaffBean) staffs.get(position);
        viewHolder.getBinding().nameTv.setText(bean.getReal_name());
        viewHolder.getBinding().phoneTv.setText(bean.getMobile());
        viewHolder.getBinding().cardTv.setText("身份证 " + bean.getCard_no());

        // Both branches set the checked state because recycled holders would otherwise keep the
        // previous row's check.
        if (bean.isCheck()) {
            viewHolder.getBinding().checkIv.setChecked(true);
        }else{
            viewHolder.getBinding().checkIv.setChecked(false);
        }
        // Listeners are replaced on every bind and capture the bean and position of this bind.
        // Each click forwards them to a listener only when one is set; with none registered the
        // tap does nothing.
        viewHolder.getBinding().delIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editListener != null) {
                    editListener.onEdit(bean, position);
                }
            }
        });
        viewHolder.getBinding().editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteListener != null) {
                    deleteListener.onDelete(bean, position);
                }
            }
        });
        viewHolder.getBinding().checkIvLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkListener != null) {
                    checkListener.onCheck(bean, position);
                }
            }
        });
    }

    public interface OnEditListener {
        void onEdit(EbStaffBean bean, int pos);
    }

    public void setEditListener(OnEditListener editListener) {
        this.editListener = editListener;
    }

    public interface OnDeleteListener{
        void onDelete(EbStaffBean bean, int pos);
    }

    public interface OnCheckListener{
        void onCheck(EbStaffBean bean, int pos);
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setCheckListener(StaffListAdapter.OnCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * Keeps the binding so onBindViewHolder can reach its views, using the binding's root view as
     * the item view.
     */
    public static class StaffViewHolder extends RecyclerView.ViewHolder {
        private StaffItemBinding binding;

        public StaffViewHolder(StaffItemBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }

        public StaffItemBinding getBinding() {
            return binding;
        }
    }
}
