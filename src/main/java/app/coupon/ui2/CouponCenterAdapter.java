/*
 * Fills a RecyclerView whose first row is a poster header and every later row is a coupon card
 * built from the list element at the same index. Each card's button reports either a use or a
 * receive through CouponActionListener. A receive tap stores that button in the static useButton
 * so that showUseText can later relabel it 去使用, and rebinding the row that holds the stored button
 * clears it. Card details fold open and shut through ExpandClickListener, and every bind resets
 * them to folded. Static accessors give the inner classes the adapter's context, list and
 * listener.
 */
package app.coupon.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbCouponCenterDetailBean;

import java.util.List;

import app.checkout.CouponHelper;
import app.util.NumberFormats;
import app.util.SpanFormatter;
import app.util2.TextTimeUtils;

public class CouponCenterAdapter  extends RecyclerView.Adapter {

    public Context context;
    /**
     * Raw list of coupon beans. Index 0 lines up with the header row, so that element is never
     * drawn as a coupon.
     */
    public List  coupons;
    /**
     * Receives use and receive taps. While it is null, card taps do nothing.
     */
    public CouponActionListener clickListener;

    /**
     * Static, so it is shared by every instance of the adapter. It holds the button of the most
     * recent receive tap until showUseText relabels it or a rebind of that row clears it.
     */
    public static TextView useButton;

