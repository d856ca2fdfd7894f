/*
 * Binds GoHomeProdBean rows: picture, name, a "project:norm" remark, base price, optional unit,
 * quantity and an optional second price line. Which second price appears depends on the
 * adapter-wide priceType and vipFlag and on each bean's user_super and discount. The options are a
 * member price with a left-side icon, a discount price, or none. Three separate listeners receive
 * taps on the minus button, the plus button and the package area, and any listener left unset is
 * ignored. Rows read priceType and vipFlag only when they are bound, so changing either one takes
 * effect only after a rebind.
 */
package app.adapter3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CommitOrderProdBinding;
import app.image2.ImageLoader;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.gohome.GoHomeProdBean;

import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter {

    /**
     * Shared with the caller, and each element is cast to GoHomeProdBean on bind.
     */
    private List items;
    private ImageLoader imageLoader = null;

    /**
     * Receives taps on the cartNumberSub button.
     */
    private ProductItemClickListener itemClickListener;

    /**
     * Receives taps on the cartNumberAdd button.
     */
    private ProductAddClickListener addClickListener;

    /**
     * Receives taps on the packageLl area.
     */
    private ProductRemoveClickListener removeClickListener;

    private Context context;

    /**
     * 0:原价
     * 1:折扣
     * 2:会员价
     */
    private int priceType;
    /**
     * Only the exact string "1" turns on the adapter-wide member-price branch; null, empty or any
     * other value falls through to the next check.
     */
    private String vipFlag;

    public ProductListAdapter(List items){
        this.items=items;
        imageLoader = ImageLoader.getInstance();
    }

    public void setItemClickListener(ProductItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setAddClickListener(ProductAddClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    public void setRemoveClickListener(ProductRemoveClickListener removeClickListener) {
        this.removeClickListener = removeClickListener;
    }

    /**
     * Defaults to 0, and only 1 and 2 change the layout, so any other value behaves like 0
     * (original price only).
     */
    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public void setVipFlag(String vipFlag) {
        this.vipFlag = vipFlag;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ProductViewHolder itemviewHolder = (ProductViewHolder) holder;
        final GoHomeProdBean bean = (GoHomeProdBean) items.get(position);

        if(!TextTimeUtils.isEmptyOrNull(bean.getPicture())){
            imageLoader.loadImageAdaptive(itemviewHolder.getBinding().prodIv,bean.getPicture());
        }else{
            itemviewHolder.getBinding().prodIv.setImageDrawable(null);
        }
        itemviewHolder.getBinding().nameTv.setText(bean.getName());
        // Builds the remark text: project "A" with norm "B" gives "A:B", only a norm gives ":B",
        // only a project gives "A", and neither gives an empty remark.
        StringBuilder sb = new StringBuilder();
        if(!TextTimeUtils.isEmptyOrNull(bean.getProject_name())){
            sb.append(bean.getProject_name());
        }
        if(!TextTimeUtils.isEmptyOrNull(bean.getNorm_name())){
            sb.append(":");
            sb.append(bean.getNorm_name());
        }
        itemviewHolder.getBinding().remarkTv.setText(sb.toString());
        // The base price is always shown; the branches below decide only the unit label and the
        // second price line.
        itemviewHolder.getBinding().priceTv.setText(bean.getPrice()+"元");
        // The icon is cleared first so a holder that last showed a member row does not carry the
        // icon into another row; only the two member branches set it again.
        itemviewHolder.getBinding().dpriceTv.setCompoundDrawables(null,null,null,null);
        // When priceType is 2, the member price appears if either the adapter-wide vipFlag or, in
        // the next branch, the bean's own user_super is "1". The empty check runs before equals,
        // so a null flag never reaches equals.
        if(priceType==2 && !TextTimeUtils.isEmptyOrNull(vipFlag) && vipFlag.equals("1")){
            //处于会员状态
            itemviewHolder.getBinding().dpriceTv.setVisibility(View.VISIBLE);
            if(!TextTimeUtils.isEmptyOrNull(bean.getSunit())){
                itemviewHolder.getBinding().unitTv.setVisibility(View.VISIBLE);
                itemviewHolder.getBinding().unitTv.setText("/"+bean.getSunit());
                // The text is built from the bean's stored dprice; for example, dprice 80 with
                // unit "h" gives "优惠价 80元/h".
                String text = "优惠价 "+bean.getDprice()+"元/"+bean.getSunit();
                itemviewHolder.getBinding().dpriceTv.setText(text);
            }else{
                itemviewHolder.getBinding().unitTv.setVisibility(View.GONE);
                String text = "优惠价 "+bean.getDprice()+"元";
                itemviewHolder.getBinding().dpriceTv.setText(text);
            }

            // Bounds are set explicitly because setCompoundDrawables draws the drawable at its
            // current bounds, which are empty until set. Here the drawable's minimum size is used.
            // context comes from onCreateViewHolder.
            Drawable drawable=context.getDrawable(R.mipmap.gohome_vip_left);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            itemviewHolder.getBinding().dpriceTv.setCompoundDrawables(drawable,null,null,null);
        }else if(priceType==2 && !TextTimeUtils.isEmptyOrNull(bean.getUser_super()) && bean.getUser_super().equals("1")){
            //处于会员状态
            itemviewHolder.getBinding().dpriceTv.setVisibility(View.VISIBLE);
            if(!TextTimeUtils.isEmptyOrNull(bean.getSunit())){
                itemviewHolder.getBinding().unitTv.setVisibility(View.VISIBLE);
                itemviewHolder.getBinding().unitTv.setText("/"+bean.getSunit());
                String text = "优惠价 "+bean.getDprice()+"元/"+bean.getSunit();
                itemviewHolder.getBinding().dpriceTv.setText(text);
            }else{
                itemviewHolder.getBinding().unitTv.setVisibility(View.GONE);
                String text = "优惠价 "+bean.getDprice()+"元";
                itemviewHolder.getBinding().dpriceTv.setText(text);
            }

            // Same icon and sizing as the vipFlag branch, so members found through the per-bean
            // flag look identical.
            Drawable drawable=context.getDrawable(R.mipmap.gohome_vip_left);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            itemviewHolder.getBinding().dpriceTv.setCompoundDrawables(drawable,null,null,null);
        }else if(priceType==1){
            // The discount line appears only when discount is above zero; zero or a negative value
            // shows just the base price and unit. The shown price is dprice, not a value worked
            // out from discount.
            if(bean.getDiscount()>0){
                itemviewHolder.getBinding().dpriceTv.setVisibility(View.VISIBLE);
                if(!TextTimeUtils.isEmptyOrNull(bean.getSunit())){
                    itemviewHolder.getBinding().unitTv.setVisibility(View.VISIBLE);
                    itemviewHolder.getBinding().unitTv.setText("/"+bean.getSunit());
                    String text = "折扣价 "+bean.getDprice()+"元/"+bean.getSunit();
                    itemviewHolder.getBinding().dpriceTv.setText(text);
                }else{
                    itemviewHolder.getBinding().unitTv.setVisibility(View.GONE);
                    String text = "折扣价 "+bean.getDprice()+"元";
                    itemviewHolder.getBinding().dpriceTv.setText(text);
                }

            }else{
                // Every branch that hides dpriceTv still sets unitTv, so the unit's visibility
                // never depends on the row shown before.
                itemviewHolder.getBinding().dpriceTv.setVisibility(View.GONE);
                if(!TextTimeUtils.isEmptyOrNull(bean.getSunit())){
                    itemviewHolder.getBinding().unitTv.setVisibility(View.VISIBLE);
                    itemviewHolder.getBinding().unitTv.setText("/"+bean.getSunit());
                }else{
                    itemviewHolder.getBinding().unitTv.setVisibility(View.GONE);
                }
            }

        }else{
            //原价
            itemviewHolder.getBinding().dpriceTv.setVisibility(View.GONE);
            // Reached for priceType 0, for any unrecognised value, and for priceType 2 when
            // neither member flag is "1".
            if(!TextTimeUtils.isEmptyOrNull(bean.getSunit())){
                itemviewHolder.getBinding().unitTv.setVisibility(View.VISIBLE);
                itemviewHolder.getBinding().unitTv.setText("/"+bean.getSunit());
            }else{
                itemviewHolder.getBinding().unitTv.setVisibility(View.GONE);
            }

        }
        // The quantity is shown as stored; the adapter never changes it, so the add and minus
        // handlers only show a new count after the bean is updated and the row is rebound.
        itemviewHolder.getBinding().cartNumber.setText(String.valueOf(bean.getGoods_number()));

        // Each bind attaches fresh listeners that capture this bean and position.
        itemviewHolder.getBinding().cartNumberSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener!=null){
                    itemClickListener.onItemClick(bean,position);
                }
            }
        });
        itemviewHolder.getBinding().cartNumberAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(addClickListener!=null){
                    addClickListener.onAddClick(bean,position);
                }
            }
        });
        // The package area reports to the remove listener, not the item listener.
        itemviewHolder.getBinding().packageLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(removeClickListener!=null){
                    removeClickListener.onRemoveClick(bean,position);
                }
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Saved here because onBindViewHolder needs a Context to load the member icon.
        context=parent.getContext();
        return new ProductViewHolder(CommitOrderProdBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder{

        private CommitOrderProdBinding binding;

        public ProductViewHolder(CommitOrderProdBinding binding){
            super(binding.getRoot());
            this.binding=binding;
        }

        public CommitOrderProdBinding getBinding() {
            return binding;
        }
    }

    public interface ProductItemClickListener {
        void onItemClick(GoHomeProdBean bean, int position);
    }

    public interface ProductAddClickListener {
        void onAddClick(GoHomeProdBean bean, int position);
    }

    public interface ProductRemoveClickListener {
        void onRemoveClick(GoHomeProdBean bean, int position);
    }

}
