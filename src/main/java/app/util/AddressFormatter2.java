/*
 * Turns a takeaway address bean into display text: the non-empty address parts joined by tabs,
 * with a leading label for the default flag and for the address type. buildAddressText only joins
 * the parts. applyTagStyle and applyLabelIcons take that builder, insert the label text at its
 * front, and cover the labels with coloured tag spans or image spans. buildStyledAddress does the
 * join and the tag styling in one call. The span offsets are worked out from the label string
 * lengths, so label text and offsets must change together.
 */
package app.util;

import static app.util2.StringUtil.isEmptyOrNull;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import app.span.CenteredImageSpan;
import app.span.TagSpan;
import app.util2.NavigationBarUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;

/**
 * Only static helpers; each returns null for a null bean, except buildAddressText.
 */
public abstract class AddressFormatter2 {

    /**
     * Joins the parts itself, then styles the default and type labels as TagSpans using the red
     * and gray colour resources.
     */
    public static SpannableString buildStyledAddress(Context context, TakeAwayAddressBean bean) {
        if (bean == null) return null;

        StringBuilder addressBuilder = new StringBuilder();

        // Each non-empty part is followed by a tab except detailaddr, so an empty detailaddr
        // leaves a trailing tab.
        if (!isEmptyOrNull(bean.province)) {
            addressBuilder.append(bean.province).append("\t");
        }
        if (!isEmptyOrNull(bean.city)) {
            addressBuilder.append(bean.city).append("\t");
        }
        if (!isEmptyOrNull(bean.district)) {
            addressBuilder.append(bean.district).append("\t");
        }
        if (!isEmptyOrNull(bean.address)) {
            addressBuilder.append(bean.address).append("\t");
        }
        if (!isEmptyOrNull(bean.detailaddr)) {
            addressBuilder.append(bean.detailaddr);
        }

        // 标签工具前缀
        String defaultPrefix = bean.defaultFlag == 1 ? " 默认  " : "";
        // An addressType outside 1–4 leaves typePrefix empty, so no type label or span is added.
        String typePrefix = "";
        switch (bean.addressType) {
            case 1: typePrefix = " 家  "; break;
            case 2: typePrefix = " 公司  "; break;
            case 3: typePrefix = " 学校  "; break;
            case 4: typePrefix = " 其它  "; break;
        }

        // 插入默认和类型到地址前
        addressBuilder.insert(0, defaultPrefix + typePrefix);

        // Labels come first in the text, so their spans start at index 0 and address text follows
        // unchanged.
        SpannableString spannable = new SpannableString(addressBuilder.toString());

        // 设置默认标签样式
        int defaultStart = 0;
        // Each label's span stops one char short to leave its final space unstyled as a gap. With
        // " 默认  " (5 chars) and " 家  " (4 chars): default covers 0..4 exclusive, and type covers
        // 5..8 exclusive, leaving index 8 as a plain space.
        int defaultEnd = defaultPrefix.length()-1;
        int typeStart = defaultPrefix.length();
        int typeEnd = defaultPrefix.length() + typePrefix.length()-1;

        if (!TextUtils.isEmpty(defaultPrefix)) {
            // Guarded because defaultEnd is -1 when there is no default label.
            TagSpan normalTag = new TagSpan(
                    context.getResources().getColor(R.color.red_fe),
                    Color.WHITE
            );
            spannable.setSpan(normalTag, defaultStart, defaultEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 设置类型标签样式
        if (!TextUtils.isEmpty(typePrefix)) {
            TagSpan typeTag = new TagSpan(
                    context.getResources().getColor(R.color.gray_40),
                    Color.WHITE
            );
            spannable.setSpan(typeTag, typeStart, typeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }


    /**
     * Mutates the caller's builder by inserting the labels at index 0, so passing the same builder
     * twice would prepend the labels twice; normally fed from buildAddressText.
     */
    public static SpannableString applyTagStyle(Context context,TakeAwayAddressBean bean,StringBuilder addressBuilder) {
        if (bean == null) return null;


        // 标签工具前缀
        String defaultPrefix = bean.defaultFlag == 1 ? " 默认  " : "";
        String typePrefix = "";
        switch (bean.addressType) {
            case 1: typePrefix = " 家  "; break;
            case 2: typePrefix = " 公司  "; break;
            case 3: typePrefix = " 学校  "; break;
            case 4: typePrefix = " 其它  "; break;
        }

        // 插入默认和类型到地址前
        addressBuilder.insert(0, defaultPrefix + typePrefix);

        SpannableString tagSpannable = new SpannableString(addressBuilder.toString());

        // 设置默认标签样式
        int defaultStart = 0;
        // Same offset rule as in buildStyledAddress: each range excludes the label's last space.
        int defaultEnd = defaultPrefix.length()-1;
        int typeStart = defaultPrefix.length();
        int typeEnd = defaultPrefix.length() + typePrefix.length()-1;

        if (!TextUtils.isEmpty(defaultPrefix)) {
            // The label text is fixed at 14dp, independent of the rest of the address text.
            tagSpannable.setSpan(
                    new AbsoluteSizeSpan(14,true),
                    0, defaultEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            TagSpan normalTag = new TagSpan(
                    context.getResources().getColor(R.color.address_defaut_color),
                    Color.WHITE,
                    16,
                    2
                    );
            tagSpannable.setSpan(normalTag, defaultStart, defaultEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 设置类型标签样式
        if (!TextUtils.isEmpty(typePrefix)) {
            tagSpannable.setSpan(
                    new AbsoluteSizeSpan(14,true),
                    typeStart, typeEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            int color = 0;
            // Each type gets its own colour resource; only type 1 passes 1 as the last TagSpan
            // argument, the others pass 2.
            switch (bean.addressType) {
                case 1:
                    color = context.getResources().getColor(R.color.address_home_color);
                    tagSpannable.setSpan(new TagSpan(
                            color,
                            Color.WHITE,
                            16,
                            1
                    ), typeStart, typeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 2:
                    color = context.getResources().getColor(R.color.address_company_color);
                    tagSpannable.setSpan(new TagSpan(
                            color,
                            Color.WHITE,
                            16,
                            2
                    ), typeStart, typeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 3:
                    color = context.getResources().getColor(R.color.address_school_color);
                    tagSpannable.setSpan(new TagSpan(
                            color,
                            Color.WHITE,
                            16,
                            2
                    ), typeStart, typeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 4:
                    color = context.getResources().getColor(R.color.address_other_color);
                    tagSpannable.setSpan(new TagSpan(
                            color,
                            Color.WHITE,
                            16,
                            2
                    ), typeStart, typeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
            }
        }

        return tagSpannable;
    }

    /**
     * Replaces the type label text with an image span of the matching mipmap icon, 15dp tall.
     */
    public static SpannableString applyLabelIcons(Context context, TakeAwayAddressBean bean,StringBuilder addressBuilder) {
        if (bean == null) return null;


        // 默认标签和类型标签
        String defaultPrefix = "";
        String typePrefix = "";

        switch (bean.addressType) {
            case 1: typePrefix = " 家  "; break;
            case 2: typePrefix = " 公司  "; break;
            case 3: typePrefix = " 学校  "; break;
            case 4: typePrefix = " 其它  "; break;
            default: typePrefix = ""; break;
        }

        // As in applyTagStyle, the caller's builder is changed in place.
        addressBuilder.insert(0, defaultPrefix + typePrefix);
        SpannableString iconSpannable = new SpannableString(addressBuilder.toString());

        // 设置默认标签
        int defaultStart = 0;
        int defaultEnd = defaultPrefix.length() - 1;
        int typeEnd = defaultPrefix.length() + typePrefix.length() - 1;

        // Icons are scaled to this height in pixels; widths follow the drawable's aspect ratio.
        int iconSize = NavigationBarUtils.dpToPx(context,15.0F);

        // === 默认标签图标span ===
        if (!TextUtils.isEmpty(defaultPrefix)) {
            Drawable defaultIcon = context.getDrawable(R.mipmap.takeaway_label_default);
            // Width keeps the aspect ratio: a 60×30 minimum size with iconSize 45 gives 60*45/30 =
            // 90. Integer division rounds down.
            int width = defaultIcon.getMinimumWidth() * iconSize / defaultIcon.getMinimumHeight();
            defaultIcon.setBounds(0, 0, width, iconSize);
            CenteredImageSpan defaultImageSpan = new CenteredImageSpan(defaultIcon);
            iconSpannable.setSpan(defaultImageSpan, defaultStart, defaultEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // === 类型标签图标span ===
        if (!TextUtils.isEmpty(typePrefix)) {
            // The switch below uses the same cases 1–4 that make typePrefix non-empty, so typeIcon
            // is set whenever this block runs.
            Drawable typeIcon = null;

            // 根据类型加载图标
            switch (bean.addressType) {
                case 1:
                    typeIcon = context.getDrawable(R.mipmap.takeaway_label_home);
                    break;
                case 2:
                    typeIcon = context.getDrawable(R.mipmap.takeaway_label_company);
                    break;
                case 3:
                    typeIcon = context.getDrawable(R.mipmap.takeaway_label_school);
                    break;
                case 4:
                    typeIcon = context.getDrawable(R.mipmap.takeaway_label_other);
                    break;
            }

            int width = typeIcon.getMinimumWidth() * iconSize / typeIcon.getMinimumHeight();
            typeIcon.setBounds(0, 0, width, iconSize);
            CenteredImageSpan typeImageSpan = new CenteredImageSpan(typeIcon);
            // The range runs from 0, which equals typeStart here because defaultPrefix is empty;
            // the image replaces the label chars except the final space.
            iconSpannable.setSpan(typeImageSpan, defaultStart, typeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return iconSpannable;
    }

    /**
     * Unlike the other methods, bean is dereferenced without a null check. Example: province "A",
     * empty city, district "C", detailaddr "D" gives "A\tC\tD".
     */
    public static StringBuilder buildAddressText(TakeAwayAddressBean bean) {
        StringBuilder builder = new StringBuilder();
        if (!isEmptyOrNull(bean.province)) {
            builder.append(bean.province).append("\t");
        }
        if (!isEmptyOrNull(bean.city)) {
            builder.append(bean.city).append("\t");
        }
        if (!isEmptyOrNull(bean.district)) {
            builder.append(bean.district).append("\t");
        }
        if (!isEmptyOrNull(bean.address)) {
            builder.append(bean.address).append("\t");
        }
        if (!isEmptyOrNull(bean.detailaddr)) {
            builder.append(bean.detailaddr);
        }
        // Returns the mutable builder so the label methods can insert their prefixes into it.
        return builder;
    }

}