    public CouponCenterAdapter(Context context, List coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header (type 0); every other position is a coupon card (type 1).
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which also hides the header.
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new HeadViewHolder(LayoutInflater.from(context).inflate(R.layout.item_eb_coupon_center_head_layout, parent, false));
            case 1:
                return new CouponViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ebussiness_coupon_center, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // The header is fully set up in its constructor, so only coupon rows bind per position.
        if (type != 0) {
            ((CouponViewHolder) holder).bind(position);
        }
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {
        public ImageView headImage;

        public HeadViewHolder(View itemView) {
            super(itemView);
            headImage = (ImageView) itemView.findViewById(R.id.head_iv);
            headImage.setImageDrawable(getContext(CouponCenterAdapter.this).getDrawable(R.mipmap.ic_dd_coupon_poster));
            // Keeps the poster's 1079:302 proportion against the screen width using integer math.
            // A screen 1080 pixels wide gives 1080*302/1079 = 302 pixels.
            headImage.getLayoutParams().height = BaseApplication.screenWidth*302/1079;
        }
    }

    public class CouponViewHolder extends RecyclerView.ViewHolder {

        public TextView priceText;
        public TextView couponNameText;
        public TextView dateText;
        public TextView shopNameText;
        public TextView useNowButton;
        public ImageView unfoldIcon;
        public LinearLayout detailLayout;
        public TextView tipText1;
        public TextView tipText2;
        public TextView tipText3;
        public TextView tipText4;
        public TextView tipText5;

        public CouponViewHolder(View itemView) {
            super(itemView);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
            couponNameText = (TextView) itemView.findViewById(R.id.tv_coupon_name);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);
            shopNameText = (TextView) itemView.findViewById(R.id.tv_shop_name);
            useNowButton = (TextView) itemView.findViewById(R.id.tv_get_it_now);
            unfoldIcon = (ImageView) itemView.findViewById(R.id.iv_unfold);
            detailLayout = (LinearLayout) itemView.findViewById(R.id.ll_detail);
            tipText1 = (TextView) itemView.findViewById(R.id.tv_tips_1);
            tipText2 = (TextView) itemView.findViewById(R.id.tv_tips_2);
            tipText3 = (TextView) itemView.findViewById(R.id.tv_tips_3);
            tipText4 = (TextView) itemView.findViewById(R.id.tv_tips_4);
            tipText5 = (TextView) itemView.findViewById(R.id.tv_tips_5);
        }

        public void bind(int position) {
            // Row positions index the list directly, so position 3 shows element 3.
            if (getCoupons(CouponCenterAdapter.this) == null || getCoupons(CouponCenterAdapter.this).size() <= 0) {
                return;
            }
            EbCouponCenterDetailBean bean = (EbCouponCenterDetailBean) getCoupons(CouponCenterAdapter.this).get(position);
            if (bean == null) {
                return;
            }
            String fullmoney = CouponHelper.trimDecimal(bean.getFullmoney());
            String money = CouponHelper.trimDecimal(bean.getMoney());
            String discount = CouponHelper.trimDecimal(bean.getDiscount());
            // Type 1 is a cash coupon, type 2 a spend-threshold reduction and type 3 a discount;
            // any other value sets neither the name nor the price text. With fullmoney "100" and
            // money "20" after trimming, type 2 reads 满100减20.
            int type = Integer.parseInt(bean.getType());
            switch (type) {
                case 1:
                    couponNameText.setText("现金券");
                    priceText.setText(SpanFormatter.buildPriceSpanWithCents(getContext(CouponCenterAdapter.this),money, 30, 30, 15));
                    break;
                case 2:
                    couponNameText.setText("满" + fullmoney + "减" + money);
                    priceText.setText(SpanFormatter.buildPriceSpanWithCents(getContext(CouponCenterAdapter.this),money, 30, 30, 15));
                    break;
                case 3:
                    // A type-3 coupon with a positive threshold names both threshold and discount.
                    // With no threshold or a zero one, it is labelled 无门槛.
                    if (!TextTimeUtils.isEmptyOrNull(fullmoney) && Double.parseDouble(fullmoney) > 0) {
                        couponNameText.setText("满" + fullmoney + "打" + discount + "折");
                    }else {
                        couponNameText.setText("无门槛");
                    }
                    priceText.setText(SpanFormatter.concatSpan(getContext(CouponCenterAdapter.this),discount,"折", 30,15));
                    break;
            }
            shopNameText.setText(bean.getShop_name());
            // A positive usenum or a usable value of 1 means the coupon is already held, so the
            // button goes straight to use; otherwise it offers to receive.
            if ((!TextTimeUtils.isEmptyOrNull(bean.getUsenum()) && Integer.parseInt(bean.getUsenum()) > 0)
                        || bean.getUsable() == 1 ) {
                useNowButton.setText("去使用");
                useNowButton.setOnClickListener(new UseClickListener(bean));
            } else {
                useNowButton.setText("立即领取");
                useNowButton.setOnClickListener(new ReceiveClickListener(bean, this));
            }

            //先判断 validday 再判断 stime怎么显示
            if (!TextTimeUtils.isEmptyOrNull(bean.getValidday()) && Integer.parseInt(bean.getValidday()) > 0) {
                // A positive validday takes the place of the fixed dates. Validday "7" shows
                // 领取后7天内有效 both on the card and in tip 1.
                dateText.setText("领取后" + bean.getValidday() + "天内有效");
                tipText1.setText("1." + "领取后" + bean.getValidday() + "天内有效");
            } else {
                // Otherwise the stime to etime range is shown, and tip 1 stretches it from the
                // start of the first day to the end of the last.
                dateText.setText(bean.getStime() + "~" + bean.getEtime());
                tipText1.setText("1." + "有效时间" + bean.getStime() + " 00:00:00" + "到" + bean.getEtime() + " 23:59:59");
            }

            tipText2.setText("2." + "仅限" + bean.getShop_name() + "店铺使用");
            tipText3.setText("3." + "仅在线支付时使用");
            // Both optional tips start hidden because views are reused; only the branches below
            // show them again.
            tipText4.setVisibility(View.GONE);
            tipText5.setVisibility(View.GONE);
            // For new-customer coupons tip 4 carries that limit, which pushes the type-3
            // maximum-saving line to tip 5. Otherwise the maximum-saving line takes tip 4.
            if ("1".equals(bean.getGroup_crowd())) {//新客优享
                tipText4.setVisibility(View.VISIBLE);
                tipText4.setText("4." + "仅限新客");
                if ("3".equals(bean.getType()) && !TextTimeUtils.isEmptyOrNull(bean.getMoney())
                        && Float.parseFloat(bean.getMoney()) > 0) {
                    tipText5.setVisibility(View.VISIBLE);
                    tipText5.setText("5." + "最多优惠" + NumberFormats.formatDisplayPrice(bean.getMoney()) + "元");
                }
            } else {
                if ("3".equals(bean.getType()) && !TextTimeUtils.isEmptyOrNull(bean.getMoney())
                        && Float.parseFloat(bean.getMoney()) > 0) {
                    tipText4.setVisibility(View.VISIBLE);
                    tipText4.setText("4." + "最多优惠" + NumberFormats.formatDisplayPrice(bean.getMoney()) + "元");
                }
            }
            // Each bind starts the card folded with the down arrow, so a reused view does not keep
            // an earlier card expanded.
            detailLayout.setVisibility(View.GONE);
            unfoldIcon.setImageDrawable(getContext(CouponCenterAdapter.this).getDrawable(R.mipmap.takeaway_list_special_down));
            // If this reused button is the one a receive tap stored, drop it so that a later
            // showUseText does not relabel a card now showing a different coupon.
            if (useButton == useNowButton) {
                setUseButton(null);
            }
            unfoldIcon.setOnClickListener(new ExpandClickListener(this));
        }
    }

