/*
 * Shows group-buy products in a RecyclerView, one row per FindProdListBean, with image, name,
 * discounted price, struck-through original price and a participation line. The participation
 * wording depends on the per-item purchase limit and on a flag in the app-wide home result. The
 * adapter is the one click listener for every row and buy button. It stores each row's position in
 * the view tag at bind time and forwards that position to the OnTypeSelectListener set through
 * setClickListener.
 */
package groupbuy;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import listener.OnTypeSelectListener;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.find.FindProdListBean;

import java.util.List;

import app.util.AppHelper;
import app.util.PriceFormatter;
import app.util.SpanFormatter;
import app.util.ViewStyles;

import app.image2.ImageLoader;

import app.util2.NavigationBarUtils;

public class GroupBuyingAdapter extends RecyclerView.Adapter<GroupBuyingAdapter.GroupBuyingViewHolder> implements View.OnClickListener {


    private Context context;
    /**
     * The list is held by reference, so the caller changes rows by mutating it and notifying the
     * adapter; a null list is treated as empty.
     */
    private List<FindProdListBean> items;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private OnTypeSelectListener clickListener;
    public void setClickListener(OnTypeSelectListener clickListener) {
        this.clickListener = clickListener;
    }

    public GroupBuyingAdapter(Context context,List<FindProdListBean> items){
        this.context = context;
        this.items = items;
    }
    @NonNull
    @Override
    public GroupBuyingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.groupbuying_item_main_list,parent,false);
        return new GroupBuyingViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so bindItem is never called with a null list.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull GroupBuyingViewHolder holder, int position) {

            bindItem(holder,position);

    }

    public void bindItem(GroupBuyingViewHolder holder, int position){
        final FindProdListBean bean = items.get(position);
        imageLoader.loadImageAdaptive(holder.iconView,bean.image);
        holder.nameView.setText(bean.name);
        // The discount price is turned into styled text by SpanFormatter, while the original price
        // below is first shortened and then run through PriceFormatter as a plain string.
        holder.discountView.setText(SpanFormatter.priceSpan(context, bean.discount_price));
        String priceValue = SpanFormatter.shortenLargeValue(bean.price);
        String primePrice = PriceFormatter.format(priceValue);
        holder.primePriceView.setText(primePrice);
        // setFlags replaces every paint flag with strike-through only, which drops anti-aliasing;
        // the next line turns anti-aliasing back on.
        holder.primePriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.primePriceView.getPaint().setAntiAlias(true);
        // A positive gbuy_count means there is a per-person limit, so the line also shows the
        // limit in red dark; zero or less shows only the participant count.
        if(bean.gbuy_count>0){

            // Example: sale_count 12 and gbuy_count 3 give "12人已参与团购;每人最多购买", then "3" in red
            // dark, then "人次"; the helper's result is parsed as HTML by Html.fromHtml.
            String sale_count=AppHelper.buildColoredTextWithSuffix(bean.sale_count+"人已参与团购;每人最多购买",bean.gbuy_count+"","人次",context.getResources().getColor(R.color.red_dark));
            holder.buyCountView.setText(Html.fromHtml(sale_count));

            // sale_cnt_flag为1时显示本月参与人数
            HomeResultBean homeResultBean=BaseApplication.getInstance().getHomeResult();
            // Each null check guards the chained lookup, so a missing home result or about section
            // falls back to the "已参与" wording.
            if(homeResultBean!=null && homeResultBean.getAbout()!=null && homeResultBean.getAbout().sale_cnt_flag==1){
                sale_count=AppHelper.buildColoredTextWithSuffix(bean.sale_count+"人本月参与团购;每人最多购买",bean.gbuy_count+"","人次",context.getResources().getColor(R.color.red_dark));
                holder.buyCountView.setText(Html.fromHtml(sale_count));
            }else {
                sale_count = AppHelper.buildColoredTextWithSuffix(bean.sale_count+"人已参与团购;每人最多购买",bean.gbuy_count+"","人次",context.getResources().getColor(R.color.red_dark));
                holder.buyCountView.setText(Html.fromHtml(sale_count));
            }
        }else{
            // The flag is read again on every bind, so a change in the home result shows up as
            // rows are rebound.
            HomeResultBean homeResultBean=BaseApplication.getInstance().getHomeResult();
            if(homeResultBean!=null && homeResultBean.getAbout()!=null
                    && homeResultBean.getAbout().sale_cnt_flag==1){
                holder.buyCountView.setText(bean.sale_count+"人本月参与团购");
            }else
                holder.buyCountView.setText(bean.sale_count+"人已参与团购");
        }

        // The tag holds the position at bind time; onClick reads it back. The row container and
        // the buy button report the same number, so the listener cannot tell which of the two was
        // tapped.
        holder.buyButton.setTag(position);
        holder.buyButton.setOnClickListener(this);
        holder.itemContainer.setTag(position);
        holder.itemContainer.setOnClickListener(this);

    }
    @Override
    public void onClick(View v) {
        // The tag is an Integer set in bindItem and is unboxed here, so every view given this
        // listener must carry such a tag.
        final int position = (int) v.getTag();
        if (null != clickListener) {
            clickListener.onSelect(position);
        }
    }

    /**
     * The holder is an inner class so its constructor can read the adapter's context to convert dp
     * padding.
     */
    public class GroupBuyingViewHolder extends RecyclerView.ViewHolder {
        public View itemContainer;
        public ImageView iconView;
        public TextView nameView;
        public TextView buyCountView;
        public TextView discountView;
        public TextView primePriceView;
        public TextView buyButton;
        public GroupBuyingViewHolder(@NonNull View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.shop_item_main);
            iconView = itemView.findViewById(R.id.shop_icon_iv);
            nameView = itemView.findViewById(R.id.shop_name_tv);
            buyCountView = itemView.findViewById(R.id.shop_buycount_tv);
            discountView = itemView.findViewById(R.id.shop_discount_tv);
            primePriceView = itemView.findViewById(R.id.shop_primepice_tv);
            buyButton = itemView.findViewById(R.id.buy_btn_tv);
            // Vertical padding is 6 dp and horizontal padding is 15 dp; both are converted to
            // pixels and applied with a rounded background on the buy button.
            int vbtnp = NavigationBarUtils.dpToPx(context,6);
            int hbtnp = NavigationBarUtils.dpToPx(context,15);
            ViewStyles.applyBackgroundPaddedRadius(buyButton,hbtnp,vbtnp,hbtnp,vbtnp);
        }

    }
}
