/*
 * Shows a product grid in which each cell has an image, a struck-through price and a time_price,
 * and opens the product details screen when tapped. The cell image size is computed once in the
 * constructor from the screen width and the layout type. getView reuses inflated cells through a
 * holder in the view tag and stores the position on the root layout, which onClick reads back to
 * find the item.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Paint;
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
import app.image2.ImageLoader;
import app.util.ForumUtils;
import app.util.PriceFormatter;
import app.util.SpanFormatter;
import app.util2.NavigationBarUtils;

import java.util.List;

public class ProductGridAdapter extends BaseAdapter implements View.OnClickListener {

    public Context context;
    public LayoutInflater inflater;
    public List items;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public int itemWidth;
    public int itemHeight;
    public int type;

    public ProductGridAdapter(Context context, List items, int type) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.type = type;
        // Type 2 gives two columns at a 4:3 width-to-height ratio; type 1 and any other type give
        // three square columns. For example, on a 1080px screen at density 3, type 1 is (1080 -
        // 180) / 3 = 300 by 300, and type 2 is (1080 - 150) / 2 = 465 wide and 465 * 3 / 4 = 348
        // high after integer truncation.
        if(type == 1){
            itemWidth = (NavigationBarUtils.getDisplayMetrics2(context).widthPixels - NavigationBarUtils.dpToPx(context, 60.0F)) / 3;
            itemHeight = itemWidth;
        }else if(type == 2){
            itemWidth = (NavigationBarUtils.getDisplayMetrics2(context).widthPixels - NavigationBarUtils.dpToPx(context, 50.0F)) / 2 ;
            itemHeight = itemWidth * 3 /4;
        }else {
            itemWidth = (NavigationBarUtils.getDisplayMetrics2(context).widthPixels - NavigationBarUtils.dpToPx(context, 60.0F)) / 3;
            itemHeight = itemWidth;
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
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
        ProductViewHolder viewHolder;
        FindProdListBean item = (FindProdListBean) items.get(position);
        if (convertView == null) {
            viewHolder = new ProductViewHolder();
            convertView = inflater.inflate(R.layout.home_limittimeproduct_item, null);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.limittimeproduct_img);
            viewHolder.price = (TextView) convertView.findViewById(R.id.limittimeproduct_price);
            viewHolder.timePrice = (TextView) convertView.findViewById(R.id.limittimeproduct_timeprice);
            viewHolder.rootLayout = (LinearLayout) convertView.findViewById(R.id.limittime_root_layout);
            viewHolder.image.getLayoutParams().height = itemHeight;
            viewHolder.image.getLayoutParams().width = itemWidth;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProductViewHolder) convertView.getTag();
        }
        String priceS = PriceFormatter.format(ForumUtils.trimLargeNumberString(item.price));
        imageLoader.loadImageAdaptive(viewHolder.image,item.middle_image);
        viewHolder.price.setText(priceS);
        // setFlags replaces every paint flag with the strike-through flag rather than adding it to
        // the existing ones.
        viewHolder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中间拉一根横杠
        viewHolder.timePrice.setText(SpanFormatter.buildPriceSpanWithCents(context,item.time_price,15f,10f,10f));
        // The listener is set again on each bind, but it is the position tag that tells onClick
        // which item was tapped.
        viewHolder.rootLayout.setTag(R.id.selected_view,position);
        viewHolder.rootLayout.setOnClickListener(this);
        return convertView;
    }

    public static class ProductViewHolder{
        public ImageView image;
        public TextView price;
        public TextView timePrice;
        public LinearLayout rootLayout;
    }

    @Override
    public void onClick(View v) {
        // Views without the position tag are ignored. Otherwise the tag is used as an index into
        // items, so the list must still hold that position when the tap arrives.
        if (v.getTag(R.id.selected_view) == null) {
            return;
        }
        int position = (Integer) v.getTag(R.id.selected_view);
        FindProdListBean item = (FindProdListBean) items.get(position);
        ProductDetailsActivity.laucnher(context, item.id);
    }
}
