/*
 * Fills each row of a BaseRecyclerAdapter list with a square product image. Tapping the image
 * opens one of two product detail screens, chosen by itemType. The generic convert casts each item
 * and hands it to the typed overload, which sizes the image, loads the picture and attaches the
 * tap handler.
 */
package app.ebusiness;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.core.widget.BaseViewHolder;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdDetailsLikeEntity;

import java.util.List;

import app.image2.ImageLoader;

public class LikeProductAdapter extends BaseRecyclerAdapter {
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public int itemSize;
    /**
     * Any value other than 0 takes the second launcher branch below. The three-argument
     * constructor leaves this field at 0.
     */
    public int itemType; // 0-商城，1-到店

    public LikeProductAdapter(Context context, List entitys, int itemSize) {
        super(context, entitys, R.layout.ebussiness_product_like_item_layout);
        this.itemSize = itemSize;
    }

    public LikeProductAdapter(Context context, List entitys, int itemSize, int itemType) {
        super(context, entitys, R.layout.ebussiness_product_like_item_layout);
        this.itemSize = itemSize;
        this.itemType = itemType;
    }

    @Override
    public void convert(BaseViewHolder helper, Object itemObj) {
        // Every item must be an EbProdDetailsLikeEntity, or this cast throws a ClassCastException.
        convert(helper, (EbProdDetailsLikeEntity) itemObj);
    }

    public void convert(BaseViewHolder helper, final EbProdDetailsLikeEntity entity) {
        ImageView image = (ImageView) helper.findView(R.id.img_iv);
        // Width and height are both set from itemSize, in pixels, on every bind. Every image is
        // therefore square at the constructor's size.
        image.getLayoutParams().width = itemSize;
        image.getLayoutParams().height = itemSize;
        imageLoader.loadImageAdaptive(image, entity.picture);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemType == 0) {
                    // The entity id is read when the image is tapped, not when the row is bound.
                    EBussinessProdDetailsActivity.launcher(mContext, entity.id);
                } else {
                    PeldaLinProdDetailsActivity.launcher(mContext, entity.id);
                }
            }
        });
    }
}
