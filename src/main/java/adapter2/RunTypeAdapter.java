/*
 * Shows run types in a RecyclerView as one text view per RunTypeBean name, with the adapter acting
 * as the click handler. Each bind stores the row position as the text view's tag and points that
 * view's click listener at this adapter. onClick checks the view id, parses the tag back into an
 * int and passes it to the optional OnRunTypeClickListener.
 */
package adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsBuyBean;

import java.util.List;

public class RunTypeAdapter extends RecyclerView.Adapter<RunTypeAdapter.RunTypeViewHolder> implements View.OnClickListener{
    private final Context context;
    private final List types; // 数据源
    public RunTypeAdapter(Context context, List types) {
        this.context = context;
        this.types = types;
    }

    /*
     * 点击对象
     */
    private OnRunTypeClickListener listener;
    @Override
    public int getItemCount() {
        return types == null ? 0 : types.size();
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     * 保存当前item布局中每一个子view实例（即每个组件）的
     * 主要作用是为了提高RecyclerView的运行效率，使显示更流畅
     *
     */
    public class RunTypeViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        public RunTypeViewHolder(View itemView) {
            super(itemView);
            // Only this view is looked up; it both shows the name and receives the clicks.
            nameView = (TextView)itemView.findViewById(R.id.delivery_vipordercount_item_check_iv);
        }
    }

    /**
     * 创建View，被LayoutManager所调用
     * 要创建的ViewHolder已经有了，
     * 可以直接创建它并返回，但是这个方法的目的其实是
     * 把Item的View实例和ViewHolder实例建立联系
     */
    @Override
    public RunTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.runerrands_buy_first_type_item,parent,false);
        return new RunTypeViewHolder(view);
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(RunTypeAdapter.RunTypeViewHolder holder, int position) {
        bindType(holder, position);
    }
    /**
     * 绑定数据
     */
    public void bindType(final RunTypeViewHolder holder, int position) {
        RunErrandsBuyBean.RunTypeBean runTypeBean = (RunErrandsBuyBean.RunTypeBean) types.get(position);
        // The position is written again on every bind, so a recycled holder reports the position
        // it now shows.
        holder.nameView.setTag(position);
        holder.nameView.setText(runTypeBean.name);
        holder.nameView.setOnClickListener(this);
    }
    /**
     * 点击对象 listener
     */
    public interface OnRunTypeClickListener {
        void onItemClick(int position);
    }

    /**
     * 设置点击对象 listener
     */
    public void setListener(OnRunTypeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Because the adapter itself is the listener, the id check ensures that only the name view
        // triggers the callback.
        if (viewId == R.id.delivery_vipordercount_item_check_iv) {
            if(listener != null) {
                // The tag is the Integer set in bindType; toString and then parseInt turn it back
                // into the position.
                listener.onItemClick(Integer.parseInt(v.getTag().toString()));
            }
        }
    }

}
