/*
 * Binds group-purchase products into rows and opens a product's detail page when a row is tapped.
 * The constructor works out one image size from the screen width and viewType. getView applies
 * that size to each newly inflated row and reuses views through a ViewHolder kept in the row's
 * tag. It also tags each root layout with its position, so the shared onClick can fetch the
 * product from items again; items must still hold FindProdListBean objects in the same order when
 * a tap arrives.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.find.ProductDetailsActivity;
import com.talsara.wodeshaoyang.data.find.FindProdListBean;

import java.util.List;

import app.image2.ImageLoader;
import app.util.ForumUtils;
import app.util.PriceFormatter;
import app.util.SpanFormatter;
import app.util2.NavigationBarUtils;

public class GroupPurchaseAdapter extends BaseAdapter implements View.OnClickListener{
    public Context context;
    public List items;
    public LayoutInflater inflater;
    public int viewType;
    public int itemWidth, itemHeight;
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public GroupPurchaseAdapter(Context context, List items, int viewType){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.viewType = viewType;
        DisplayMetrics dm = NavigationBarUtils.getDisplayMetrics2(context);
        int padding = NavigationBarUtils.dpToPx(context, 60);
        // Three images share the screen width minus 60dp. Example: a 1080px screen with dpToPx
        // returning 180 gives (1080 - 180) / 3 = 300px.
        this.itemWidth = (dm.widthPixels - padding) / 3;
        if(viewType==2){
            // viewType 2 uses a 4:3 image, so a 300px width gives 300 * 3 / 4f = 225px; every
            // other viewType keeps the image square.
            this.itemHeight = (int)(itemWidth *3/4f);
        }else{
            this.itemHeight = itemWidth;
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0:items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            holder = new ViewHolder();
            // For viewType 1 the layout's shop name and sale count views are never looked up, so
            // those holder fields stay null; every other value uses the second layout.
            if(viewType ==1){
                convertView = inflater.inflate(R.layout.home_grouppurchase_gitem,null);
            }else{
                convertView = inflater.inflate(R.layout.home_grouppurchase_litem,null);
                holder.shopNameView = (TextView) convertView.findViewById(R.id.pro_shopname);
                holder.saleCountView = (TextView) convertView.findViewById(R.id.pro_salecount);
            }
            holder.titleView = (TextView) convertView.findViewById(R.id.pro_title);
            holder.couponPriceView = (TextView) convertView.findViewById(R.id.pro_coupon_price);
            holder.priceView = (TextView) convertView.findViewById(R.id.pro_price);
            holder.productImage = (ImageView) convertView.findViewById(R.id.pro_img);
            holder.rootLayout = (LinearLayout)convertView.findViewById(R.id.group_root_layout);
            // The size is set only when a row is inflated; recycled rows keep it, since it depends
            // only on values fixed in the constructor.
            holder.productImage.getLayoutParams().height = itemHeight;
            holder.productImage.getLayoutParams().width = itemWidth;
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        FindProdListBean curItem = (FindProdListBean)items.get(position);
        imageLoader.loadImageAdaptive(holder.productImage, curItem.middle_image);
        holder.titleView.setText(curItem.name);
        // The strike-through bit is OR-ed into the paint flags, so rebinding a recycled row leaves
        // it set once and keeps the list price crossed out.
        holder.priceView.getPaint().setFlags(holder.priceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        String str = PriceFormatter.formatPrice(ForumUtils.trimLargeNumberString(curItem.price));

        holder.priceView.setText(str);
        // discount_price becomes a styled span built with the three sizes passed here.
        CharSequence cs = SpanFormatter.buildPriceSpanWithCents(context,curItem.discount_price,15f,10f,10f);
        holder.couponPriceView.setText(cs);
        // Only viewType 2 fills shop name and sale count, and the count gets a fixed label in
        // front.
        if(viewType==2){
            holder.shopNameView.setText(curItem.shopname);
            holder.saleCountView.setText("已售"+curItem.sale_count);
        }

        // The position is stored under R.id.selected_view on every bind, so a recycled row always
        // reports the item it currently shows.
        holder.rootLayout.setTag(R.id.selected_view,position);
        holder.rootLayout.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // A view clicked without that tag is ignored instead of failing on the Integer cast.
        if(v.getTag(R.id.selected_view)==null){
            return;
        }
        int position = (Integer) v.getTag(R.id.selected_view);
        FindProdListBean curItem = (FindProdListBean)items.get(position);
        ProductDetailsActivity.laucnher(context,curItem.id);
    }

    public static class ViewHolder{
        public ImageView productImage;
        public TextView shopNameView;
        public TextView titleView;
        public TextView couponPriceView;
        public TextView priceView;
        public TextView saleCountView;
        public LinearLayout rootLayout;
    }
}
