/*
 * Feeds a list view with product tiles, each showing an image, a points value and the shared price
 * label, and opens the product details screen when a tile is tapped. The constructor fixes one
 * tile size from the screen width and layoutType. getView applies that size only to newly inflated
 * rows and stores their views in a ProductViewHolder tag, so recycled rows skip the lookups. Each
 * bind tags the root layout with its position, and onClick reads that tag back to find the
 * product.
 */
package app.adapter2;

import android.content.Context;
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

import app.util.UploadPaths;
import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;

public class FindProductAdapter extends BaseAdapter implements View.OnClickListener {

    public ImageLoader imageLoader = ImageLoader.getInstance();
    public Context context;
    public LayoutInflater inflater;
    public List<FindProdListBean> items;
    public int itemWidth;
    public int itemHeight;
    public int layoutType;
    /**
     * Read once when the adapter is built and then written into every newly inflated row.
     */
    public String priceName = UploadPaths.getPointsName();

    public FindProductAdapter(Context context, List<FindProdListBean> items, int layoutType) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.layoutType = layoutType;
        DisplayMetrics dm = NavigationBarUtils.getDisplayMetrics2(context);
        int spaceWidth = (int) context.getResources().getDimension(R.dimen.home_modular_padding);
        // Type 2 gives two columns with three gaps and a 4:3 tile; any other value gives three
        // columns with four gaps and a square tile. With a 1080 px screen and 30 px padding, type
        // 2 gives (1080 - 90) / 2 = 495 wide and 495 * 3 / 4 = 371 high; otherwise (1080 - 120) /
        // 3 = 320 square.
        if (this.layoutType == 2) {
            this.itemWidth = (dm.widthPixels - spaceWidth * 3) / 2;
            this.itemHeight = (int) (itemWidth * 3f / 4f);
        } else {
            this.itemWidth = (dm.widthPixels - spaceWidth * 4) / 3;
            this.itemHeight = this.itemWidth;
        }
    }

    @Override
    public int getCount() {
        // A null list reads as empty.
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

        FindProdListBean item = items.get(position);

        ProductViewHolder productViewHolder = null;
        if (convertView == null) {
            productViewHolder = new ProductViewHolder();
            convertView = inflater.inflate(R.layout.home_jfproduct_item, null);
            productViewHolder.productImage = (ImageView) convertView.findViewById(R.id.jfproduct_img);
            productViewHolder.valueText = (TextView) convertView.findViewById(R.id.jfproduct_value);
            productViewHolder.priceNameText = (TextView) convertView.findViewById(R.id.price_name_tv);
            productViewHolder.rootLayout = (LinearLayout) convertView.findViewById(R.id.jfproduct_root_layout);
            // Size and label are set only here, on first inflation; a recycled row keeps what it
            // was given, which works because every row uses the same size and label.
            ViewGroup.LayoutParams layoutParams = productViewHolder.productImage.getLayoutParams();
            layoutParams.height = this.itemHeight;
            layoutParams.width = this.itemWidth;
            productViewHolder.priceNameText.setText(priceName);
            convertView.setTag(productViewHolder);
        } else {
            productViewHolder = (ProductViewHolder) convertView.getTag();
        }

        imageLoader.loadImageAdaptive(productViewHolder.productImage, item.image);
        productViewHolder.valueText.setText(String.valueOf(item.jfcount));


        // The position is rebound on every call because a recycled root layout may last have shown
        // another row.
        productViewHolder.rootLayout.setTag(R.id.selected_view, position);
        productViewHolder.rootLayout.setOnClickListener(this);

        return convertView;
    }

    @Override
    public void onClick(View view) {
        // Views without the position tag are ignored; otherwise the tag unboxes to the row index,
        // and the product at that index is opened by its id.
        if (view.getTag(R.id.selected_view) == null) {
            return;
        }
        int position = (int) view.getTag(R.id.selected_view);
        FindProdListBean item = items.get(position);
        ProductDetailsActivity.laucnher(context, item.id, 1);
    }

    /**
     * Holds the views found once per inflated row, so later binds reuse them through the row's
     * tag.
     */
    public static class ProductViewHolder {
        public ImageView productImage;
        public TextView valueText;
        public TextView priceNameText;
        public LinearLayout rootLayout;
    }
}
