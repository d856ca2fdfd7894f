/*
 * Binds hotel shop rows, each backed by a HotelShopBean, in one of two modes chosen per bean. A
 * bean with a non-empty prod_ads list becomes an ad row: its entries are copied into AppAdvEntity
 * objects and played by a carousel. Any other bean becomes a shop card with picture, title plus
 * category tag, distance, price, sales count, recommend badge and comma-separated promotion
 * labels. One BalanceAdView is shared by the whole adapter and tracked together with the layout it
 * is attached to, and taps on a shop card go to OnShopClickListener with the bean and its bound
 * position.
 */
package app.hotel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.data.hotel.HotelShopBean;

import java.util.ArrayList;
import java.util.List;

import app.banner.BalanceAdView;
import app.binding.HotelShopItemBinding;
import app.image2.ImageLoader;
import app.util.MoneyUtil;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * 酒店商家列表适配器：单列表项承载两种语义——
 * 1) 当 HotelShopBean.getProd_ads() 非空时，显示广告轮播 BalanceAdView；
 * 2) 否则按商家卡渲染图片、类目标签、距离、价格、销量、推荐角标与促销标签。
 */
public class HotelShopAdapter extends RecyclerView.Adapter {
    /**
     * Captured in onCreateViewHolder. addTagSpan and the label inflation in onBindViewHolder need
     * it, so both run only after a holder exists.
     */
    private Context context;

    List items;

    private ImageLoader imageLoader = null;

    /**
     * 广告项共用的轮播实例。
     **/
    private BalanceAdView banner;

    /**
     * 当前轮播实例所挂载的广告布局。
     **/
    private View bannerLayout;

