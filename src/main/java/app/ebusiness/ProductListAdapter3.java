/*
 * Binds product entities into grid cells that show the picture, title, price, sales count and
 * intro tags, plus either a cart icon or an activity label chosen by buy_type. Titles may carry
 * bracketed placeholders, which applyTags replaces with small icons built once by
 * initTagDrawables. The adapter is the click listener for every cell and every cart icon: it reads
 * the entity back from view tags set in getView, then either opens product details or, after
 * login, adds one unit to the cart. The result of that cart request comes back through handler.
 */
package app.ebusiness;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.view.FlowLayout;

import java.util.List;

import app.callback.LoginCallback;
import app.event.ShopCartEvent;
import app.image2.ImageLoader;
import app.span.CenteredImageSpan;
import app.strings.CartToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.SpanFormatter;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class ProductListAdapter3 extends BaseAdapter implements View.OnClickListener {
    public Context context;
    public List items;
    public LayoutInflater inflater;
    /**
     * These are icon spans drawn in place of the matching placeholder in a title; all are built by
     * initTagDrawables and shared by every row.
     */
    public CenteredImageSpan groupBuyIcon;
    public CenteredImageSpan recommendIcon;
    public CenteredImageSpan fastBuyIcon;
    public CenteredImageSpan limitBuyIcon;
    public CenteredImageSpan newBuyIcon;
    public CenteredImageSpan ladderBuyIcon;

    /**
     * These are placeholder texts searched for literally with indexOf in product names, so each
     * spelling must match what the names contain, exactly as written here.
     */
    public final String groupBuyTag = "[groupbuy]";

    public final String recommendTag = "[recommed]";

    public final String fastBuyTag = "[fastbuy]";

    public final String limitBuyTag = "[limitbuy]";

    public final String newBuyTag = "[newbuy]";
    public final String ladderBuyTag = "[ladderbuy]";

    /**
     * Reusable buffer for applyTags, created by initTagDrawables and cleared at the start of each
     * call.
     */
    public StringBuilder tagBuilder = null;

    /**
     * This is the same object as context, cast once so the cart flow can show and cancel its
     * progress dialog.
     */
    public BaseActivity activity;

    public ProductListAdapter3(Context context, List items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        tagBuilder = null;
        groupBuyIcon = null;
        recommendIcon = null;
        fastBuyIcon = null;
        limitBuyIcon = null;
        newBuyIcon = null;
        ladderBuyIcon = null;

        initTagDrawables(context);
        // The cast throws ClassCastException unless the adapter is created with a BaseActivity.
        activity = (BaseActivity) context;
    }

    /**
     * Loads the six tag images and gives each the same square bounds of 13dp converted to pixels,
     * since an image span draws its drawable at those bounds. Each image is then wrapped in a
     * CenteredImageSpan.
     */
    public final void initTagDrawables(Context context) {
        tagBuilder = new StringBuilder();
        Drawable groupBuyDrawable = context.getDrawable(R.mipmap.commodity_03);
        int temp = NavigationBarUtils.dpToPx(context, 13);
        groupBuyDrawable.setBounds(0, 0, temp, temp);
        groupBuyIcon = new CenteredImageSpan(groupBuyDrawable);

        Drawable recommendDrawable = context.getDrawable(R.mipmap.commodity_05);
        recommendDrawable.setBounds(0, 0, temp, temp);
        recommendIcon = new CenteredImageSpan(recommendDrawable);

        Drawable fastBuyDrawable = context.getDrawable(R.mipmap.commodity_13);
        fastBuyDrawable.setBounds(0, 0, temp, temp);
        fastBuyIcon = new CenteredImageSpan(fastBuyDrawable);

        Drawable limitBuyDrawable = context.getDrawable(R.mipmap.commodity_07);
        limitBuyDrawable.setBounds(0, 0, temp, temp);
        limitBuyIcon = new CenteredImageSpan(limitBuyDrawable);

        Drawable newBuyDrawable = context.getDrawable(R.mipmap.commodity_new_buy_flag);
        newBuyDrawable.setBounds(0, 0, temp, temp);
        newBuyIcon = new CenteredImageSpan(newBuyDrawable);

        Drawable ladderBuyDrawable = context.getDrawable(R.mipmap.order_list_lad_flag);
        ladderBuyDrawable.setBounds(0, 0, temp, temp);
        ladderBuyIcon = new CenteredImageSpan(ladderBuyDrawable);
    }

    /**
     * Copies name into tagBuilder and, for each of the six placeholders, covers its first
     * occurrence with the icon span, so the placeholder characters stay in the text but are drawn
     * as the icon. For example, "[groupbuy]Fresh milk" gives start 0 and end 10, so the first ten
     * characters show the group-buy icon. An absent placeholder yields start -1 and is skipped,
     * and a second occurrence of the same placeholder stays as plain text.
     */
    public final void applyTags(EbussinessFloorModuleDataItemEntity item, String name, TextView titleTv) {
        tagBuilder.setLength(0);
        tagBuilder.append(name);
        int start, end;
        SpannableString span = new SpannableString(tagBuilder);
        start = tagBuilder.indexOf(groupBuyTag);
        end = start + groupBuyTag.length();
        if (start >= 0)// 出现的话
            span.setSpan(groupBuyIcon, start, end,
                    1);
        start = tagBuilder.indexOf(recommendTag);
        end = start + recommendTag.length();
        if (start >= 0)// 出现的话
            span.setSpan(recommendIcon, start, end,
                    1);
        start = tagBuilder.indexOf(fastBuyTag);
        end = start + fastBuyTag.length();
        if (start >= 0)// 出现的话
            span.setSpan(fastBuyIcon, start, end,
                    1);
        start = tagBuilder.indexOf(limitBuyTag);
        end = start + limitBuyTag.length();
        if (start >= 0)// 出现的话
            span.setSpan(limitBuyIcon, start, end,
                    1);

        start = tagBuilder.indexOf(newBuyTag);
        end = start + newBuyTag.length();
        if (start >= 0)// 出现的话
            span.setSpan(newBuyIcon, start, end,
                    1);

        start = tagBuilder.indexOf(ladderBuyTag);
        end = start + ladderBuyTag.length();
        if (start >= 0)// 出现的话
            span.setSpan(ladderBuyIcon, start, end,
                    1);

        titleTv.setText(span);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Uses the holder pattern: a new cell inflates the layout once and keeps its views in a
     * ProductViewHolder stored as the plain tag, while a recycled cell only rebinds. Every field
     * below must therefore be set on each call to replace what the previous entity left.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) items.get(position);
        ProductViewHolder holder = null;
        if (convertView == null) {
            holder = new ProductViewHolder();
            convertView = inflater.inflate(R.layout.ebussiness_productlist_gv_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.product_gv_icon_img);
            holder.titleView = (TextView) convertView.findViewById(R.id.shop_title_tv);
            holder.priceView = (TextView) convertView.findViewById(R.id.shop_coupon_price_tv);
            holder.salesView = (TextView) convertView.findViewById(R.id.shop_sale_num_tv);
            holder.tagLayout = (FlowLayout) convertView.findViewById(R.id.flag_layout);
            // The tag row height is fixed at 15dp, and the tag TextViews built below copy this
            // height into their own layout params.
            holder.tagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(context, 15);
            holder.cartIcon = (ImageView) convertView.findViewById(R.id.shopcar);
            holder.ptButton = (TextView) convertView.findViewById(R.id.pt_btn_tv);
            ViewStyles.applyRoundedBackground(holder.ptButton);
            convertView.setTag(holder);

        } else {
            holder = (ProductViewHolder) convertView.getTag();
        }
        // The entity goes under a keyed tag because the plain tag already holds the holder;
        // onClick reads it back for cell clicks.
        convertView.setTag(R.id.selected_position, entity);
        convertView.setOnClickListener(this);
        ImageLoader.getInstance().loadImageAdaptive(holder.icon, entity.getPicture());
        String name = entity.getName();
        applyTags(entity, name, holder.titleView);
        holder.salesView.setText(String.format(context.getResources().getString(R.string.public_buy_num), entity.getSale_count() + ""));
        holder.priceView.setText(SpanFormatter.priceSpan(context, entity.getPrice()));

        //根据buy_type字段确定出现购物车还是活动字样
        if (entity.getBuy_type() == 0) {
            // Value 0 shows only the cart icon, and this is the only case in which the add-to-cart
            // path in onClick can be reached.
            holder.cartIcon.setVisibility(View.VISIBLE);
            holder.ptButton.setVisibility(View.GONE);
        } else {
            holder.cartIcon.setVisibility(View.GONE);
            holder.ptButton.setVisibility(View.VISIBLE);
            // Among non-zero values only 1, 2, 3, 5 and 6 have a label. Any other value, 4
            // included, also hides the label, so the cell shows neither the label nor the cart
            // icon.
            if (entity.getBuy_type() == 1) {
                holder.ptButton.setText(R.string.eb_activity_pt_label);
            } else if (entity.getBuy_type() == 2) {
                holder.ptButton.setText(R.string.eb_activity_ms_label);
            } else if (entity.getBuy_type() == 3) {
                holder.ptButton.setText(R.string.eb_activity_tg_label);
            } else if (entity.getBuy_type() == 5) {
                holder.ptButton.setText(R.string.eb_activity_tgq_label);
            } else if (entity.getBuy_type() == 6) {
                holder.ptButton.setText(R.string.eb_activity_first_label);
            } else {
                holder.ptButton.setVisibility(View.GONE);
            }
        }

        // The cart icon carries the entity in its plain tag, which onClick reads when the click
        // comes from R.id.shopcar.
        holder.cartIcon.setTag(entity);
        holder.cartIcon.setOnClickListener(this);

        if (!TextTimeUtils.isEmptyOrNull(entity.getIntro())) {
            // Recycled cells still hold the previous entity's tag views, so those are removed
            // before the comma-split intro is rebuilt.
            holder.tagLayout.removeAllViews();
            holder.tagLayout.setVisibility(View.VISIBLE);
            // For example, an intro of "a,b,c" gives three tag views, with a 2dp right margin on
            // the first two and none on the last.
            String[] tagDatas = entity.getIntro().split(",");
            for (int i = 0; i < tagDatas.length; i++) {
                TextView tag = new TextView(context);
                FlowLayout.FlowLayoutParams lp = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, holder.tagLayout.getLayoutParams().height);
                if (i != tagDatas.length - 1)
                    lp.rightMargin = NavigationBarUtils.dpToPx(context, 2);
                tag.setText(tagDatas[i]);
                tag.setGravity(Gravity.CENTER);
                // The shape background is mutated before its fill color is set, so the color
                // change stays on this view and does not reach other views that use
                // shop_send_flag_shape.
                tag.setBackgroundResource(R.drawable.shop_send_flag_shape);
                tag.setMaxLines(1);
                ((GradientDrawable) tag.getBackground().mutate()).setColor(Color.parseColor("#FEEAEB"));
                tag.setTextColor(Color.parseColor("#FF5660"));
                tag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f);
                tag.setLayoutParams(lp);
                holder.tagLayout.addView(tag);
            }
        } else {
            // INVISIBLE keeps the tag row's 15dp space, so cells without intro tags keep the same
            // height; any old tag views remain but are hidden.
            holder.tagLayout.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The cart icon and the whole cells both use this adapter as their listener. The view id
        // tells them apart, and any view other than the cart icon is treated as a cell click.
        if (v.getId() == R.id.shopcar) {
            final EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) v.getTag();
            // Adding to cart needs a user id, so the request is made inside the login callback,
            // using the id from the LoginBean it receives.
            LoginActivity.loginWithListener(context, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    // One unit is added directly only when product_aflag is 0 and bit 0x40 of
                    // buy_type is clear. Otherwise the details screen opens with its extra flag
                    // set to true.
                    if (entity.getProduct_aflag() == 0 && (entity.getBuy_type() & 0x40) == 0) {
                        activity.showProgressDialog();
                        EbussinessHelper.addCart(context, bean.id, entity.getId(), null, 1, handler);
                    } else {
                        EBussinessProdDetailsActivity.launcher(context, entity.getId(), true);
                    }
                }
            });
        } else {
            EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            EBussinessProdDetailsActivity.launcher(context, entity.getId());
        }

    }

    public static class ProductViewHolder {
        public ImageView icon;
        public TextView titleView;
        public TextView priceView;
        public TextView salesView;
        public FlowLayout tagLayout;
        public ImageView cartIcon;
        public TextView ptButton;
    }

    /**
     * Receives the addCart result on the looper of the thread that built the adapter, and msg.obj
     * must be a NetStatus. The progress dialog opened in onClick is cancelled first, whatever the
     * outcome.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            activity.cancelProgressDialog();
            NetStatus ns = (NetStatus) msg.obj;
            switch (ns.reponseTag) {
                case 2:
                    // Passes the generic failure text and ns.object to
                    // AppHelper.showToastOrFallback.
                    AppHelper.showToastOrFallback(context, Messages.operationFailed(), ns.object);
                    break;
                case 1150994:

                    // Within this tag, info "500" shows the success toast and posts a
                    // ShopCartEvent on the default EventBus, "-1" shows the network error text,
                    // and any other info shows the failure text.
                    if ("500".equals(ns.info)) {
                        AppToast.showShort(context, CartToasts.addCartSuccess());
                        EventBus.getDefault().post(new ShopCartEvent());
                    } else if ("-1".equals(ns.info)) {
                        AppToast.showShort(context, Messages.networkError());
                    } else {
                        AppHelper.showToastOrFallback(context, Messages.operationFailed(), ns.object);
                    }

                    break;
                default:
                    break;
            }

        }
    };
}
