/*
 * Binds liked-product entries to square image tiles whose side is the pixel size passed to the
 * constructor; tapping a tile opens EBussinessProdDetailsActivity for that entry's id.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.core.widget.BaseViewHolder;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdDetailsLikeEntity;

import app.image2.ImageLoader;

import java.util.List;

public class EBussinessProductLikeAdapter extends BaseRecyclerAdapter {
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    /**
     * Side length in pixels, written to both width and height of every tile image.
     */
    private int mInt;


    public EBussinessProductLikeAdapter(Context context, List<EbProdDetailsLikeEntity> datas,int i) {
        super(context, datas,R.layout.ebussiness_product_like_item_layout);
        mInt=i;
    }


    /**
     * Every item must be an EbProdDetailsLikeEntity, because the cast here fails on any other
     * type.
     */
    @Override
    public void convert(BaseViewHolder holder, Object data) {
            convert(holder,(EbProdDetailsLikeEntity)data);
    }

    public void convert(BaseViewHolder holder, EbProdDetailsLikeEntity datas) {

        ImageView iv = (ImageView) holder.findView(R.id.img_iv);
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        layoutParams.width=mInt;
        layoutParams.height=mInt;
        mImageLoader.loadImageAdaptive(iv,datas.picture);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures this row's entity, so a recycled view is re-pointed on
                // each bind.
                EBussinessProdDetailsActivity.launcher(mContext,datas.id);
            }
        });
    }
}
