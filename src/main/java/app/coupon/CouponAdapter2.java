/*
 * Binds a list of EbProdCouponBean coupons to RecyclerView rows inflated from ShopCouponBinding.
 * The title and price text depend on the coupon type and on the scene string given to the
 * constructor, and each row also gets a claim-button state, validity text and up to five numbered
 * tip lines. Tapping the toggle shows or hides the detail block. Tapping the claim button goes
 * through LoginActivity.loginWithListener, and on login it stores that row's button, counter and
 * counts in static fields before calling CouponListener.getCoupon. refreshClaimState() later
 * restyles that stored button from those static counts, so it needs a claim to have set them
 * first.
 */
package app.coupon;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbProdCouponBean;

import app.callback.LoginCallback;
import app.checkout.CouponHelper;
import app.util.NumberFormats;
import app.util.SpanFormatter;
import app.util2.TextTimeUtils;
import app.binding.ShopCouponBinding;

import java.util.List;

public class CouponAdapter2 extends RecyclerView.Adapter {

    /**
     * Static, so every instance and refreshClaimState() use the context of the most recently
     * constructed adapter.
     */
    public static Context context;
    /**
     * May be null, in which case getItemCount() reports zero rows.
     */
    public List<EbProdCouponBean> coupons;
    public CouponListener listener;

    // Button and counter of the coupon last claimed, updated by refreshClaimState()
    public static TextView claimButton;
    public static TextView countView;
    /**
     * Copied from the claimed coupon's usenum and limitnum when its claim click gets past login;
     * refreshClaimState() reads only these copies, never the bean.
     */
    public static int usedCount;
    public static int limitCount;
    /**
     * Compared against "hotelShop" in bind() with scene.equals, so it must not be null.
     */
    public String scene;


    public CouponAdapter2(Context ctx, List<EbProdCouponBean> couponList, String s) {
        context = ctx;
        coupons = couponList;
        scene = s;
    }