    /**
     * Toggles a card's detail block and swaps the arrow icon to match its new state.
     */
    public final class ExpandClickListener implements View.OnClickListener {

        public CouponViewHolder holder;

        public ExpandClickListener(CouponViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            if(holder.detailLayout.getVisibility() == View.VISIBLE) {
                holder.detailLayout.setVisibility(View.GONE);
                holder.unfoldIcon.setImageDrawable(getContext(CouponCenterAdapter.this).getDrawable(R.mipmap.takeaway_list_special_down));
            }else {
                holder.detailLayout.setVisibility(View.VISIBLE);
                holder.unfoldIcon.setImageDrawable(getContext(CouponCenterAdapter.this).getDrawable(R.mipmap.takeaway_list_special_up));
            }
        }
    }

    /**
     * Handles the 立即领取 button. The label is checked at tap time because showUseText can turn the
     * same button into 去使用 without binding a new listener.
     */
    public final class ReceiveClickListener implements View.OnClickListener {

        public EbCouponCenterDetailBean bean;
        public CouponViewHolder holder;

        public ReceiveClickListener(EbCouponCenterDetailBean bean, CouponViewHolder holder) {
            this.bean = bean;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {

            if (bean == null) {
                return;
            }

            // Once relabelled, the button acts as a use button and reports onUse instead of
            // receiving again.
            if ("去使用".equals(holder.useNowButton.getText().toString().trim())) {
                if (getClickListener(CouponCenterAdapter.this) != null) {
                    getClickListener(CouponCenterAdapter.this).onUse(bean);
                }
                return;
            }
            if (getClickListener(CouponCenterAdapter.this) != null) {
                // The button is stored before onReceive runs, so a showUseText call made during or
                // after the receive finds it.
                setUseButton(holder.useNowButton);
                getClickListener(CouponCenterAdapter.this).onReceive(bean);
            }
        }
    }

    /**
     * Handles the 去使用 button set during bind and reports the coupon through onUse.
     */
    public final class UseClickListener implements View.OnClickListener {

        public EbCouponCenterDetailBean bean;

        public UseClickListener(EbCouponCenterDetailBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {

            if (bean == null) {
                return;
            }

            if (getClickListener(CouponCenterAdapter.this)!= null)
                getClickListener(CouponCenterAdapter.this).onUse(bean);
        }
    }

    public void setClickListener(CouponActionListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Callbacks from the card buttons; each is given the bound coupon bean.
     */
    public interface CouponActionListener {
        void onReceive(EbCouponCenterDetailBean bean);
        void onUse(EbCouponCenterDetailBean bean);
    }

    /**
     * Static accessors let the inner holder and listener classes reach adapter state through an
     * explicit adapter reference.
     */
    public static Context getContext(CouponCenterAdapter adapter) {
        return adapter.context;
    }

    public static List getCoupons(CouponCenterAdapter adapter) {
        return adapter.coupons;
    }

    public static CouponActionListener getClickListener(CouponCenterAdapter adapter) {
        return adapter.clickListener;
    }

    /**
     * Replaces the shared button reference (null clears it) and returns the value just stored.
     */
    public static TextView setUseButton(TextView adapter) {
        useButton = adapter;
        return useButton;
    }

    /**
     * Relabels the button stored by a prior receive tap, then releases it. Does nothing when no
     * button is stored or its row has since been rebound.
     */
    public static void showUseText(){
        if (useButton != null) {
            useButton.setText("去使用");
            useButton = null;
        }
    }
}
