/*
 * Shows one row per shipping-fee entry: the fee amount and, from the first shipping rule, the shop
 * name, delivery method and a generated Chinese description of how the fee is charged. The
 * description depends on the rule's shipping type, grouped as free shipping, a flat fee waived
 * above an order amount, a per-item scheme with waivers and a cap, or a scheme chosen by sub-type.
 * Rows are inflated through a view binding and filled by the holder's bindData, which reads the
 * list through the static accessor.
 */
package app.ebusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.data.ebusiness.EbAddressShippingBean;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbRolesBean;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbShippingRoleBean;

import java.util.List;

import app.binding.FreightItemBinding;
import app.util2.StringUtil;
import app.util.PriceFormatter;

public class ShippingFeeAdapter extends RecyclerView.Adapter {
    public Context context;

    public List feeList;


    public ShippingFeeAdapter(Context context,
                                        List feeList) {
        super();
        this.context = context;
        this.feeList = feeList;
    }

    public static List getFeeList(ShippingFeeAdapter adapter) {
        return adapter.feeList;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return feeList == null ? 0 : feeList.size();
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShippingViewHolder cholder = (ShippingViewHolder)holder;
        // The position is the only input; bindData looks the entry up itself.
        cholder.bindData(position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FreightItemBinding itemBinding = FreightItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new ShippingViewHolder(itemBinding);
    }

    public class ShippingViewHolder extends RecyclerView.ViewHolder {
        public FreightItemBinding binding;

        public ShippingViewHolder(FreightItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Fills one row from the fee at position. Holders are recycled, so the views are
         * cleared first and each early return leaves them empty.
         */
        public void bindData(int position) {
            String description= "";
            binding.freightMoneyTv.setText("");
            binding.shopNameTv.setText("");
            binding.deliveryMethodTv.setText("");
            binding.descriptionTv.setVisibility(View.GONE);
            // The null and empty checks guard the cast and get. RecyclerView only passes positions
            // below getItemCount, so a non-empty list is indexed in range.
            if(getFeeList(ShippingFeeAdapter.this)!=null && getFeeList(ShippingFeeAdapter.this).size()>0){
                EbAddressShippingBean.ShippingFeeBean shippingfee =
                        (EbAddressShippingBean.ShippingFeeBean) getFeeList(ShippingFeeAdapter.this).get(position);
                if(shippingfee==null){
                    return;
                }
                // The amount is the currency symbol joined to the fee value as returned, with no
                // rounding here.
                binding.freightMoneyTv.setText(PriceFormatter.getCurrencySymbol() + shippingfee.getShippingFee());

                List<EbShippingRoleBean> bean = shippingfee.getShippingRole();
                if(bean == null){
                    return;
                }
                // Only the first rule is shown, and any further rules in the list are ignored.
                if(bean.size()>0 && bean.get(0)!=null){
                    binding.shopNameTv.setText(bean.get(0).getShopName());
                    binding.deliveryMethodTv.setText(bean.get(0).getTypename());
                    // 快递运费规则
                    EbRolesBean role = bean.get(0).getRoles();
                    // With no roles, descriptionTv stays hidden.
                    if(role!=null){
                        // Shipping types outside the listed groups leave description empty, which
                        // keeps descriptionTv hidden below.
                        switch (bean.get(0).getShippingType()){
                            case 1:
                            case 4:
                            case 7:
                            case 10:

                                description ="所有电商商品下单0运费";

                                break;
                            case 2:
                            case 5:
                            case 8:
                            case 11:


                                // Example: with oMoney 99 and price 8, the text reads
                                // "订单金额满99元包邮，低于99元，每单8元".
                                description = "订单金额满"+role.getoMoney()+"元包邮，低于"+role.getoMoney()+"元，每单"+role.getPrice()+"元";

                                break;
                            case 3:

                            case 6:

                            case 9:
                            case 12:

                                // Three lines joined by newlines: the base item count and price
                                // with the increment per extra items, the order-amount and
                                // item-count waivers, and the cap from getMaxFee.
                                description = role.getNum() + "件内"+role.getPrice()+"元，每增加"+role.getAddNum()+"件，增加"+role.getAddPrice() +"元，" +
                                        "\n订单满"+role.getoMoney()+"元免邮，件数超过"+role.getoNum()+"件免邮，" +
                                        "\n运费"+role.getMaxFee()+"元封顶";

                                break;

                            case 13:
                            case 15:
                                // stype 0, 1 and 2 give free shipping, a flat fee per order, or a
                                // flat fee waived above oMoney. Any other stype leaves description
                                // empty and the view hidden.
                                if (role.getStype() == 0) {
                                    description = "免运费";
                                } else if (role.getStype() == 1) {
                                    description = "每单" + role.getPrice() + "元";
                                } else if (role.getStype() == 2) {
                                    //此运费类型是订单满多少免运费，低于则按规则收取运费
                                    description = "订单金额满" + role.getoMoney() + "元免运费，低于" + role.getoMoney() + "元，每单" + role.getPrice() + "元";
                                }
                                break;

                        }

                        if(!StringUtil.isEmptyOrNull(description)){
                            binding.descriptionTv.setVisibility(View.VISIBLE);
                            binding.descriptionTv.setText(description);
                        }else{
                            binding.descriptionTv.setVisibility(View.GONE);
                        }



                    }

                }
            }
        }

    }

}
