/*
 * Binds a list of invoice headers into RecyclerView rows, each showing a title, a tax number and a
 * colored badge for company or personal type. onCreateViewHolder captures the parent's context,
 * which bindInvoice needs for colors, so rows must be created before they are bound. Each holder
 * reads the click, long-click and item-click listeners once, when it is built, so these must be
 * set before the first holder is created. Rows report which invoice was touched through the
 * position stored as a tag on the delete icon and root layout.
 */
package adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DrawableFactory;
import app.util2.NavigationBarUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayInvoiceBean;

import java.util.List;

/**
 * 发票适配器
 *
 */
public class InvoiceAdapter extends RecyclerView.Adapter<InvoiceAdapter.InvoiceViewHolder> {

    private List<UniTakeAwayInvoiceBean> invoices;

    /**
     * Attached to the delete icon of each row.
     */
    private View.OnClickListener clickListener;

    /**
     * Long-click and item-click listeners both attach to the row's root layout.
     */
    private View.OnLongClickListener longClickListener;
    private View.OnClickListener itemClickListener;

    /**
     * Scratch values overwritten on each bind; they are only meaningful within one bindInvoice
     * call.
     */
    private int textColor;
    private int borderColor;
    private Context context;

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLongClickListener(View.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setOnItemClickListener(@Nullable View.OnClickListener itemClickListener) {
        this.itemClickListener=itemClickListener;

    }

    public InvoiceAdapter(List<UniTakeAwayInvoiceBean> invoices) {
        this.invoices = invoices;
    }

    @Override
    public int getItemCount() {
        return this.invoices==null ? 0 : this.invoices.size();
    }

    @Override
    public InvoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stored for bindInvoice, which reads resources through it; it stays null until the first
        // holder is created.
        context=parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.uni_takeaway_item_invoice_layout, parent, false);
        return new InvoiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InvoiceViewHolder holder, int position) {
        bindInvoice(holder,position);
    }

    public void bindInvoice(InvoiceViewHolder holder, int position) {
        UniTakeAwayInvoiceBean invoiceBean=this.invoices.get(position);
        holder.infoView.setText(invoiceBean.title);
        holder.numView.setText(invoiceBean.tno);

        // typeId 2 marks the only type that shows the tax number row; every other value, including
        // 0, takes the personal badge and hides that row.
        if (invoiceBean.typeId==2) {
            holder.flagView.setText("单位");
            textColor=context.getResources().getColor(R.color.green_1);
            borderColor=context.getResources().getColor(R.color.green_1);
            holder.numLayout.setVisibility(View.VISIBLE);
        } else {
            holder.flagView.setText("个人");
            textColor=context.getResources().getColor(R.color.forum_sort_brown);
            borderColor=context.getResources().getColor(R.color.forum_sort_brown);
            holder.numLayout.setVisibility(View.GONE);
        }
        // Four dp converted to pixels with the application context, passed as each of the four
        // radius arguments, alongside the chosen color.
        int radius=NavigationBarUtils.dpToPx(BaseApplication.getInstance(),4f);
        GradientDrawable flagGradientDrawable=DrawableFactory.createRoundDrawable(textColor,0,borderColor,0,
                0,radius,radius,radius,radius);
        holder.flagView.setBackground(flagGradientDrawable);
        // Rows hold the adapter position as an Integer tag so the shared listeners can find the
        // invoice from the clicked view; the tag is refreshed on every bind because holders are
        // reused for other positions.
        holder.deleteIcon.setTag(position);
        holder.rootLayout.setTag(position);

    }

    /**
     * Inner, non-static class so its constructor can read the adapter's listener fields.
     */
    public class InvoiceViewHolder extends RecyclerView.ViewHolder{

        private TextView infoView;
        private TextView flagView;
        private TextView numView;
        private ImageView deleteIcon;
        private LinearLayout numLayout;
        private RelativeLayout rootLayout;

        public InvoiceViewHolder(View itemView) {
            super(itemView);
            infoView=itemView.findViewById(R.id.invoice_info_tv);
            flagView=itemView.findViewById(R.id.invoice_flag_tv);
            numView=itemView.findViewById(R.id.invoice_num_tv);
            deleteIcon=itemView.findViewById(R.id.invoice_delete_iv);
            numLayout=itemView.findViewById(R.id.invoice_num_layout);
            rootLayout=itemView.findViewById(R.id.invoice_root_layout);

            // A listener that is still null here is never attached to this holder, even if it is
            // set later.
            if (clickListener != null) {
                deleteIcon.setOnClickListener(clickListener);
            }
            if (longClickListener != null) {
                rootLayout.setOnLongClickListener(longClickListener);
            }
            if (itemClickListener != null) {
                rootLayout.setOnClickListener(itemClickListener);
            }
        }
    }
}
