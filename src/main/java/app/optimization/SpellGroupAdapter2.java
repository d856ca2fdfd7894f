/*
 * Shows group-buy items, each a SpellGroupIndexListBean, as rows with a picture, name,
 * struck-through old price, sale price, bought count and a progress bar of sales against group
 * size. A click listener passed to setOnItemClickListener is attached when each holder is created.
 * Each row's main layout carries its bean as its tag, so that listener can read the item from the
 * clicked view.
 */
package app.optimization;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import app.image2.ImageLoader;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SpanFormatter;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import com.talsara.wodeshaoyang.data.optimization.SpellGroupIndexListBean;
import com.talsara.wodeshaoyang.view.progressbar.SaleProgeress;

import java.util.List;

public class SpellGroupAdapter2 extends RecyclerView.Adapter {

    /**
     * Raw list whose elements must be SpellGroupIndexListBean; a null list shows zero rows.
     */
    private List dataList;
    private Context context;
    private android.view.View.OnClickListener onItemClickListener;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private int padding;

    public SpellGroupAdapter2(Context context, List list){
        this.context = context;
        this.dataList = list;
        // 5dp converted to pixels once, then used as all four paddings of the status label.
        padding = NavigationBarUtils.dpToPx(context,5f);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against the parent without attaching it keeps the layout params the root
        // element declares.
        View view = LayoutInflater.from(context).inflate(R.layout.spell_group_item_index_view,parent,false);
        return new SpellGroupViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SpellGroupViewHolder) holder,position);
    }

    public void bindItem(SpellGroupViewHolder viewHolder,int position){

        SpellGroupIndexListBean dto = (SpellGroupIndexListBean) dataList.get(position);
        imageLoader.loadImageAdaptive(viewHolder.picImage, dto.shopPicture);
        // Padding and background styling are reapplied to the status label on every bind.
        ViewStyles.applyBackgroundPaddedRadius(viewHolder.statusText,padding,padding,padding,padding);
        // setFlags replaces every paint flag on the old-price text with strike-through.
        viewHolder.priceText.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG);
        viewHolder.priceText.setText(PriceFormatter.toPriceText(NumberFormats.formatDisplayPrice("" + dto.oldPrice)));
        viewHolder.disPriceText.setText(SpanFormatter.priceSpan(context,NumberFormats.formatDisplayPrice("" + dto.salePrice)));
        // An empty name is written as "" so a recycled row doesn't keep the previous item's name.
        if(!TextTimeUtils.isEmptyOrNull(dto.shopName)){
            viewHolder.nameText.setText(dto.shopName);
        }else {
            viewHolder.nameText.setText("");
        }
        viewHolder.numText.setText("已购数量: " + dto.saleCount );
        // The listener reads this bean back from the clicked view.
        viewHolder.mainLayout.setTag(dto);
        // The bar's maximum is the group size groupCout, and its progress is saleCount.
        viewHolder.progressBar.setMax(dto.groupCout);
        viewHolder.progressBar.setProgress(dto.saleCount);
    }

    /**
     *方法说明： 点击事件
     *参数说明：
     */
    public void setOnItemClickListener(android.view.View.OnClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    private static android.view.View.OnClickListener getOnClickListener(SpellGroupAdapter2 adapter2){
        return adapter2.onItemClickListener;
    }

    private static Context getContext(SpellGroupAdapter2 adapter2){
        return adapter2.context;
    }

    /**
     *方法说明： 视图
     *参数说明：
     */
    private class SpellGroupViewHolder extends RecyclerView.ViewHolder{

        private RelativeLayout mainLayout;
        private TextView nameText;
        private TextView disPriceText;
        private TextView priceText;
        private SaleProgeress progressBar;
        private TextView statusText;
        private TextView numText;
        private ImageView picImage;

        public SpellGroupViewHolder(View itemView) {
            super(itemView);
            picImage = itemView.findViewById(R.id.pro_iv);
            nameText = itemView.findViewById(R.id.pro_name);
            disPriceText = itemView.findViewById(R.id.dis_price);
            priceText = itemView.findViewById(R.id.price);
            progressBar = itemView.findViewById(R.id.open_progressbar);
            statusText = itemView.findViewById(R.id.paicbuying_status);
            numText = itemView.findViewById(R.id.num_tv);
            mainLayout = itemView.findViewById(R.id.shop_item_main);

            if(null != getOnClickListener(SpellGroupAdapter2.this)){
                mainLayout.setOnClickListener(getOnClickListener(SpellGroupAdapter2.this));
            }
            // The picture side is 310/1080 of the screen width: 1080 px gives 310, and 720 px
            // gives 206 after truncation.
            int picSize = (int) (NavigationBarUtils.getScreenWidth(getContext(SpellGroupAdapter2.this)) * 310/1080f);
            picImage.getLayoutParams().height = picSize;
            picImage.getLayoutParams().width = picSize;
        }
    }
}
