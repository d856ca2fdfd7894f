/*
 * Lists saved invoice headers, showing each one's title, number and type flag. A typeId of 2
 * labels the row 单位 in green and shows the number row; any other value labels it 个人 in brown and
 * hides the number. The three listeners set on the adapter are attached when holders are created.
 * The delete and root views carry the row position as a tag so those shared listeners can tell
 * rows apart.
 */
package app.takeaway.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayInvoiceBean;

import java.util.List;

import app.util.DrawableFactory;
import app.util2.NavigationBarUtils;

public class InvoiceAdapter extends RecyclerView.Adapter {
    private List<TakeAwayInvoiceBean> invoices;
    /**
     * Scratch values overwritten on every bind; they only hold colors for the row being bound.
     */
    private int textColor;
    private int strokeColor;
    /**
     * Taken from the parent in onCreateViewHolder; bindInvoice needs it to resolve colors.
     */
    private Context context;
    private View.OnLongClickListener longClickListener;//长按事件
    private View.OnClickListener deleteClickListener;//删除事件
    private View.OnClickListener itemClickListener;//单击事件

    public InvoiceAdapter(List<TakeAwayInvoiceBean> invoices) {
        this.invoices = invoices;
    }

    @Override
    public int getItemCount() {
        return invoices == null ? 0 : invoices.size();
    }

    @Override
    public InvoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.takeaway_item_invoice_layout, parent, false);
        return new InvoiceViewHolder(view);
    }

    /**
     * Listeners must be set before the RecyclerView creates holders, because each holder attaches
     * only what was set when it was built.
     */
    public void setOnLongClickListener(View.OnLongClickListener longClickListener){
        this.longClickListener = longClickListener;
    }

    public void setOnDeleteClickListener(View.OnClickListener deleteClickListener){
        this.deleteClickListener = deleteClickListener;
    }

    public void setOnItemClickListener(View.OnClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindInvoice((InvoiceViewHolder) holder, position);
    }

    private void bindInvoice(InvoiceViewHolder holder, int position) {
        TakeAwayInvoiceBean invoiceAndTno = invoices.get(position);
        holder.titleView.setText(invoiceAndTno.title);
        holder.numView.setText(invoiceAndTno.tno);
        // Only 2 selects the 单位 style; every other typeId, including 0, falls to 个人.
        if (invoiceAndTno.typeId == 2) {
            holder.flagView.setText("单位");
            textColor = context.getResources().getColor(R.color.green_1);
            strokeColor = context.getResources().getColor(R.color.green_1);
            holder.numLayout.setVisibility(View.VISIBLE);
        } else {
            holder.flagView.setText("个人");
            textColor = context.getResources().getColor(R.color.forum_sort_brown);
            strokeColor = context.getResources().getColor(R.color.forum_sort_brown);
            holder.numLayout.setVisibility(View.GONE);
        }

        // The flag background uses the row's color as fill and stroke, with a 4dp radius on each
        // corner.
        int round = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 4);
        GradientDrawable flagBg = DrawableFactory.createRoundDrawable(textColor, Color.TRANSPARENT, strokeColor, 0, 0, round, round, round, round);
        holder.flagView.setBackground(flagBg);

        // The same listener objects serve every row, so this position tag is what identifies the
        // row. It is refreshed on each bind as holders are reused.
        holder.deleteView.setTag(position);
        holder.rootLayout.setTag(position);
    }

    class InvoiceViewHolder extends RecyclerView.ViewHolder {

        private final ImageView deleteView;
        private final TextView flagView;
        private final TextView titleView;
        private final TextView numView;
        private final LinearLayout numLayout;
        private final RelativeLayout rootLayout;

        public InvoiceViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.invoice_info_tv);
            flagView = itemView.findViewById(R.id.invoice_flag_tv);
            numView = itemView.findViewById(R.id.invoice_num_tv);
            deleteView = itemView.findViewById(R.id.invoice_delete_iv);
            numLayout = itemView.findViewById(R.id.invoice_num_layout);
            rootLayout = itemView.findViewById(R.id.invoice_root_layout);

            // A listener that is still null here is never attached to this holder, even if it is
            // set later.
            if(deleteClickListener != null) {
                deleteView.setOnClickListener(deleteClickListener);
            }

            if(longClickListener != null) {
                rootLayout.setOnLongClickListener(longClickListener);
            }

            if (itemClickListener != null){
                rootLayout.setOnClickListener(itemClickListener);
            }
        }
    }
}
