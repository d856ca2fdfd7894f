/*
 * Fills a grid of shop images from a collection of URL strings. BaseListAdapter inflates the item
 * layout and calls convert for each entry, which loads the image scaled to a fifth of the screen
 * width.
 */
package app.dalberio;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;

import java.util.Collection;

import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;

public class ShopImageAdapter extends BaseListAdapter {

    private double itemSize;
    private final ImageLoader imageLoader;
    private final Context context;

    public ShopImageAdapter(AbsListView view, Collection list) {
        super(view, list, R.layout.join_super_vip_item_shop);
        this.imageLoader = ImageLoader.getInstance();
        this.context = view.getContext();

        // A fifth of the screen width minus 40dp, in pixels. On a 1080px screen where dpToPx(40)
        // gives 120, this is (1080 − 120) / 5 = 192.
        itemSize = (NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context, 40))/5d;
    }

    @Override
    public void convert(CommonViewHolder holder, Object itemData, boolean isIdle) {
        String imgUrl = (String) itemData;

        bindImage(holder, imgUrl, isIdle);
    }

    public void bindImage(CommonViewHolder holder, String imgUrl, boolean isIdle) {
        // The fractional size is truncated to int, so the width and height are always equal.
        imageLoader.loadImageSized((ImageView) holder.findView(R.id.shop_img), imgUrl, (int)itemSize, (int)itemSize);
    }

}
