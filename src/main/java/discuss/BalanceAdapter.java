/*
 * Binds a list of OtherBalance entries to rows that show the name, the formatted available balance
 * and a usage marker. The row's controls depend on its id: a row with id 0 gets an on/off switch
 * and the current-balance label, while a row with a positive id shows a selection icon when
 * checked. Row taps and switch changes are passed to optional listeners as the row's adapter
 * position, read at the moment of the event. The adapter reads the list it was given and keeps no
 * copy.
 */
package discuss;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ch.ielse.view.SwitchView;

import com.talsara.wodeshaoyang.data.user.OtherBalance;

import java.util.List;

import app.binding.OtherBalanceItemBinding;
import app.util.NumberFormats;
import app.util.PriceFormatter;

public class BalanceAdapter extends RecyclerView.Adapter {

    /**
     * Receives the adapter position of the row whose switch changed and whether the switch is now
     * on.
     */
    public interface OnToggleListener {

        void onToggle(int position, boolean opened);
    }
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    private BalanceAdapter.OnItemClickListener itemClickListener;

    private OnToggleListener switchListener;
    private Context context;
    private List<OtherBalance> balances;

    public BalanceAdapter(List<OtherBalance> balances, Context context) {
        this.balances = balances;
        this.context = context;
    }

    public void setItemClickListener(BalanceAdapter.OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    public void setSwitchListener(OnToggleListener switchListener) {
        this.switchListener = switchListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return balances == null ? 0 : balances.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BalanceViewHolder(
                OtherBalanceItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent,
                        false
                )
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OtherBalance balance = balances.get(position);
        // A null entry returns before any view is touched.
        if (balance == null) {
            return;
        }
        final BalanceViewHolder holder = (BalanceViewHolder) viewHolder;
        //添加控件数据
        holder.binding.titleTv.setText(balance.app_name);

        // The balance is turned into a string by concatenating it with an empty string before it
        // goes to the display formatter.
        holder.binding.moneyTv.setText("可用余额" + PriceFormatter.format(NumberFormats.formatDisplayPrice(balance.balance + "")));

        //标记是否在使用
        holder.binding.selectIv.setVisibility(balance.isChecked && (balance.id > 0) ? View.VISIBLE : View.GONE);

        //余额开关控制
        holder.binding.useSwitchView.setVisibility(balance.id == 0 ? View.VISIBLE : View.GONE);
        if (balance.id == 0) {
            holder.binding.useSwitchView.setOpened(balance.isChecked);
        }

        //当前标记处理
        holder.binding.currentTv.setVisibility(balance.id > 0 ? View.GONE : View.VISIBLE);

        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read when the click happens, not captured at bind time, so a
                    // row that has moved since binding reports its current index.
                    itemClickListener.onItemClick(holder.getBindingAdapterPosition());
                }
            }
        });
        // A new listener replaces the one from the previous bind of this recycled holder, so each
        // switch reports only for its current row.
        holder.binding.useSwitchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOff(SwitchView view) {
                if (switchListener != null) {
                    switchListener.onToggle(holder.getBindingAdapterPosition(), false);
                }
            }

            @Override
            public void toggleToOn(SwitchView view) {
                if (switchListener != null) {
                    switchListener.onToggle(holder.getBindingAdapterPosition(), true);
                }
            }
        });
    }

    public class BalanceViewHolder extends RecyclerView.ViewHolder {

        private OtherBalanceItemBinding binding;

        public BalanceViewHolder(OtherBalanceItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
