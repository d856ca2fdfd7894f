/*
 * Renders hotel result cards from HotelShopBean items. Each card shows an image, a shortened title
 * with a class-name tag drawn as an image, the location, a sale count, comma-separated advertising
 * labels, a distance and a price. onBindViewHolder fills each card and calls appendTagSpan, which
 * draws the tag into a bitmap and attaches it after the title as an ImageSpan. The Context field
 * is set in onCreateViewHolder and is read during binding for inflation, dp conversion and
 * building the tag views. Taps go to the HotelShopClickListener given to setListener, if one is
 * set.
 */
package app.hotel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SearchHotelShopItemBinding;
import app.image2.ImageLoader;
import app.util.NumberFormats;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.hotel.HotelShopBean;

import java.util.List;

public class HotelShopAdapter2 extends RecyclerView.Adapter {
    private List items;
    private Context context;
    private ImageLoader imageLoader = null;
    private HotelShopClickListener listener;

    public HotelShopAdapter2(List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance();
    }

    public void setListener(HotelShopClickListener listener) {
        this.listener = listener;
    }

    public static class HotelShopViewHolder extends RecyclerView.ViewHolder {
        private SearchHotelShopItemBinding binding;

        public SearchHotelShopItemBinding getBinding() {
            return binding;
        }

