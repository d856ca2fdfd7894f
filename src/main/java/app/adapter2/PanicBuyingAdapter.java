/*
 * Lists panic-buying products in a RecyclerView. Each row shows the name, the sold count against a
 * progress bar, a struck-through original price, the sale or points price, an image, and either a
 * status label or an action button. The view holder attaches the shared click listener once when
 * it is created. bindItem refreshes the content and tags the action and main views with the
 * adapter position, so the listener can tell which item was tapped. A list-wide status set through
 * setStatus overrides each item's own state, so that every row shows the waiting label.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.AppPaincProductEntity;
import com.talsara.wodeshaoyang.enums.PaincProductStatu;

import app.image2.ImageLoader;
import app.util.ForumUtils;
import app.util.PriceFormatter;
import app.util.SpanFormatter;
import app.util.StringFormatter;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;

import java.util.List;

public class PanicBuyingAdapter extends RecyclerView.Adapter{

    public class PanicBuyingViewHolder extends RecyclerView.ViewHolder {
        public ImageView productImage;
        public TextView nameText;
        public TextView saleCountText;
        public TextView priceText;
        public TextView discountPriceText;
        public TextView statusText;
        public TextView actionText;
        public View mainView;
        public ProgressBar progressBar;

        public PanicBuyingViewHolder(View view) {
            super(view);
            this.mainView= view.findViewById(R.id.shop_item_main);
            this.productImage= (ImageView)view.findViewById(R.id.pro_iv);
            this.nameText= (TextView)view.findViewById(R.id.pro_name);
            this.saleCountText= (TextView)view.findViewById(R.id.sale_count);
            this.discountPriceText= view.findViewById(R.id.dis_price);
            this.priceText= view.findViewById(R.id.price);
            this.statusText= view.findViewById(R.id.paicbuying_status);
            this.actionText= (TextView)view.findViewById(R.id.paicbuying_status2);
            // Padding of 15dp horizontally and 6dp vertically is converted to pixels through the
            // adapter's context, so the context must be set before any holder is built.
            int h= NavigationBarUtils.dpToPx(PanicBuyingAdapter.this.context, 6);
            int w= NavigationBarUtils.dpToPx(PanicBuyingAdapter.this.context, 15);
            ViewStyles.applyBackgroundPaddedRadius(this.actionText,w,h,w,h);
            this.progressBar= (ProgressBar)view.findViewById(R.id.open_progressbar);

            // The listener is read from the adapter at construction time, so
            // setOnItemClickListener must be called before holders are created. Holders made
            // earlier keep whatever listener existed then.
            if(PanicBuyingAdapter.this.itemClickListener!=null) {
                this.actionText.setOnClickListener(PanicBuyingAdapter.this.itemClickListener);
            }
            this.mainView.setOnClickListener(PanicBuyingAdapter.this.itemClickListener);
        }
    }

    public Context context;
    public List items;
    public PaincProductStatu status;
    /**
     * Shared by every row's action and main views. It receives the clicked view, whose tag holds
     * the adapter position.
     */
    public View.OnClickListener itemClickListener;
    public ImageLoader imageLoader= ImageLoader.getInstance();

    public void bindItem(PanicBuyingViewHolder holder,int adapterPosition){
        AppPaincProductEntity item= (AppPaincProductEntity)this.items.get(adapterPosition);
        holder.nameText.setText(item.getName());
        holder.saleCountText.setText(StringFormatter.getFormattedString(this.context,R.string.panic_buying_good_num,item.getSale_count()));
        // The max is the total stock and the progress is the sold count, so 30 sold of 100 fills
        // 30% of the bar.
        holder.progressBar.setMax(item.getTotal_count());
        holder.progressBar.setProgress(item.getSale_count());

        // OR-ing in the strike-through flag keeps the paint's other flags. Repeating it on a
        // recycled holder has no further effect.
        holder.priceText.getPaint().setFlags(holder.priceText.getPaint().getFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
        holder.priceText.setText(PriceFormatter.formatPrice(ForumUtils.trimLargeNumberString(item.getPrice())));

        // A jfbuy_type of 1 means a points exchange and shows the points count. Any other value
        // shows the panic-buy price.
        if(item.getJfbuy_type()==1){//积分兑换
            holder.discountPriceText.setText(StringFormatter.getShareText(this.context,item.getJfcount()));
        }else{
            holder.discountPriceText.setText(SpanFormatter.priceSpan(context,item.getPanic_buy_price()));
        }

        imageLoader.loadImageAdaptive(holder.productImage,item.getImage());

        holder.statusText.setVisibility(View.VISIBLE);
        // In the waiting state, every row hides the action and shows "等待开抢", whatever its sales.
        if(this.status!=null&&this.status== PaincProductStatu.WAITPAINC){
            holder.actionText.setVisibility(View.GONE);
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText("等待开抢");
        }else{
            // A row counts as sold out only when the sale count equals the total exactly.
            // Otherwise the action button replaces the status label.
            if(item.getSale_count()==item.getTotal_count()){
                holder.actionText.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setText("已抢完");
            }else{
                holder.statusText.setVisibility(View.GONE);
                holder.actionText.setVisibility(View.VISIBLE);
            }
        }

        // Positions are stored as Integer tags on both clickable views, so one listener serves all
        // rows.
        holder.actionText.setTag(adapterPosition);
        holder.mainView.setTag(adapterPosition);
    }

    public PanicBuyingAdapter(Context context, List items){
        this.context= context;
        this.items= items;
    }

    @Override
    public PanicBuyingViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(this.context).inflate(R.layout.csl_item_activity_paincbuying,viewGroup,false);
        PanicBuyingViewHolder holder= new PanicBuyingViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        if(this.items==null) return 0;

        return this.items.size();
    }

    /**
     * Only rows bound after this call are affected. Rows already on screen change only when they
     * are rebound.
     */
    public void setStatus(PaincProductStatu status) {
        this.status = status;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        this.bindItem((PanicBuyingViewHolder)viewHolder,i);
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener){
        this.itemClickListener= onItemClickListener;
    }
}
