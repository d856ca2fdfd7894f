/*
 * Supplies the pages of a ViewPager product banner. instantiateItem either inflates a page or
 * takes one from cachedViews by position, then sizes the image from the optional IntPair. It fills
 * in the name, a struck-through original price, a discounted price span, and a sold/total progress
 * bar built in code. It then stores the page, tags it with its product and adds it to the
 * container. destroyItem only removes the view, so the cache keeps the page for reuse, and tapping
 * a page opens the details of the product held in its tag.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.find.ProductDetailsActivity;
import com.talsara.wodeshaoyang.data.find.FindProdListBean;

import app.image.IntPair;
import app.image2.ImageLoader;
import app.util.ForumUtils;
import app.util.PriceFormatter;
import app.util.SpanFormatter;
import app.util2.NavigationBarUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductBannerAdapter extends PagerAdapter {
    public Context context;
    public List products;

    public IntPair sizeProvider;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Indexed by page position. A slot stays null until that page has been built once.
     */
    public ArrayList<View> cachedViews = new ArrayList<View>();
    public LayoutInflater inflater;
    public int cornerRadius;

    public ProductBannerAdapter(Context context, List products, IntPair sizeProvider) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.products = products;
        this.sizeProvider = sizeProvider;
        // 7dp converted to pixels, used for the corners of both the track and the fill.
        this.cornerRadius= NavigationBarUtils.dpToPx(context,7);
    }

    /**
     * Only detaches the page from the pager. The view stays in cachedViews and is reused when the
     * same position is instantiated again.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {

        return this.products == null ? 0 : this.products.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FindProdListBean item = (FindProdListBean) this.products.get(position);
        View itemView = null;
        // A new page is inflated when the cache is too short for the position or holds null there.
        // For example, with 2 cached pages, position 3 inflates a new one.
        if (this.cachedViews.size() <= position || this.cachedViews.get(position) == null) {
            itemView = LayoutInflater.from(this.context).inflate(R.layout.home_grouppurchase_vitem,null);
        } else {
            itemView = this.cachedViews.get(position);
        }

        ImageView productImage = (ImageView) itemView.findViewById(R.id.pro_img);
        TextView titleText = (TextView) itemView.findViewById(R.id.pro_title);
        TextView priceText = (TextView) itemView.findViewById(R.id.pro_coupon_price);
        TextView shareText = (TextView) itemView.findViewById(R.id.pro_price);
        ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.pro_progressbar);
        TextView percentText = (TextView) itemView.findViewById(R.id.pro_num);

        if (this.sizeProvider != null) {

            // The pair's first value becomes the image width and the second its height, both
            // applied as pixel layout sizes.
            productImage.getLayoutParams().height = sizeProvider.getSecond();
            productImage.getLayoutParams().width = sizeProvider.getFirst();
        }

        imageLoader.loadImageAdaptive(productImage, item.middle_image);

        titleText.setText(item.name);
        shareText.setText(PriceFormatter.formatPrice(ForumUtils.trimLargeNumberString(item.price)));
        shareText.getPaint().setFlags(shareText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        priceText.setText(SpanFormatter.buildPriceSpanWithCents(context,item.discount_price,15,10,10));

        int salecount= item.sale_count;
        // A negative stock count is shown as a total of 9999. With 30 sold and onhand -1, the
        // bar's max is 9999 and the text reads 已售(30)/总共(9999).
        int total= (item.onhand<0)? 9999:item.onhand;
        // The progress drawable is rebuilt on every instantiation as two layers: a full gray track
        // and a horizontal two-color gradient fill.
        GradientDrawable progressShape = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.parseColor("#ff5000"), Color.parseColor("#ff8033")});
        progressShape.setCornerRadius(cornerRadius);
        GradientDrawable backgroundShape = new GradientDrawable();
        backgroundShape.setColor(Color.parseColor("#D3D8DB"));
        backgroundShape.setCornerRadius(cornerRadius);
        Drawable backgroundClip = new ClipDrawable(backgroundShape, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        // the background track is always drawn in full
        backgroundClip.setLevel(10000);
        // The fill is wrapped in a left-gravity ClipDrawable. ProgressBar sets the level of the
        // layer whose id is progress, which clips the fill horizontally to the sold fraction.
        Drawable[] layers = {backgroundClip, new ClipDrawable(progressShape, Gravity.LEFT, ClipDrawable.HORIZONTAL)};
        LayerDrawable progressDrawable = new LayerDrawable(layers);
        // These ids are how ProgressBar finds the track and the layer to clip.
        progressDrawable.setId(0, android.R.id.background);
        progressDrawable.setId(1, android.R.id.progress);


        progressBar.setProgressDrawable(progressDrawable);
        progressBar.setMax(total);
        progressBar.setProgress(salecount);

        percentText.setText("已售("+salecount+")/总共("+total+")");
        // Pads the cache with nulls so that set(position) is in range. With size 1 and position 3,
        // three nulls are added.
        while (this.cachedViews.size() <= position) {
            this.cachedViews.add(null);
        }
        this.cachedViews.set(position, itemView);

        // The product tag lets the click handler read the item from the clicked view itself.
        itemView.setTag(item);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FindProdListBean prod= (FindProdListBean)view.getTag();
                ProductDetailsActivity.laucnher(ProductBannerAdapter.this.context,prod.id);
            }
        });

        container.addView(itemView);

        return itemView;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is its own key, because instantiateItem returns the view.
        return view == object;
    }

}
