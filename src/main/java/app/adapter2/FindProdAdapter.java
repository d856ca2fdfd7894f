/*
 * Binds product cards in a RecyclerView through ProductItemBinding2: image, name, sales count,
 * discount and original price, discount ratio, and a row of tag labels. It also chooses between an
 * add-to-cart control and an activity badge from the bits of buy_type. Tapping a card reports its
 * current adapter position to an ItemClickListener. Tapping add-to-cart first goes through
 * LoginActivity.loginWithListener. Once logged in, it either opens product details or sends an
 * addCart request whose reply comes to the Handler field, which closes the progress dialog and
 * shows a toast. The context must be a BaseActivity, because both the click path and the Handler
 * cast it to one.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.find.FindProdListBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.view.FlowLayout;

import java.util.List;

import app.binding.ProductItemBinding2;
import app.callback.LoginCallback;
import app.checkout.CouponHelper;
import app.event.ShopCartEvent;
import app.span.CenteredImageSpan;
import app.strings.CartToasts;
import app.strings.Messages;
import app.image2.ImageLoader;
import app.util.AppHelper;
import app.util.NumberFormats;
import app.util.SpanFormatter;
import app.util2.NavigationBarUtils;
import app.util.AppToast;

public class FindProdAdapter extends RecyclerView.Adapter< FindProdAdapter.ProdViewHolder> {
    /**
     * Each element is cast to FindProdListBean in bindItem.
     */
    private List items;
    private Context context;
    private ItemClickListener listener;
    private final String  groupBuyTag = "[groupbuy]";//拼团
    private final String  recommendTag = "[recommed]";//推荐
    private final String  fastBuyTag = "[fastbuy]";//快速购买
    private final String  limitBuyTag = "[limitbuy]";//秒杀
    private final String  takeawayTag = "[takeaway]";//外卖
    private final String  newBuyTag = "[newbuy]";//新品购
    private final String  ladderBuyTag = "[ladderbuy]";//阶梯购
    private CenteredImageSpan groupBuySpan = null;
    private CenteredImageSpan recommendSpan = null;
    private CenteredImageSpan fastBuySpan = null;
    private CenteredImageSpan limitBuySpan = null;
    private CenteredImageSpan takeawaySpan = null;
    private CenteredImageSpan newBuySpan = null;
    private CenteredImageSpan ladderBuySpan = null;
    StringBuilder textBuilder = null;
    SpannableString spannableTitle = null;

    /**
     * Shared instance used to load every product image.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();

    public FindProdAdapter(Context context,  List items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public  FindProdAdapter.ProdViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new  FindProdAdapter.ProdViewHolder(
                ProductItemBinding2.inflate(
                        LayoutInflater.from(viewGroup.getContext()),
                        viewGroup,
                        false
                )
        );
    }

    @Override
    public void onBindViewHolder(@NonNull  FindProdAdapter.ProdViewHolder holder, int pos) {
        bindItem(holder, pos);
    }

    public void bindItem(final FindProdAdapter.ProdViewHolder holder, final int pos) {
        FindProdListBean item = (FindProdListBean) items.get(pos);
        imageLoader.loadImageAdaptive(holder.binding.productImg, item.image);
        holder.binding.tvGoodName.setText(item.name);
        holder.binding.tvSaleCount.setText("销量" + item.sale_count);
        // The divider line is hidden only above the first row.
        if (pos == 0) {
            holder.binding.line.setVisibility(View.GONE);
        } else {
            holder.binding.line.setVisibility(View.VISIBLE);
        }

        // The add-to-cart layout shows when bit 1 is set or buy_type is 0. Otherwise the first
        // matching bit, checked in the order 4, 2, 8, 64, 128, picks the badge text and
        // background. For example, buy_type 6 has bit 1 clear and bit 4 set, so it gets the pt
        // label. With none of these bits set, the badge is hidden as well.
        if((item.buy_type & 1) > 0 || item.buy_type == 0) {
            holder.binding.llAddCart.setVisibility(View.VISIBLE);
            holder.binding.tvAddCart.setVisibility(View.GONE);
        } else {
            holder.binding.llAddCart.setVisibility(View.GONE);
            holder.binding.tvAddCart.setVisibility(View.VISIBLE);
            if((item.buy_type & 4) > 0) {
                holder.binding.tvAddCart.setText(R.string.eb_activity_pt_label);
                holder.binding.tvAddCart.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.bg_rect_r16dp_ff9c08));
            } else if((item.buy_type & 2) > 0) {
                holder.binding.tvAddCart.setText(R.string.eb_activity_ms_label);
                holder.binding.tvAddCart.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.bg_rect_r16dp_ff4c00));
            } else if((item.buy_type & 8) > 0) {
                holder.binding.tvAddCart.setText(R.string.eb_activity_tg_label);
                holder.binding.tvAddCart.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.bg_rect_r16dp_fee437));
            } else if((item.buy_type & 64) > 0) {
                holder.binding.tvAddCart.setText(R.string.eb_activity_tgq_label);
                holder.binding.tvAddCart.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.bg_rect_r16dp_ff9c08));
            } else if ((item.buy_type & 128) > 0) {
                holder.binding.tvAddCart.setText(R.string.eb_activity_first_label);
                holder.binding.tvAddCart.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.bg_rect_r16dp_ff4c00));
            } else {
                holder.binding.tvAddCart.setVisibility(View.GONE);
            }
        }
        holder.binding.tvMoney.setText(SpanFormatter.buildPriceSpan(context, item.discount_price, 20, 12));
        holder.binding.tvPrePrice.setText(SpanFormatter.buildPriceSpan(context, item.price, 13, 8));
        // Adds strike-through on top of the flags already set, so the original price shows crossed
        // out.
        holder.binding.tvPrePrice.setPaintFlags(holder.binding.tvPrePrice.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);

        // Both price strings must parse as doubles, or parseDouble throws while binding. A result
        // of "0" or "0.0" becomes "0.1", so the label never reads zero, and the trimmed text gets
        // the 折 suffix.
        String stringbf = NumberFormats.formatRatio(Double.parseDouble(item.discount_price) * 10.0, Double.parseDouble(item.price));
        if (stringbf.equals("0") || stringbf.equals("0.0")) {
            stringbf = "0.1";
        }
        holder.binding.tvDiscount.setText(CouponHelper.trimDecimal(stringbf) + "折");

        if (item.tag != null) {
            // The holder is reused, so labels from an earlier item are removed before this item's
            // tags are added.
            holder.binding.labelFl.removeAllViews();
            holder.binding.labelFl.setVisibility(View.VISIBLE);
            for (int i = 0; i < item.tag.size(); i++) {
                TextView label = new TextView(context);
                // Every label takes the flow layout's own height, and all labels except the last
                // get a 2dp right margin.
                FlowLayout.FlowLayoutParams lp = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, holder.binding.labelFl.getLayoutParams().height);
                if (i != item.tag.size() - 1) {
                    lp.rightMargin = NavigationBarUtils.dpToPx(context, 2);
                }
                label.setText(item.tag.get(i).getN());
                label.setGravity(Gravity.CENTER);
                label.setBackgroundResource(R.drawable.shop_send_flag_shape);
                label.setMaxLines(1);
                // mutate() gives this label its own copy of the background, so the fill colour
                // does not spread to other views that use the same drawable.
                GradientDrawable drawable = (GradientDrawable) label.getBackground().mutate();
                drawable.setColor(Color.parseColor("#FEEAEB"));
                label.setTextColor(context.getResources().getColor(android.R.color.white));
                label.setTextColor(Color.parseColor("#FF5660"));
                label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                label.setLayoutParams(lp);
                holder.binding.labelFl.addView(label);
            }
        } else {
            // INVISIBLE rather than GONE, so the space for the label row is kept when an item has
            // no tags.
            holder.binding.labelFl.setVisibility(View.INVISIBLE);
        }

        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Reads the position when the tap happens rather than using pos, so the
                    // reported index stays right after items move.
                    listener.onItemClick(holder.getBindingAdapterPosition());
                }
            }
        });

        // The item is stored on the button, and the click reads it back from the view, so the
        // listener always acts on the item bound last.
        holder.binding.addCartAll.setTag(item);
        holder.binding.addCartAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final FindProdListBean clicked = (FindProdListBean) v.getTag();
                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        // Products with a nonzero attr_flag, or with buy_type above 1, open the
                        // details screen instead of being added directly.
                        if (clicked.attr_flag != 0 || clicked.buy_type > 1) {
                            EBussinessProdDetailsActivity.launcher(context, clicked.id, true);
                            return;
                        }
                        ((BaseActivity) context).showProgressDialog();
                        // Adds one unit for the logged-in user; the result comes back as a
                        // NetStatus message to the handler.
                        EbussinessHelper.addCart(context, bean.id, clicked.id, null, 1, handler);
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class ProdViewHolder extends RecyclerView.ViewHolder {
        ProductItemBinding2 binding;

        public ProdViewHolder( ProductItemBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that built
     * the adapter. It closes the progress dialog before handling any response tag.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            ((BaseActivity) context).cancelProgressDialog();
            NetStatus netStatus = (NetStatus) msg.obj;
            switch (netStatus.reponseTag) {
                case 2:
                    AppHelper.showToastOrFallback(context, Messages.operationFailed(), netStatus.object);
                    break;
                // response of the add-to-cart request
                case 1150994:
                    // An info of "500" counts as success: a toast is shown and a ShopCartEvent is
                    // posted on the default EventBus. "-1" shows a network-error toast, and any
                    // other value shows the server message or a generic failure text.
                    if("500".equals(netStatus.info)) {
                        AppToast.showShort(context, CartToasts.addCartSuccess());
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ShopCartEvent());
                    } else if ("-1".equals(netStatus.info)) {
                        AppToast.showShort(context, Messages.networkError());
                    } else {
                        AppHelper.showToastOrFallback(context, Messages.operationFailed(), netStatus.object);
                    }
                    break;
            }
        }
    };

    public interface ItemClickListener {
        void onItemClick(int pos);
    }
}
