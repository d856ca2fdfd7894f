/*
 * Shows products in a RecyclerView poster with image, name, price, monthly sales and an optional
 * discount label. The constructor gathers each product's getI() value into itemIds. Each bind
 * makes the image a square one third of the screen width, less fixed dp margins, and loads it with
 * Glide. A price layout is then chosen from the product's getMoreFlag() value, and the original
 * price is shown struck through where the flag calls for it.
 */
package app.takeaway.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.NavigationBarUtils;

import com.bumptech.glide.Glide;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopProdBean;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

public class PosterStyle1Adapter extends RecyclerView.Adapter {
    /**
     * Filled only in the constructor from the items passed in, so later changes to items are not
     * reflected here. The constructor needs a non-null list because it calls size().
     */
    public ArrayList itemIds = new ArrayList<>();


    public Context context;

    public List items;

    public String label;

    public PosterStyle1Adapter(Context context, List items, String label) {
        this.context = context;
        this.items = items;
        this.label = label;
        itemIds.clear();
        for (int i = 0; i < items.size(); i++) {
            TakeawayShopProdBean takeawayShopProdBean = (TakeawayShopProdBean) items.get(i);
            itemIds.add(takeawayShopProdBean.getI());
        }
    }

    /**
     * An inner class, so it reads the adapter's items and context directly.
     */
    public class PosterStyle1ViewHolder extends RecyclerView.ViewHolder{

        public ImageView productImage;
        public TextView productName;
        public TextView priceView;
        public TextView discountView;
        public TextView originalPriceView;
        public TextView monthSalesView;

        public PosterStyle1ViewHolder(View view) {
            super(view);
            productImage = (ImageView) view.findViewById(R.id.iv_product);
            discountView = (TextView) view.findViewById(R.id.tv_discount);
            productName = (TextView) view.findViewById(R.id.tv_product);
            priceView = (TextView) view.findViewById(R.id.tv_price);
            monthSalesView = (TextView) view.findViewById(R.id.tv_month_sale_num);
            originalPriceView = (TextView) view.findViewById(R.id.tv_original_price);
        }

        public void bindProduct(final int position){
            final TakeawayShopProdBean product = (TakeawayShopProdBean) items.get(position);
            // A null product returns early, leaving the reused row showing its previous content.
            if (product == null) {
                return;
            }
            ViewGroup.LayoutParams productsImageParams = productImage.getLayoutParams();
            // Removes 95 dp (2.5*2 + 15*2 + 60) from the screen width and splits the rest into
            // three. For example, a 1080-pixel screen where 95 dp is 285 pixels gives (1080-285)/3
            // = 265 pixels per side.
            int widthPixels = ScreenUtils.getScreenSize(context)[0] - NavigationBarUtils.dpToPx(context, 2.5f * 2 + 15 * 2 + 60);
            int width = widthPixels / 3;
            productsImageParams.width = width;
            productsImageParams.height = width;
            productImage.setLayoutParams(productsImageParams);
            Glide.with(context).load(product.getP()).into(productImage);
            // Flag 0 shows only getC(). Flags 1 and 2 show "n折" with getSc() and the struck
            // getC(), but only when getDc() is strictly between 0 and 10; for example, 8 shows
            // "8折". Otherwise they fall back to plain getC(). Flag 3 labels second-item half price
            // at getC(). Flag 4 labels member price at getSc() over the struck getC(). Any other
            // value changes no visibility, so a reused row keeps its previous label state.
            switch (product.getMoreFlag()) {
                case 0://不显示
                    discountView.setVisibility(View.GONE);
                    originalPriceView.setVisibility(View.GONE);

                    priceView.setText("" + product.getC());
                    break;
                case 1://n折
                case 2:
                    if ((product.getDc() > 0 && product.getDc() < 10)) {
                        discountView.setVisibility(View.VISIBLE);
                        originalPriceView.setVisibility(View.VISIBLE);
                        discountView.setText(product.getDc() + "折");
                        priceView.setText(product.getSc() + "");
                    }else {
                        discountView.setVisibility(View.GONE);
                        originalPriceView.setVisibility(View.GONE);
                        priceView.setText(product.getC() + "");
                    }
                    break;
                case 3://第二份半价
                    discountView.setVisibility(View.VISIBLE);
                    originalPriceView.setVisibility(View.GONE);
                    discountView.setText("第二份半价");
                    priceView.setText(product.getC() + "");
                    break;
                case 4://会员价
                    discountView.setVisibility(View.VISIBLE);
                    originalPriceView.setVisibility(View.VISIBLE);
                    discountView.setText("会员价");
                    priceView.setText(product.getSc() + "");
                    break;
            }
            productName.setText(product.getN());
            monthSalesView.setText("销量" + product.getS());
            // The original price text is always getC(). The switch alone decides whether it is
            // visible.
            originalPriceView.setText(product.getC() + "");
            // setFlags replaces every paint flag with strike-through, so anti-aliasing has to be
            // switched back on afterwards.
            originalPriceView.getPaint().setFlags( Paint.STRIKE_THRU_TEXT_FLAG);
            originalPriceView.getPaint().setAntiAlias(true);
        }
    }


    @Override
    public PosterStyle1ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PosterStyle1ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_poster_image_style_1, parent, false));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PosterStyle1ViewHolder) holder, position);
    }

    public void bindItem(PosterStyle1ViewHolder holder, int position) {
        holder.bindProduct(position);
    }
}
