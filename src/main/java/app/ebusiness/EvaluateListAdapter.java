/*
 * RecyclerView adapter for the goods in an order that can be reviewed. Each row shows the picture,
 * name, currency-prefixed price, attribute pairs and quantity. Goods with isCmt above zero show a
 * status label; the others show an evaluate button tagged with the row position. The button is
 * styled with the skin theme colour when the holder is created. The click listener is attached
 * only if it was set before holders are built.
 */
package app.ebusiness;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderGoodsListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbElviZoEntity;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

import java.util.ArrayList;

import app.image2.ImageLoader;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * 评价商品列表
 */
public class EvaluateListAdapter extends RecyclerView.Adapter {

    /**
     * Raw list whose elements are cast to EbOrderGoodsListBean on each bind.
     */
    private ArrayList goodsList;
    private Context context;
    /**
     * One loader instance is shared by all rows.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private View.OnClickListener clickListener;

    public EvaluateListAdapter(Context context, ArrayList goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    private void bindGoods(EvaluateViewHolder holder, int position) {
        EbOrderGoodsListBean goods = (EbOrderGoodsListBean) this.goodsList.get(position);

        imageLoader.loadImageAdaptive(holder.shopIcon, goods.goodsPic);
        holder.nameText.setText(goods.goodsName);
        holder.priceText.setText(goods.goodsPrice + "");
        //加载图片
        imageLoader.loadImageAdaptive(holder.shopIcon, goods.goodsPic);
        //商品名称
        holder.nameText.setText(goods.goodsName);
        //商品价格
        holder.priceText.setText(PriceFormatter.getCurrencySymbol() + NumberFormats.formatDisplayPrice(goods.goodsPrice));
        //显示属性值
        if (goods.goodsAttr != null) {
            // Builds "label:value" pairs, e.g. pOneName "颜色", oneName "红", pTwoname "尺码", twoName
            // "L" gives "颜色:红 尺码:L". Only the labels are checked. If only the second label is
            // present, the text starts with a space.
            EbElviZoEntity elviZoEntity = goods.goodsAttr;
            StringBuilder attrText = new StringBuilder();
            if (!TextTimeUtils.isEmptyOrNull(elviZoEntity.getpOneName())) {
                attrText.append(elviZoEntity.getpOneName()).append(":").append(elviZoEntity.getOneName());
            }
            if (!TextTimeUtils.isEmptyOrNull(elviZoEntity.getpTwoname())) {
                attrText.append(" ").append(elviZoEntity.getpTwoname()).append(":").append(elviZoEntity.getTwoName());
            }
            holder.attrText.setText(attrText.toString());
        } else {
            holder.attrText.setText("");
        }
        //购买数量
        holder.numText.setText("x" + goods.goodsNumber);
        //是否已评价
        if (goods.isCmt > 0) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.evaluateButton.setVisibility(View.GONE);
        } else {
            holder.statusText.setVisibility(View.GONE);
            holder.evaluateButton.setVisibility(View.VISIBLE);
        }
        // The shared click listener reads this tag to find which goods was tapped.
        holder.evaluateButton.setTag(position);

    }

    @Override
    public EvaluateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.ebussiness_item_evaluate_list, parent, false);
        return new EvaluateViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return this.goodsList != null ? this.goodsList.size() : 0;
    }

    /**
     * Only holders created after this call get the listener.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindGoods((EvaluateViewHolder) holder, position);
    }

    private class EvaluateViewHolder extends RecyclerView.ViewHolder {
        private TextView statusText;
        private TextView evaluateButton;
        private RoundedImageView shopIcon;
        private TextView nameText;
        private TextView priceText;
        private TextView attrText;
        private TextView numText;

        EvaluateViewHolder(View itemView) {
            super(itemView);
            this.statusText = itemView.findViewById(R.id.evaluate_status_tv);
            this.evaluateButton = itemView.findViewById(R.id.evaluate_btn_tv);
            this.shopIcon = itemView.findViewById(R.id.shop_icon_iv);
            this.nameText = itemView.findViewById(R.id.trade_name_tv);
            this.priceText = itemView.findViewById(R.id.trade_price_tv);
            this.attrText = itemView.findViewById(R.id.trade_attr_tv);
            this.numText = itemView.findViewById(R.id.buy_num_tv);
            // Each holder gets its own background instance from createButtonBackground.
            this.evaluateButton.setBackground(EvaluateListAdapter.this.createButtonBackground());
            this.evaluateButton.setTextColor(SkinTheme.getInstance().getThemeColor());
            if (EvaluateListAdapter.this.clickListener != null) {
                this.evaluateButton.setOnClickListener(EvaluateListAdapter.this.clickListener);
            }
        }
    }

    /**
     * White colour, a 1dp value, the theme colour, two zeros and four 5dp values. This is the same
     * argument layout RemindListAdapter uses, where the last four are corner radii.
     */
    private GradientDrawable createButtonBackground() {
        return DrawableFactory.createRoundDrawable(
                this.context.getResources().getColor(android.R.color.white),
                NavigationBarUtils.dpToPx(this.context, 1),
                SkinTheme.getInstance().getThemeColor(),
                0,
                0,
                NavigationBarUtils.dpToPx(this.context, 5f),
                NavigationBarUtils.dpToPx(this.context, 5f),
                NavigationBarUtils.dpToPx(this.context, 5f),
                NavigationBarUtils.dpToPx(this.context, 5f));
    }
}