        public HotelShopViewHolder(SearchHotelShopItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotelShopViewHolder productHolder = (HotelShopViewHolder) holder;

        final HotelShopBean bean = (HotelShopBean) items.get(position);
        // Uses the picture URL first and falls back to the logos URL when picture is null or
        // empty.
        if (!TextTimeUtils.isEmptyOrNull(bean.getPicture())) {
            imageLoader.loadImageAdaptive(productHolder.getBinding().imgIv, bean.getPicture());
        } else {
            imageLoader.loadImageAdaptive(productHolder.getBinding().imgIv, bean.getLogos());
        }
        String showTitle = "";
        // Titles longer than 23 characters are cut to their first 22 plus "...". A 30-character
        // title becomes 25 characters, while a title of exactly 23 is kept whole.
        if (bean.getTitle().length() > 23) {
            showTitle = bean.getTitle().substring(0, 22) + "...";
        } else {
            showTitle = bean.getTitle();
        }
        appendTagSpan(productHolder.getBinding().nameTv, showTitle, bean.getClass_name());
        productHolder.getBinding().lbsNameTv.setText(bean.getLbs_name());
        // Only counts above 1000 get the plus sign: 1000 shows "1000人住过" and 1001 shows
        // "1001+人住过". The number itself is not capped.
        if (bean.getSale_count() > 1000) {
            productHolder.getBinding().saleNumTv.setText(bean.getSale_count() + "+人住过");
        } else {
            productHolder.getBinding().saleNumTv.setText(bean.getSale_count() + "人住过");
        }
        // Clears labels added by an earlier bind; a recycled holder would otherwise keep adding
        // label views to the same container.
        productHolder.getBinding().labelFl.removeAllViews();
        // With labels present, the price row is set to 30dp high. Without labels, the label area
        // becomes INVISIBLE, so it still takes up space, and the price row gets 50dp.
        if (!TextTimeUtils.isEmptyOrNull(bean.getAdvertise())) {
            productHolder.getBinding().labelFl.setVisibility(View.VISIBLE);
            productHolder.getBinding().priceRl.getLayoutParams().height = NavigationBarUtils.dpToPx(context, 30);
            String[] labels = bean.getAdvertise().split(",");
            // Each comma-separated label gets its own inflated view. Index 0 gets the first stroke
            // and text colours, and every later label shares the second pair. For "A,B,C", A gets
            // the first style and B and C the second.
            for (int i = 0; i < labels.length; i++) {
                View labelText2 = LayoutInflater.from(context).inflate(R.layout.hotel_label2_item_ll, null);
                TextView tvLabel = (TextView) labelText2.findViewById(R.id.tv_label);
                if (i == 0) {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    //圆角弧度
                    gradientDrawable.setCornerRadius(16);
                    //设置描边
                    gradientDrawable.setStroke(1, Color.parseColor("#FFFFBEAE"));
                    //设置背景颜色
                    gradientDrawable.setColor(Color.parseColor("#FFFFFF"));
                    tvLabel.setBackgroundDrawable(gradientDrawable);
                    tvLabel.setTextColor(Color.parseColor("#FFFF5D53"));
                } else {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    //圆角弧度
                    gradientDrawable.setCornerRadius(16);
                    //设置描边
                    gradientDrawable.setStroke(1, Color.parseColor("#FFA2D4FF"));
                    //设置背景颜色
                    gradientDrawable.setColor(Color.parseColor("#FFFFFF"));
                    tvLabel.setBackgroundDrawable(gradientDrawable);
                    tvLabel.setTextColor(Color.parseColor("#FF265FF4"));
                }
                // Reuses the LinearLayout params the inflated layout already gave the label
                // TextView. setMargins takes raw pixels, so the 16 right and 8 bottom margins are
                // not scaled by screen density.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvLabel.getLayoutParams();
                layoutParams.setMargins(0, 0, 16, 8);
                tvLabel.setLayoutParams(layoutParams);
                tvLabel.setText(labels[i]);
                ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                productHolder.getBinding().labelFl.addView(labelText2, mp);
            }
        } else {
            productHolder.getBinding().labelFl.setVisibility(View.INVISIBLE);
            productHolder.getBinding().priceRl.getLayoutParams().height = NavigationBarUtils.dpToPx(context, 50);
        }
        String twoDistance = "";
        // The raw distance is divided by 1000 and shown with two decimals plus "km": "850" gives
        // 0.85km and "2500" gives 2.50km. Only values above 10000 after that division are divided
        // again by 10000 and shown with one decimal and 万km, so 25000000 gives 2.5万km. A distance
        // that is null or not numeric makes parseDouble throw.
        if (Double.parseDouble(bean.getDistance()) < 1000) {
            double d = Double.parseDouble(bean.getDistance()) / 1000;
            twoDistance = String.format("%.2f", d) + "km";
        } else {
            double d = Double.parseDouble(bean.getDistance()) / 1000;
            if (d > 10000) {
                twoDistance = String.format("%.1f", d / 10000) + "万km";
            } else {
                twoDistance = String.format("%.2f", d) + "km";
            }
        }
        productHolder.getBinding().distanceTv.setText("距离我" + twoDistance);
        productHolder.getBinding().priceTv.setText(NumberFormats.stripTrailingZeros(String.valueOf(bean.getPrice())));

        // The listener receives the bean and the position this holder was bound at.
        productHolder.getBinding().contentLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(bean, position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        SearchHotelShopItemBinding binding = SearchHotelShopItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new HotelShopViewHolder(binding);
    }

    public interface HotelShopClickListener {
        public void onItemClick(HotelShopBean bean, int pos);
    }

    /**
     * Puts the tag after the title as one image. content holds title plus tag so that the tag text
     * has its own character range, and an ImageSpan drawn from a LinearLayout that is never shown
     * then covers that range. A null or empty title is turned into "", so the span then starts at
     * index 0.
     */
    private void appendTagSpan(TextView tv, String title, String tag) {
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        String content = title + tag;
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        LinearLayout linearLayout = new LinearLayout(context);
        TextView tagText = new TextView(context);
        tagText.setText(tag);
        tagText.setTextSize(14);
        tagText.setTextColor(Color.parseColor("#FF9B9EA3"));
        tagText.setIncludeFontPadding(false);
        // Titles of 10 to 14 characters get no left padding on the tag; all other lengths get 4dp.
        if (title.length() > 9 && title.length() < 15) {//14个字符
            tagText.setPadding(NavigationBarUtils.dpToPx(context, 0), 0, 0, 0);
        } else {
            tagText.setPadding(NavigationBarUtils.dpToPx(context, 4), 0, 0, 0);
        }
        tagText.setHeight(NavigationBarUtils.dpToPx(context, 16));
        tagText.setGravity(Gravity.CENTER_VERTICAL);
        //设置加粗
        tagText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = NavigationBarUtils.dpToPx(context, 0);
        layoutParams.bottomMargin = NavigationBarUtils.dpToPx(context, 4);
        // The same 10-to-14 length range moves the tag down with a 2dp top margin; other lengths
        // use -2dp, which pulls it up.
        if (title.length() > 9 && title.length() < 15) {//14个字符
            layoutParams.topMargin = NavigationBarUtils.dpToPx(context, 2);
        } else {
            layoutParams.topMargin = NavigationBarUtils.dpToPx(context, -2);
        }
        linearLayout.addView(tagText, layoutParams);
        // The layout is never attached to a window, so it is measured with UNSPECIFIED specs to
        // find its natural size. It is then laid out 9dp wider than the tag text, which leaves
        // blank space to the right of the tag inside the bitmap.
        linearLayout.setDrawingCacheEnabled(true);
        linearLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Without it the view will have a dimension of 0,0 and the bitmap will be null
        linearLayout.layout(0, 0, tagText.getMeasuredWidth() + NavigationBarUtils.dpToPx(context, 9), tagText.getMeasuredHeight());
        // The bitmap is taken from the drawing cache before destroyDrawingCache releases that
        // cache; the ImageSpan holds the bitmap that createBitmap returns.
        Bitmap bitmap = Bitmap.createBitmap(linearLayout.getDrawingCache());
        linearLayout.destroyDrawingCache();
        ImageSpan imageSpan = new ImageSpan(context, bitmap);
        // The span runs from title.length() to content.length(), so it covers exactly the tag
        // text. With title "AB" and tag "X", it covers index 2 up to 3.
        builder.setSpan(imageSpan, title.length(), content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(builder);
    }
}
