/*
 * Binds merchant payout records to rows that show the time, amount, account, payee, a colored
 * status and an optional failure reason. Every position uses the same row layout, and a null list
 * shows no rows.
 */
package ui.list;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ypay.MerchantRecordItem;

import java.util.List;

import app.binding.BankRecordItemBinding;
import app.util2.TextTimeUtils;

public class RecordAdapter extends RecyclerView.Adapter  {

    private List<MerchantRecordItem> items;
    private Context context;

    /**
     * Reads the caller's list directly. The context is used to resolve status colors.
     */
    public RecordAdapter(List<MerchantRecordItem> items, Context context){
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items==null?0:items.size();
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        MerchantRecordItem item = items.get(position);
        // A null entry skips binding, leaving the row's earlier contents in place.
        if (item == null)return;
        ((RecordAdapter.RecordViewHolder)holder).binding.timeTv.setText("打款时间："+item.getTime());
        ((RecordAdapter.RecordViewHolder)holder).binding.moneyTv.setText("打款金额："+item.getMoney());
        ((RecordAdapter.RecordViewHolder)holder).binding.accountTv.setText("收款账号："+item.getAccount());
        ((RecordAdapter.RecordViewHolder)holder).binding.hostTv.setText("收款人："+item.getAccountHost());
        // The prefix 打款状态： is five characters long. The span therefore runs from index 5 to 5 plus
        // the status length, which colors only the status; for 失败 that is indices 5 to 7.
        SpannableString str = new SpannableString("打款状态："+item.getStatus());
        // Green is the default, 银行处理中 switches to orange and 失败 to light red. Any other status
        // stays green. getStatus must be non-null because equals is called on it.
        int color = R.color.color_07BC81;
        if (item.getStatus().equals("银行处理中")){
            color = R.color.orange;
        }
        if (item.getStatus().equals("失败")){
            color = R.color.red_light;
        }
        // Resources.getColor(int) takes a color resource ID, which is why color holds R.color IDs
        // rather than resolved colors.
        str.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)), 5,item.getStatus().length()+5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ((RecordAdapter.RecordViewHolder)holder).binding.statusTv.setText(str);
        // The failure row shows only when isEmptyOrNull returns false for the message. Visibility
        // is set in both branches because rows are recycled.
        if (TextTimeUtils.isEmptyOrNull(item.getMsg())){
            ((RecordAdapter.RecordViewHolder)holder).binding.errorTv.setVisibility(View.GONE);
        }else{
            ((RecordAdapter.RecordViewHolder)holder).binding.errorTv.setVisibility(View.VISIBLE);
            ((RecordAdapter.RecordViewHolder)holder).binding.errorTv.setText("失败原因："+item.getMsg());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same layout.
        return new RecordAdapter.RecordViewHolder(BankRecordItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder{

        private BankRecordItemBinding binding;

        public RecordViewHolder(BankRecordItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
