/*
 * Lists bank entries in a RecyclerView and appends one load-more footer row after them. The row
 * count is the item count plus one. The last position maps to view type 1 (the footer), and every
 * other position maps to type 0 (a bank row). setState changes the footer's mode and rebinds the
 * whole list. Bank rows report taps through the listener with their current adapter position. A
 * null list yields zero rows, so no footer appears either.
 */
package ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.data.ypay.YpayBankItem;

import java.util.List;

import app.binding.ItemBankBinding;
import app.binding.LoadMoreFootBinding;

public class BankListAdapter extends RecyclerView.Adapter {

    private List<YpayBankItem> items;
    private BankListAdapter.OnItemClickListener listener;
    private Context context;
    /**
     * Footer state: 0 shows the pull-up hint, 1 shows the loading text and 2 hides the footer. Any
     * other value shows the footer with its earlier text.
     */
    private int state=0;

    /**
     * The adapter reads the caller's list directly, so the caller must notify the adapter after
     * changing the list.
     */
    public BankListAdapter(List<YpayBankItem> items, Context context){
        this.items = items;
        this.context = context;
    }

    /**
     * Rebinds every row, not only the footer, because notifyDataSetChanged invalidates all
     * positions.
     */
    public void setState(int state){
        this.state = state;
        notifyDataSetChanged();
    }

    public int getState(){
        return state;
    }

    public void setListener(BankListAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: three items give four rows, with positions 0 to 2 for banks and 3 for the
        // footer. An empty non-null list still gives one footer row.
        return items==null?0:items.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last row is always the footer, so bank rows never ask items for an index past its
        // end.
        if (position+1 == getItemCount()) {
            //最后一个item设置为footerView
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof BankViewHolder){
            YpayBankItem item = items.get(position);
            // A null entry skips binding entirely, including the click listener.
            if (item == null)return;
            ((BankViewHolder)holder).getBinding().codeTv.setText(item.bankCode);
            ((BankViewHolder)holder).getBinding().nameTv.setText(item.codeName);

            ((BankViewHolder) holder).getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        // The position is read at click time, so the reported index follows later
                        // moves instead of the position captured at bind. It can be
                        // RecyclerView.NO_POSITION while the row is being removed.
                        listener.onItemClick(holder.getBindingAdapterPosition());
                    }
                }
            });

        }else if (holder instanceof FooterViewHolder){
            FooterViewHolder footerViewHolder = (FooterViewHolder)holder;
            // Visibility is reset first because a recycled footer may have been hidden by state 2.
            footerViewHolder.getBinding().rootLayout.setVisibility(View.VISIBLE);
            switch (state){
                case 0:
                    footerViewHolder.getBinding().loadtextTv.setText("上拉加载更多...");
                    break;
                case 1:
                    footerViewHolder.getBinding().loadtextTv.setText("正加载更多...");
                    break;
                case 2:
                    footerViewHolder.getBinding().rootLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // The type values here must match those returned by getItemViewType: 0 for a bank row, 1
        // for the footer.
        if (viewType == 0){
            return new BankViewHolder(ItemBankBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
        }else if (viewType == 1){
            return new FooterViewHolder(LoadMoreFootBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
        }
        return null;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class BankViewHolder extends RecyclerView.ViewHolder{

        private ItemBankBinding binding;

        public BankViewHolder(ItemBankBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemBankBinding getBinding() {
            return binding;
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder{

        private LoadMoreFootBinding binding;

        public FooterViewHolder(LoadMoreFootBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public LoadMoreFootBinding getBinding() {
            return binding;
        }
    }
}
