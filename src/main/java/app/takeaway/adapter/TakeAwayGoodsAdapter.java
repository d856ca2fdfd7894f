/*
 * Lists the goods of a takeaway order in a RecyclerView. Each row shows the picture, name,
 * formatted price and an "x" quantity, plus one attribute line. The attribute line joins, in
 * order, the goods_attr values, the additionalAttr names and the extendLabel values, each followed
 * by a space. The line is hidden when all three lists are null or empty.
 */
package app.takeaway.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TakeawayOtherPayItemBinding;
import app.image2.ImageLoader;
import app.util.PriceFormatter;

import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAdditionalAttributes;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayLabelShop;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySubEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayCheckAttrNodeEntity;

import java.util.List;

public class TakeAwayGoodsAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Must be non-null and hold TakeAwaySubEntity objects, since getItemCount calls size()
     * directly and binding casts each element.
     */
    public List  items;

    public ImageLoader imageLoader = null;

    public TakeAwayGoodsAdapter(List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
        TakeAwaySubEntity takeAwaySubEntity = (TakeAwaySubEntity) items.get(position);
        imageLoader.loadImageAdaptive(GoodsViewHolder.getBinding(goodsViewHolder).imgIv, takeAwaySubEntity.goods_pic);
        GoodsViewHolder.getBinding(goodsViewHolder).titleTv.setText(takeAwaySubEntity.goods_name);
        GoodsViewHolder.getBinding(goodsViewHolder).priceTv.setText(PriceFormatter.formatPrice(takeAwaySubEntity.goods_price));
        GoodsViewHolder.getBinding(goodsViewHolder).numTv.setText("x" + takeAwaySubEntity.goods_number);
        // Collects all attribute text for the row. For example, attribute values "大" and "少冰" with
        // the label "加辣" give "大 少冰 加辣 ", trailing space included.
        String attrStr = "";
        List<TakeawayCheckAttrNodeEntity> attrNodeList = takeAwaySubEntity.goods_attr;
        if (attrNodeList != null && attrNodeList.size() > 0) {
            for (TakeawayCheckAttrNodeEntity nodeEntity : attrNodeList) {
                attrStr = attrStr + nodeEntity.getValue() + " ";
            }
        }
        List<TakeAwayAdditionalAttributes> additionalAttrList = takeAwaySubEntity.additionalAttr;
        if (additionalAttrList != null && additionalAttrList.size() > 0) {
            for (TakeAwayAdditionalAttributes attributes : additionalAttrList) {
                attrStr = attrStr + attributes.getN() + " ";
            }
        }

        List<TakeAwayLabelShop> takeAwayLabelList = takeAwaySubEntity.extendLabel;
        if (takeAwayLabelList != null && takeAwayLabelList.size() > 0) {
            for (TakeAwayLabelShop labelShop : takeAwayLabelList) {
                attrStr = attrStr + labelShop.getV() + " ";
            }
        }
        // Set in both branches, so a reused row with attributes does not leak them into a row
        // without any.
        if (attrStr.equals("")) {
            GoodsViewHolder.getBinding(goodsViewHolder).attrTv.setVisibility(View.GONE);
        } else {
            GoodsViewHolder.getBinding(goodsViewHolder).attrTv.setVisibility(View.VISIBLE);
            GoodsViewHolder.getBinding(goodsViewHolder).attrTv.setText(attrStr);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new GoodsViewHolder(TakeawayOtherPayItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Wraps the row binding. The static getBinding accessor is what onBindViewHolder uses to reach
     * the views.
     */
    public static class GoodsViewHolder extends RecyclerView.ViewHolder {

        public TakeawayOtherPayItemBinding binding;

        public GoodsViewHolder(TakeawayOtherPayItemBinding otherPayItemBinding) {
            super(otherPayItemBinding.getRoot());
            binding = otherPayItemBinding;
        }

        public static TakeawayOtherPayItemBinding getBinding(GoodsViewHolder holder){
            return holder.binding;
        }
    }

}