    /**
     * Needs claimButton and countView to be set by a claim click first. With used 1 and limit 3
     * the button becomes clickable in the re-claim style; with 3 of 3 it turns grey and
     * unclickable; with used 0 or limit 0 neither branch runs and only the counter text changes.
     */
    public static void refreshClaimState() {
        if (usedCount > 0 && usedCount < limitCount) {
            claimButton.setText("再领券");
            claimButton.setClickable(true);
            claimButton.setBackground(context.getDrawable(R.drawable.bg_circle_w05_ff7974));
            claimButton.setTextColor(context.getResources().getColor(R.color.white));
        } else if (limitCount != 0 && usedCount == limitCount) {
            claimButton.setText("已领取");
            claimButton.setClickable(false);
            claimButton.setBackground(context.getDrawable(R.drawable.bg_circle_border_w05_d9d9d9));
            claimButton.setTextColor(context.getResources().getColor(R.color.gray_d9));
        }
        countView.setText("已领取" + usedCount + "张");
    }

    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }

    public void setListener(CouponListener l) {
        listener = l;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a CouponViewHolder.
        CouponViewHolder vh = (CouponViewHolder) holder;
        vh.bind(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the row view to the RecyclerView itself.
        ShopCouponBinding b = ShopCouponBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CouponViewHolder(b);
    }

    /**
     * Called only from the claim click's login callback, with the coupon of the tapped row.
     */
    public interface CouponListener {
        void getCoupon(EbProdCouponBean bean);
    }

    public class CouponViewHolder extends RecyclerView.ViewHolder {
        public ShopCouponBinding binding;

        public CouponViewHolder(@NonNull ShopCouponBinding b) {
            super(b.getRoot());
            binding = b;
        }

        /**
         * Returns without touching the views when the list is empty or the item is null. Otherwise
         * every view state below is set again on each bind, because RecyclerView reuses rows that
         * may still show another coupon's layout.
         */
        public void bind(int pos) {
            if (coupons != null && coupons.size() > 0) {
                EbProdCouponBean bean = coupons.get(pos);
                if (bean == null)
                    return;
                // The three amounts are formatted once through CouponHelper.trimDecimal and reused
                // by every branch below.
                String full = CouponHelper.trimDecimal(bean.getFullmoney());
                String amount = CouponHelper.trimDecimal(bean.getMoney());
                String discount = CouponHelper.trimDecimal(bean.getDiscount());

                if (scene.equals("hotelShop")) {
                    // INVISIBLE rather than GONE, so the icon keeps its space in the layout.
                    binding.ivCouponKind.setVisibility(View.INVISIBLE);
                    // Type is tested as bit flags here, and the 8 bit is checked first. For
                    // example, type 24 gives 24 & 8 = 8, so it is shown as the first kind even
                    // though bit 16 is also set.
                    if ((bean.getType() & 8) == 8) {
                        binding.tvCouponName.setText("立减券");
                        binding.tvPrice.setText(SpanFormatter.buildPriceSpanWithCents(context, amount, 30, 15, 15));
                    } else if ((bean.getType() & 16) == 16) {
                        binding.tvCouponName.setText("满" + full + "减" + amount);
                        binding.tvPrice.setText(SpanFormatter.buildPriceSpanWithCents(context, amount, 30, 15, 15));
                    }
                } else {
                    // Outside the hotel scene, type is matched as a plain value. Types other than
                    // 1, 2, 3 and 1000 leave the name and price as they are.
                    switch (bean.getType()) {
                        case 1:
                            binding.tvCouponName.setText("现金券");
                            binding.tvPrice.setText(SpanFormatter.buildPriceSpanWithCents(context, amount, 30, 15, 15));
                            break;
                        case 2:     // 满减
                            binding.tvCouponName.setText("满" + full + "减" + amount);
                            binding.tvPrice.setText(SpanFormatter.buildPriceSpanWithCents(context, amount, 30, 15, 15));
                            break;
                        case 3:     // 折扣
                            // The threshold appears only when full parses to a number above zero,
                            // so "0" gives the no-threshold label. Text that is not numeric makes
                            // Double.parseDouble throw NumberFormatException.
                            if (!TextTimeUtils.isEmptyOrNull(full) && Double.parseDouble(full) > 0)
                                binding.tvCouponName.setText("满" + full + "打" + discount + "折");
                            else
                                binding.tvCouponName.setText("无门槛");
                            binding.tvPrice.setText(SpanFormatter.concatSpan(context, discount, "折", 30, 15));
                            break;
                        case 1000:
                            binding.tvCouponName.setText(bean.getDesc());
                            binding.tvPrice.setText(SpanFormatter.splitDecimalSpan(context, amount, 30, 15));
                            break;
                        default:
                            break;
                    }
                }

                // Type 1000 gets a compact layout: the claim row, shop name, details and date are
                // hidden, and no click listeners are attached. Every other type restores the full
                // layout.
                if (bean.getType() == 1000) {
                    binding.llGetItNow.setVisibility(View.GONE);
                    binding.tvShopName.setVisibility(View.GONE);
                    binding.llDetail.setVisibility(View.GONE);
                    binding.tvDate.setVisibility(View.GONE);
                    binding.tvCouponName.setTextSize(12);
                    binding.tvCouponName.setTypeface(null, Typeface.NORMAL);
                    binding.ivBottomCircle.setVisibility(View.VISIBLE);
                    binding.tvEndTime.setVisibility(View.VISIBLE);
                    binding.tvEndTime.setText("截止" + bean.getEtime());
                    binding.llLine.setVisibility(View.INVISIBLE);
                    binding.ivTopCircle.setBackground(context.getDrawable(R.mipmap.ecom_first_buy_bg_ic));
                } else {
                    binding.llGetItNow.setVisibility(View.VISIBLE);
                    binding.tvShopName.setVisibility(View.VISIBLE);
                    binding.llDetail.setVisibility(View.VISIBLE);
                    binding.tvDate.setVisibility(View.VISIBLE);
                    binding.tvCouponName.setTextSize(16);
                    binding.tvCouponName.setTypeface(null, Typeface.BOLD);
                    binding.ivBottomCircle.setVisibility(View.GONE);
                    binding.tvEndTime.setVisibility(View.GONE);
                    binding.llLine.setVisibility(View.VISIBLE);
                    binding.ivTopCircle.setBackground(context.getDrawable(R.mipmap.coupon_icon));
                    // This reduces to "not logged in, or usenum is at most zero", which shows the
                    // default claim style with an empty counter.
                    if (!CouponHelper.isLoggedIn() || (CouponHelper.isLoggedIn() && bean.getUsenum() <= 0)) {
                        binding.tvGetItNow.setText("立即领取");
                        binding.tvUnfold.setText("");
                        binding.tvGetItNow.setBackground(context.getDrawable(R.drawable.bg_circle_border_w05_f53131));
                        binding.tvGetItNow.setTextColor(context.getColor(R.color.color_f53131));
                    } else {
                        // A limitnum of 0 counts as no limit. With usenum 2, a limit of 0 or 5
                        // gives the re-claim style, while 5 of 5 gives the grey claimed style. A
                        // usenum above a nonzero limit matches neither branch and leaves the
                        // previous style.
                        if (bean.getUsenum() > 0 && (bean.getUsenum() < bean.getLimitnum() || bean.getLimitnum() == 0)) {
                            binding.tvGetItNow.setText("再领券");
                            binding.tvUnfold.setText("已领取" + bean.getUsenum() + "张");
                            binding.tvGetItNow.setBackground(context.getDrawable(R.drawable.bg_circle_w05_ff7974));
                            binding.tvGetItNow.setTextColor(context.getColor(R.color.white));
                        } else if (bean.getUsenum() == bean.getLimitnum()) {
                            binding.tvGetItNow.setText("已领取");
                            binding.tvUnfold.setText("已领取" + bean.getUsenum() + "张");
                            binding.tvGetItNow.setClickable(false);
                            binding.tvGetItNow.setBackground(context.getDrawable(R.drawable.bg_circle_border_w05_d9d9d9));
                            binding.tvGetItNow.setTextColor(context.getColor(R.color.gray_d9));
                        }
                    }

                    // Validity text has a fixed order of precedence: a positive validday comes
                    // first, then a start–end date pair, then the long-term text. For example,
                    // validday "7" gives the seven-day wording. Integer.parseInt throws on text
                    // that is not an integer.
                    if (!TextTimeUtils.isEmptyOrNull(bean.getValidday()) && Integer.parseInt(bean.getValidday()) > 0) {
                        binding.tvDate.setText("领取后" + bean.getValidday() + "天内有效");
                        binding.tvTips1.setText("1.领取后" + bean.getValidday() + "天内有效");
                    } else if (!TextTimeUtils.isEmptyOrNull(bean.getStime()) && !TextTimeUtils.isEmptyOrNull(bean.getEtime())) {
                        binding.tvDate.setText(bean.getStime() + "~" + bean.getEtime());
                        // Fixed start-of-day and end-of-day times are appended to the two dates in
                        // the tip line.
                        binding.tvTips1.setText("1.有效时间" + bean.getStime() + " 00:00:00" + "到" + bean.getEtime() + " 23:59:59");
                    } else {
                        binding.tvDate.setText("领取后长期有效");
                        binding.tvTips1.setText("1.领取后长期有效");
                    }

                    // In the hotel scene, desc is split on the full-width semicolon "；" and its
                    // first five parts fill tips 1–5, overwriting the validity tip line. Any
                    // further parts are dropped. desc must not be null.
                    if (scene.equals("hotelShop")) {
                        binding.tvShopName.setVisibility(View.GONE);
                        String[] splits = bean.getDesc().split("；");
                        for (int i = 0; i < splits.length; i++) {
                            if (i == 0) {
                                binding.tvTips1.setText("1." + splits[i]);
                                binding.tvTips1.setVisibility(View.VISIBLE);
                            } else if (i == 1) {
                                binding.tvTips2.setText("2." + splits[i]);
                                binding.tvTips2.setVisibility(View.VISIBLE);
                            } else if (i == 2) {
                                binding.tvTips3.setText("3." + splits[i]);
                                binding.tvTips3.setVisibility(View.VISIBLE);
                            } else if (i == 3) {
                                binding.tvTips4.setText("4." + splits[i]);
                                binding.tvTips4.setVisibility(View.VISIBLE);
                            } else if (i == 4) {
                                binding.tvTips5.setText("5." + splits[i]);
                                binding.tvTips5.setVisibility(View.VISIBLE);
                            }
                        }
                        // Tips beyond the number of parts are hidden. For example, "a；b" gives two
                        // parts, so tips 3–5 become GONE, which clears lines left over from a
                        // reused row.
                        if (splits.length < 2) {
                            binding.tvTips2.setVisibility(View.GONE);
                        }
                        if (splits.length < 3) {
                            binding.tvTips3.setVisibility(View.GONE);
                        }
                        if (splits.length < 4) {
                            binding.tvTips4.setVisibility(View.GONE);
                        }
                        if (splits.length < 5) {
                            binding.tvTips5.setVisibility(View.GONE);
                        }
                    } else {
                        // In other scenes tips 2 and 3 are fixed texts, and tips 4 and 5 are
                        // hidden first, then shown again only by the cases below.
                        binding.tvTips2.setText("2.仅限" + bean.getShop_name() + "店铺使用");
                        binding.tvTips3.setText("3.仅在线支付时使用");
                        binding.tvTips4.setVisibility(View.GONE);
                        binding.tvTips5.setVisibility(View.GONE);
                        // A group_crowd of "1" adds the new-customer label and uses tip 4 for the
                        // first-order rule, which moves the discount cap to tip 5. Otherwise the
                        // cap takes tip 4. The cap appears only for type 3 with a positive money
                        // value, for example money "20".
                        if ("1".equals(bean.getGroup_crowd())) {
                            binding.tvShopName.setText(bean.getShop_name() + "  新客专享");
                            binding.tvTips4.setVisibility(View.VISIBLE);
                            binding.tvTips4.setText("4.仅限第一次下单购买用户使用");
                            if (bean.getType() == 3 && !TextTimeUtils.isEmptyOrNull(bean.getMoney()) && Float.parseFloat(bean.getMoney()) > 0) {
                                binding.tvTips5.setVisibility(View.VISIBLE);
                                binding.tvTips5.setText("5.最多优惠" + NumberFormats.formatDisplayPrice(bean.getMoney()) + "元");
                            }
                        } else {
                            binding.tvShopName.setText(bean.getShop_name());
                            if (bean.getType() == 3 && !TextTimeUtils.isEmptyOrNull(bean.getMoney()) && Float.parseFloat(bean.getMoney()) > 0) {
                                binding.tvTips4.setVisibility(View.VISIBLE);
                                binding.tvTips4.setText("4.最多优惠" + NumberFormats.formatDisplayPrice(bean.getMoney()) + "元");
                            }
                        }
                    }
                    // New listeners are made on every bind. Each one holds this holder, and the
                    // claim listener also holds this row's bean, so a click always acts on the
                    // coupon bound last.
                    binding.tvUnfold.setOnClickListener(new ToggleClickListener(this));
                    binding.tvGetItNow.setOnClickListener(new ClaimClickListener(bean, this));
                    // Setting an OnClickListener makes a view clickable, so clickability is
                    // recomputed after it. A logged-in user at usenum 3 with limit 3 gets false
                    // here, and reused rows get true back.
                    binding.tvGetItNow.setClickable(!(CouponHelper.isLoggedIn() && bean.getUsenum() > 0
                            && bean.getUsenum() == bean.getLimitnum()));
                }
            }
        }
    }

    public final class ToggleClickListener implements View.OnClickListener {
        public CouponViewHolder holder;

        public ToggleClickListener(CouponViewHolder vh) {
            holder = vh;
        }

        @Override
        public void onClick(View v) {
            // Flips the detail block and swaps the end icon to match: down when collapsed, up when
            // expanded. bind() leaves the details visible, so the first tap collapses them.
            if (holder.binding.llDetail.getVisibility() == View.VISIBLE) {
                holder.binding.llDetail.setVisibility(View.GONE);
                Drawable img = context.getDrawable(R.mipmap.takeaway_list_special_down);
                holder.binding.tvUnfold.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
            } else {
                holder.binding.llDetail.setVisibility(View.VISIBLE);
                Drawable img = context.getDrawable(R.mipmap.takeaway_list_special_up);
                holder.binding.tvUnfold.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
            }
        }
    }

    public final class ClaimClickListener implements View.OnClickListener {
        public EbProdCouponBean coupon;
        public CouponViewHolder holder;

        public ClaimClickListener(EbProdCouponBean bean, CouponViewHolder vh) {
            coupon = bean;
            holder = vh;
        }

        @Override
        public void onClick(View v) {
            if (coupon == null)
                return;
            // The claim goes on only inside the onLogin callback, so nothing is stored or reported
            // unless login reports success.
            LoginActivity.loginWithListener(context, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    if (listener != null) {
                        // Remembers this row's views and counts in the shared static fields for
                        // refreshClaimState(). A later claim on another row replaces them, and
                        // none of this happens if no listener was set.
                        claimButton = holder.binding.tvGetItNow;
                        countView = holder.binding.tvUnfold;
                        usedCount = coupon.getUsenum();
                        limitCount = coupon.getLimitnum();
                        listener.getCoupon(coupon);
                    }
                }
            });
        }
    }
}
