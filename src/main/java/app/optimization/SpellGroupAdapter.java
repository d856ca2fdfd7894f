/*
 * Shows group-buy products as cells, each with a formatted discount price, an image, a name, a
 * bought count and a progress bar of saleCount out of totalCount. Views inside a cell are looked
 * up through ViewHolderUtils.findCachedView instead of a holder class. The image is sized to a
 * third of the screen width minus margins. Padding depends on whether the cell is first in the
 * list.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.optimization.OptimizationProdListBean;

import java.util.List;

import app.image2.ImageLoader;
import app.util.NumberFormats;
import app.util.SpanFormatter;
import app.util.ViewHolderUtils;
import app.util2.NavigationBarUtils;

public class SpellGroupAdapter extends BaseAdapter {
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private List products;

    public SpellGroupAdapter(AdapterView adapterView, List<OptimizationProdListBean> products) {
        this.products = products;
    }

    @Override
    public int getCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the constant 1 for every position, never the product.
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OptimizationProdListBean prod = (OptimizationProdListBean) products.get(position);
        Context context = parent.getContext();
        if (convertView == null) {
            // Inflating with a null parent means layout params declared on the XML root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.optimization_item_spell_group_layout, null);
        }
        LinearLayout rootLayout = (LinearLayout) ViewHolderUtils.findCachedView(convertView, R.id.root_layout);
        ImageView productImg = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.product_icon_img);
        TextView productName = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.product_name_tv);
        TextView priceTv = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.coupon_price_tv);
        TextView numTv = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.num_tv);
        ProgressBar accountProgress = (ProgressBar) ViewHolderUtils.findCachedView(convertView, R.id.account_progressbar);

        // discountPrice is turned into a string, formatted for display, and then wrapped in the
        // price span.
        priceTv.setText(SpanFormatter.priceSpan(context, NumberFormats.formatDisplayPrice(prod.discountPrice + "")));
        imageLoader.loadImageAdaptive(productImg, prod.image);
        productName.setText(prod.name);
        numTv.setText(context.getString(R.string.optimization_bought_number, prod.saleCount +""));
        // The max is set before the progress so the progress isn't clamped to an older max.
        // Example: totalCount 50 and saleCount 20 fill 40% of the bar; a saleCount above
        // totalCount shows as full.
        accountProgress.setMax(prod.totalCount);
        accountProgress.setProgress(prod.saleCount);

        int displayWidth = NavigationBarUtils.getScreenWidth(context);
        int margin = NavigationBarUtils.dpToPx(context, 16.0f);
        // If 16dp is 48px on a 1080px screen, the image width is (1080 - 48) / 3 = 344px square.
        final int width = (int) ((displayWidth - margin) / 3.0f);
        productImg.getLayoutParams().width = width;
        productImg.getLayoutParams().height = width;

        int padding = NavigationBarUtils.dpToPx(context, 4.0f);
        // Only the first cell also gets 4dp on the left, which gives equal 4dp gaps between cells
        // and at both ends. Both branches set all four sides, so a recycled view never keeps
        // padding from another position.
        if (position == 0) {
            rootLayout.setPadding(padding, 0, padding, 0);
        }else {
            rootLayout.setPadding(0, 0, padding, 0);
        }

        return convertView;
    }

}