    public HotelShopAdapter(List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * 拼装「正文 + 类目标签」样式 TextView：把标签文字绘制成 Bitmap，用 ImageSpan 接在正文之后。
     */
    private void addTagSpan(TextView textView, String textStr, String tagStr) {
        // A null or empty text becomes "", so the tag starts at index 0 and the whole string is
        // the bitmap span.
        if(TextUtils.isEmpty(textStr)) {
            textStr = "";
        }
        // The span later covers exactly the tag characters. For "ABC" plus a two-char tag it runs
        // from index 3 to 5, and the ImageSpan draws the rendered bitmap in their place.
        String allStr = textStr + tagStr;
        // The tag is drawn through a throwaway LinearLayout and TextView that are never attached
        // to a window; they exist only to be measured, laid out and rendered to a bitmap.
        LinearLayout layout = new LinearLayout(context);
        TextView textView2 = new TextView(context);
        textView2.setText(tagStr);
        textView2.setTextSize(14f);
        textView2.setTextColor(Color.parseColor("#FF9B9EA3"));
        textView2.setIncludeFontPadding(false);

        // 正文长度在 6~9 之间时微调 padding 与上边距
        if(textStr.length() > 5 && textStr.length() < 10) {
            textView2.setPadding(NavigationBarUtils.dpToPx(context, 0), 0, 0, 0);
        } else {
            textView2.setPadding(NavigationBarUtils.dpToPx(context, 4), 0, 0, 0);
        }
        textView2.setHeight(NavigationBarUtils.dpToPx(context, 16));

        textView2.setGravity(Gravity.CENTER_VERTICAL);
        textView2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = NavigationBarUtils.dpToPx(context, 0);
        layoutParams.bottomMargin = NavigationBarUtils.dpToPx(context, 4);
        // Same 6-to-9 length test as the padding above. Example: a 5-char text such as "海景大酒店"
        // gets 4dp left padding and a -2dp top margin, a 7-char text gets 0dp padding and a +2dp
        // top margin, and 10 chars or more go back to 4dp and -2dp.
        if(textStr.length() > 5 && textStr.length() < 10) {
            layoutParams.topMargin = NavigationBarUtils.dpToPx(context, 2);
        } else {
            layoutParams.topMargin = NavigationBarUtils.dpToPx(context, -2);
        }
        layout.addView(textView2, layoutParams);
        // getDrawingCache only builds a bitmap when the cache is enabled, so without this the
        // detached layout would yield no bitmap to copy.
        layout.setDrawingCacheEnabled(true);

        // UNSPECIFIED specs of size 0 let the layout measure to its natural content size, since no
        // parent constrains it.
        int wms = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int hms = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        layout.measure(wms, hms);
        // The height is the layout's own, margins included, so a tag pushed down by its top margin is not cut off.
        layout.layout(0, 0, textView2.getMeasuredWidth() + NavigationBarUtils.dpToPx(context, 9), layout.getMeasuredHeight());

        // The cache is copied before destroyDrawingCache releases it, so the span keeps a valid
        // bitmap.
        Bitmap bmp = Bitmap.createBitmap(layout.getDrawingCache());
        layout.destroyDrawingCache();

        ImageSpan span = new ImageSpan(context, bmp);

        SpannableStringBuilder builder = new SpannableStringBuilder(allStr);
        // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted right after the tag join the span, while
        // text inserted before it does not.
        builder.setSpan(span, textStr.length(), allStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(builder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ShopViewHolder viewHolder = (ShopViewHolder) holder;

        HotelShopBean bean = (HotelShopBean) items.get(position);

        // A bean counts as an ad row only when prod_ads is non-null and has at least one entry; an
        // empty list falls through to the shop card.
        if(bean.getProd_ads() != null && bean.getProd_ads().size() > 0) {
            // 广告项：显示广告区，隐藏商家内容
            viewHolder.getBinding().balanceAdCv.setVisibility(View.VISIBLE);
            viewHolder.getBinding().shopContentLl.setVisibility(View.GONE);
            // 先停止已有的轮播
            releaseBanner();
            // Each prod_ads entry becomes an AppAdvEntity carrying its picture URL and a
            // field-by-field copy of its mapping, so every entry needs a non-null mapping.
            List<AppAdvEntity> balanceAdList = new ArrayList<>();
            for (int i = 0; i < bean.getProd_ads().size(); i++) {
                AppAdvEntity appAdvEntity = new AppAdvEntity();
                appAdvEntity.setImageUrl(bean.getProd_ads().get(i).getPic());
                AppAdvEntity.Mapping mapping = new AppAdvEntity.Mapping();
                mapping.list_type = bean.getProd_ads().get(i).getMapping().list_type;
                mapping.wx_appage = bean.getProd_ads().get(i).getMapping().wx_appage;
                mapping.wx_applets = bean.getProd_ads().get(i).getMapping().wx_applets;
                mapping.atype = bean.getProd_ads().get(i).getMapping().atype;
                mapping.setAd_id(bean.getProd_ads().get(i).getMapping().getAd_id());
                mapping.setAd_type(bean.getProd_ads().get(i).getMapping().getAd_type());
                mapping.setAlert(bean.getProd_ads().get(i).getMapping().getAlert());
                mapping.setId(bean.getProd_ads().get(i).getMapping().getId());
                mapping.setLevel(bean.getProd_ads().get(i).getMapping().getLevel());
                mapping.setParent_id(bean.getProd_ads().get(i).getMapping().getParent_id());
                mapping.setType(bean.getProd_ads().get(i).getMapping().getType());
                mapping.setProd_count(bean.getProd_ads().get(i).getMapping().getProd_count());
                appAdvEntity.setMapping(mapping);
                balanceAdList.add(appAdvEntity);
            }
            if (balanceAdList.size() > 0) {
                // There is one carousel per adapter. It is attached to the balanceAdLayout of the
                // holder being bound, and is recreated when an ad row binds in a different holder.
                if(banner == null || bannerLayout != viewHolder.getBinding().balanceAdLayout) {
                    // 首次绑定或广告布局变化时创建实例
                    banner = new BalanceAdView(viewHolder.getBinding().balanceAdLayout, 745);
                    bannerLayout = viewHolder.getBinding().balanceAdLayout;
                }
                // startCarousel gets the freshly built list on every ad bind, after releaseBanner
                // has stopped the previous run.
                banner.startCarousel(balanceAdList);
            }
            // Returning here skips every shop-card update, including the contentLayout click
            // listener.
            return;
        }
        // 商家项：隐藏广告区，显示商家内容
        viewHolder.getBinding().balanceAdCv.setVisibility(View.GONE);
        viewHolder.getBinding().shopContentLl.setVisibility(View.VISIBLE);
        // The picture is preferred; logos is used when picture is empty or null.
        if(!TextTimeUtils.isEmptyOrNull(bean.getPicture())) {
            imageLoader.loadImageAdaptive(viewHolder.getBinding().prodRiv, bean.getPicture());
        } else {
            imageLoader.loadImageAdaptive(viewHolder.getBinding().prodRiv, bean.getLogos());
        }

        // Only a recommend value of exactly 1 shows the badge; any other value hides it.
        if(bean.getRecommend() == 1) {
            viewHolder.getBinding().pttjIv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.getBinding().pttjIv.setVisibility(View.GONE);
        }

        // Titles longer than 14 chars keep their first 13 chars plus "...". A 20-char title
        // becomes 16 chars, a 14-char title is left as is, and a null title throws.
        String shortTitle = bean.getTitle();
        if(shortTitle.length() > 14) {
            shortTitle = shortTitle.substring(0, 13) + "...";
        }

        addTagSpan(viewHolder.getBinding().nameTv, shortTitle, bean.getClass_name());

        // The distance string is parsed as meters and shown in km. Example: "850" gives "0.85km"
        // and "3500" gives "3.50km". Above 10000 km the value is divided again by 10000 and marked
        // 万, so "25000000" gives 25000 km, shown as "2.5万km". A non-numeric or null distance
        // throws.
        String shortDistance = "";
        if(Double.parseDouble(bean.getDistance()) < 1000) {
            shortDistance = String.format("%.2f", Double.parseDouble(bean.getDistance()) / 1000)+ "km";
        } else {
            double distance = Double.parseDouble(bean.getDistance()) / 1000;
            if(distance > 10000) {
                shortDistance = String.format("%.1f", distance / 10000) + "万km";
            } else {
                shortDistance = String.format("%.2f", distance) + "km";
            }
        }

        viewHolder.getBinding().distanceTv.setText("距离我" + shortDistance);
        viewHolder.getBinding().priceTv.setText(MoneyUtil.stripTrailingZeros(String.valueOf(bean.getPrice())));
        viewHolder.getBinding().saleTv.setText("已售" + bean.getSale_count());

        // Labels are cleared first because holders are recycled; without this, a reused row would
        // keep adding labels from earlier beans.
        viewHolder.getBinding().labelFl.removeAllViews();
        // 促销标签：按逗号拆分为多个标签，首个为红色描边样式，其余为蓝色描边样式
        if(!TextTimeUtils.isEmptyOrNull(bean.getAdvertise())) {
            viewHolder.getBinding().labelFl.setVisibility(View.VISIBLE);
            // Example: "早餐,免费取消" yields two labels, the first in the red style and the second in
            // the blue style. An empty piece between two adjacent commas still produces an empty
            // label.
            String[] labelList = bean.getAdvertise().split(",");
            for (int i = 0; i < labelList.length; i++) {
                // Inflated with no parent. tv_label must sit inside a LinearLayout in that layout
                // so the cast below gets non-null LinearLayout.LayoutParams.
                View v = LayoutInflater.from(context).inflate(R.layout.hotel_label2_item_ll, null);
                TextView tv_label_2 = v.findViewById(R.id.tv_label);
                if(i == 0) {
                    GradientDrawable gradient = new GradientDrawable();
                    // Radius 16 and stroke width 1 are raw pixel values, not dp.
                    gradient.setCornerRadius(16);
                    gradient.setStroke(1, Color.parseColor("#FFFFBEAE"));
                    gradient.setColor(Color.parseColor("#FFFFFF"));
                    tv_label_2.setBackgroundDrawable(gradient);
                    tv_label_2.setTextColor(Color.parseColor("#FFFF5D53"));
                } else {
                    GradientDrawable gradient = new GradientDrawable();
                    gradient.setCornerRadius(16);
                    gradient.setStroke(1, Color.parseColor("#FFA2D4FF"));
                    gradient.setColor(Color.parseColor("#FFFFFF"));
                    tv_label_2.setBackgroundDrawable(gradient);
                    tv_label_2.setTextColor(Color.parseColor("#FF265FF4"));
                }

                LinearLayout.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) tv_label_2.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 8);
                tv_label_2.setLayoutParams(layoutParams);

                tv_label_2.setText(labelList[i]);

                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                viewHolder.getBinding().labelFl.addView(v, lp);
            }
        } else {
            viewHolder.getBinding().labelFl.setVisibility(View.GONE);
        }

        // The listener is read when the card is tapped, so setListener can come after binding. The
        // index reported is the position at bind time.
        viewHolder.getBinding().contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShopClick(bean, position);
                }
            }
        });
    }

    /**
     * 停止广告轮播。
     */
    public void releaseBanner() {
        // Only stops auto-scroll. banner and bannerLayout stay set, so the next ad bind in the
        // same layout restarts this instance through startCarousel.
        if (null != banner) {
            banner.stopAutoScroll();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        this.context = viewGroup.getContext();
        return new ShopViewHolder(HotelShopItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    public static class ShopViewHolder extends RecyclerView.ViewHolder {

        public HotelShopItemBinding getBinding() {
            return binding;
        }

        private HotelShopItemBinding binding;

        public ShopViewHolder(HotelShopItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Null means taps on shop cards are ignored.
     */
    private OnShopClickListener listener;

    public void setListener(OnShopClickListener listener) {
        this.listener = listener;
    }

    public interface OnShopClickListener {
        void onShopClick(HotelShopBean bean, int index);
    }
}
