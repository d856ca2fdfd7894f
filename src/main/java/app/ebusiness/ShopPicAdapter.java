/*
 * Feeds shop pictures to an AdapterView as square images, sized so that four fit across the
 * screen. The constructor computes the side length once from the display width and a padding
 * dimension. getView reuses recycled rows through a ShopPicHolder stored as the view tag and only
 * reloads the picture for each position.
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
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessShopPicEntity;

import java.util.List;

import app.image2.ImageLoader;
import app.util2.DimensionUtil;

public class ShopPicAdapter extends BaseAdapter implements View.OnClickListener {
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public List items;
    public LayoutInflater inflater;
    public Context context;
    public int itemWidth, itemHeight;


    public ShopPicAdapter(Context context, List items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;

        float leftMargin = context.getResources().getDimension(R.dimen.home_modular_padding);
        // The width minus four paddings is split four ways. A 1080px width with 30px padding gives
        // (1080 - 120) / 4 = 240px per side, and the float result is truncated to an int.
        int imgWidth = (int) ((DimensionUtil.getDisplayMetrics2(context).widthPixels - leftMargin * 4) / 4);
        itemWidth = itemHeight = imgWidth;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // items must be non-null here, whereas getCount treats a null list as empty.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        EbussinessShopPicEntity bean = (EbussinessShopPicEntity) items.get(position);
        ShopPicHolder viewHolde;
        // Sizing and the click listener are applied only when a row is first inflated. Recycled
        // rows keep both and only receive the new picture.
        if (convertView == null) {
            viewHolde = new ShopPicHolder();
            view = inflater.inflate(R.layout.ebussiness_template_shoppic_item, null);
            viewHolde.image = (ImageView) view.findViewById(R.id.oneshop_product_img);
            viewHolde.rootLayout = (LinearLayout) view.findViewById(R.id.group_root_layout);

            viewHolde.image.getLayoutParams().height = itemHeight;
            viewHolde.image.getLayoutParams().width = itemWidth;

            // The holder goes under the default tag and the position under R.id.selected_position,
            // so both tags coexist on one view.
            view.setTag(viewHolde);
            view.setOnClickListener(this);
            view.setTag(R.id.selected_position, position);
        } else {
            view = convertView;
            viewHolde = (ShopPicHolder) view.getTag();
        }

        imageLoader.loadImageAdaptive(viewHolde.image, bean.getPicture());
        return view;
    }

    @Override
    public void onClick(View v) {
        v.getTag(R.id.selected_position);
    }

    /**
     * Caches a row's image and root layout lookups, so recycled rows skip findViewById.
     */
    public static class ShopPicHolder {

        public ImageView image;
        public LinearLayout rootLayout;
    }
}
