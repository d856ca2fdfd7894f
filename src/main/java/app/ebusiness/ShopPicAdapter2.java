/*
 * Shows product pictures in a grid-style list as square images, each a quarter of the screen width
 * once horizontal padding is taken out. Each row view stores its view holder as its plain tag and
 * its current position under a keyed tag whose key is the view's id. Clicking a row reads the
 * position back and opens the product detail screen with that item's id.
 */
package app.ebusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;

import java.util.List;

import app.image2.ImageLoader;
import app.util2.DimensionUtil;

public class ShopPicAdapter2 extends BaseAdapter implements View.OnClickListener {

    private int itemWidth;
    private Context context;
    protected LayoutInflater inflater;
    private List items;


    private int itemHeight;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public ShopPicAdapter2(Context context, List items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items=items;
        // The padding dimension is counted four times for the horizontal gaps; on a 1080 px screen
        // with 12 px padding, the size is (1080 - 48) / 4 = 258 px.
        float hSpage = context.getResources().getDimension(R.dimen.home_modular_padding)* 4; //水平间距
        itemWidth = itemHeight = (int) ((DimensionUtil.getDisplayMetrics2(context).widthPixels - hSpage ) / 4);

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
        EbProdListBean item = (EbProdListBean) items.get(position);
        View view;
        ShopPicViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ShopPicViewHolder();
            // Inflated without a parent, and the image's width and height are then set to the
            // computed square size.
            view = inflater.inflate(R.layout.ebussiness_template_shoppic_item, null);
            viewHolder.productImage = (ImageView) view.findViewById(R.id.oneshop_product_img);
            viewHolder.rootLayout = (LinearLayout) view.findViewById(R.id.group_root_layout);
            viewHolder.productImage.getLayoutParams().height = itemHeight;
            viewHolder.productImage.getLayoutParams().width = itemWidth;
            view.setTag(viewHolder);
            // The adapter itself handles clicks for every row and tells rows apart only by the
            // position tag.
            view.setOnClickListener(this);
            view.setTag(view.getId(), position);
        } else {
            view = convertView;
            viewHolder = (ShopPicViewHolder) view.getTag();
            // A recycled view may belong to a different row, so its position tag is rewritten on
            // every getView call.
            view.setTag(view.getId(), position);
        }
        imageLoader.loadImageAdaptive(viewHolder.productImage, item.picture);

        return view;
    }

    @Override
    public void onClick(View v) {
        // The instanceof check also covers a missing tag, in which case nothing is launched.
        if (v.getTag(v.getId()) != null && v.getTag(v.getId()) instanceof Integer) {
            int position = (Integer) v.getTag(v.getId());
            EbProdListBean item = (EbProdListBean) items.get(position);
            EBussinessProdDetailsActivity.launcher(context, item.id);
        }
        v.getTag(v.getId());
    }

    private static class ShopPicViewHolder {
        ImageView productImage;
        LinearLayout rootLayout;
    }
}
