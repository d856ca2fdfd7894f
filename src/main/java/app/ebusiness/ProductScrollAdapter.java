/*
 * Supplies product rows to a LimitScrollerView: getCount gives the size, and createView inflates
 * one row per position and fills in the picture, the name, the current price and the
 * struck-through old price. It also tags the buy button with its product. A tap on that button
 * reaches onClick, which reads the product back from the tag and hands it to the callback set by
 * setCallback, if there is one.
 */
package app.ebusiness;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataProductItemEntity;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;

import java.util.List;

import app.image2.ImageLoader;
import app.util.DrawableFactory;
import app.util.PriceFormatter;
import app.util.NumberFormats;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class ProductScrollAdapter implements LimitScrollerView.ScrollAdapter,View.OnClickListener {

    private ImageLoader imageLoader = ImageLoader.getInstance();

    private List<EbussinessFloorModuleDataProductItemEntity> items;
    private Context context;
    private ProductScrollAdapter.OnItemCallback callback;
    private Drawable background;
    private int type;

    /**
     * The rounded red button background is built once here, using a 15 dp measure, and every row
     * that createView builds reuses it.
     */
    public ProductScrollAdapter(Context context, List<EbussinessFloorModuleDataProductItemEntity> items, int type) {
        this.items = items;
        this.context = context;
        int padding = NavigationBarUtils.dpToPx(context, 15);
        int color = context.getResources().getColor(R.color.red);
        this.background = DrawableFactory.createRoundDrawable(color, 0, color, 0, 0, padding, padding, padding, padding);
        this.type = type;
    }

    @Override
    public void onViewShown(View v) {

    }

    @Override
    public View createView(int position, int viewType) {

        EbussinessFloorModuleDataProductItemEntity product = items.get(position);

        View v = LayoutInflater.from(context).inflate(R.layout.ebussiness_template_spikelist_list_item, null);

        TextView btnLabel = (TextView) v.findViewById(R.id.spikelist_list_item_btn);
        btnLabel.setBackground(background);
        // The product is stored under the selected_position key, so onClick can recover it without
        // knowing the row's position.
        btnLabel.setTag(R.id.selected_position, product);
        btnLabel.setOnClickListener(this);

        ImageView image = (ImageView) v.findViewById(R.id.spikelist_list_item_img);
        ImageLoader.getInstance().loadImageAdaptive(image, product.getPicture());

        TextView nameLabel = (TextView) v.findViewById(R.id.spikelist_list_item_name);
        nameLabel.setText(product.getName());

        TextView priceLabel = (TextView) v.findViewById(R.id.spikelist_list_item_aprice);
        priceLabel.setText(formatPrice(product.getPrice()));

        TextView hPriceLabel = (TextView) v.findViewById(R.id.spikelist_list_item_price);
        hPriceLabel.setText(formatPrice(product.getOld_price()));
        hPriceLabel.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Type 1 labels the button 拼 and type 2 labels it 秒; any other type keeps the label from
        // the layout.
        if(this.type == 1){
            btnLabel.setText("拼");
        }else if(this.type == 2){
            btnLabel.setText("秒");
        }

        return v;
    }

    /**
     * Null or empty prices come back unchanged; any other price goes through NumberFormats for the
     * number and then PriceFormatter for the display form.
     */
    public String formatPrice(String price) {
        if (TextTimeUtils.isEmptyOrNull(price)) {
            return price;
        }

        return PriceFormatter.toDisplayPrice(NumberFormats.formatDisplayPrice(price));
    }

    public void setCallback(OnItemCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the scroller shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View v) {
        EbussinessFloorModuleDataProductItemEntity tag = (EbussinessFloorModuleDataProductItemEntity) v.getTag(R.id.selected_position);
        // Clicks made before setCallback is called are dropped.
        if(callback != null){
            callback.callBack(tag);
        }
    }

    public interface OnItemCallback {
        void callBack(EbussinessFloorModuleDataProductItemEntity item);
    }
}
