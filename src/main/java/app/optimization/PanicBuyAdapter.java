/*
 * Supplies cells for the horizontal time-limit product strip. It reads the list it was given by
 * reference; PanicBuyHolder refills that list and then calls notifyDataSetChanged. Each cell shows
 * a square product image sized to a third of the screen, the product name and a formatted discount
 * price. Padding is chosen by position so the cells are evenly spaced.
 */
package app.optimization;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.optimization.OptimizationProdListBean;

import java.util.List;

import app.image2.ImageLoader;
import app.util.MoneyUtil;
import app.util.SpanFormatter;
import app.util.ViewHolderUtils;
import app.util2.NavigationBarUtils;

public class PanicBuyAdapter extends BaseAdapter{

    ImageLoader imageLoader = ImageLoader.getInstance();

    List items;

    public PanicBuyAdapter(AdapterView parent, List items){
        this.items = items;
    }

    @Override
    public int getCount() {
        // The count tracks the shared list, so it changes as soon as the owner refills the list.
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return 1;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Every element must be an OptimizationProdListBean.
        OptimizationProdListBean bean = (OptimizationProdListBean) items.get(i);
        Context context = viewGroup.getContext();
        if (view == null){
            view = LayoutInflater.from(context).inflate(R.layout.optimization_item_panic_buy_layout, null);
        }
        LinearLayout rootLayout = (LinearLayout) ViewHolderUtils.findCachedView(view, R.id.root_layout);
        ImageView img = (ImageView) ViewHolderUtils.findCachedView(view, R.id.product_icon_img);
        TextView name = (TextView) ViewHolderUtils.findCachedView(view, R.id.product_name_tv);
        TextView priceTv = (TextView) ViewHolderUtils.findCachedView(view, R.id.coupon_price_tv);
        String priceYuan = MoneyUtil.formatDisplayPrice(bean.discountPrice + "");
        priceTv.setText(SpanFormatter.priceSpan(context, priceYuan));
        name.setText(bean.name);
        // Example: a 1080px screen at density 3 gives (1080 - 48) / 3 = 344px per image, so three
        // cells fit across the screen with their padding.
        int width = (int) ((NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context, 16.0F)) / 3f);
        img.getLayoutParams().width = width;
        img.getLayoutParams().height = width;
        imageLoader.loadImageAdaptive(img, bean.image);
        int paddingSize = NavigationBarUtils.dpToPx(context, 4.0F);
        // Only the first cell gets 4dp on the left as well; every other cell gets 4dp on the right
        // only, so all gaps are 4dp and the strip starts with a 4dp margin.
        if (i == 0){  //第一个
            rootLayout.setPadding(paddingSize, 0, paddingSize, 0);
        }else { //不是第一个 right
            rootLayout.setPadding(0, 0, paddingSize, 0);
        }
        return view;
    }
}
