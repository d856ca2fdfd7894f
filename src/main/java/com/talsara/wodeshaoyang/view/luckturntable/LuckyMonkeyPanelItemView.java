/*
 * Renders one prize cell: it inflates a layout holding a background, an image, a name label and an
 * overlay, then fills the image and name from XML attributes when they are present. Through
 * PanelItem it exposes focus and resize, and it also offers setters for name and icon. Focus is
 * shown by removing the overlay, so an unfocused cell is drawn covered. resize scales the label
 * text and padding to the cell height.
 */
package com.talsara.wodeshaoyang.view.luckturntable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;

import panel.PanelItem;

import app.util2.NavigationBarUtils;

public class LuckyMonkeyPanelItemView extends RelativeLayout implements PanelItem {

    /**
     * Read by position in the constructor, so this order must match getDrawable(0) for the image
     * and getString(1) for the name.
     */
    public static final int[] styleableAttrs = new int[] {
            R.attr.prizeImg,
            R.attr.prizeName
    };

    public ImageView iconView;
    public TextView nameText;
    public View itemBg;
    public View overlayView;

    public LuckyMonkeyPanelItemView(Context context) {
        this(context, null);
    }

    public LuckyMonkeyPanelItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyMonkeyPanelItemView(Context context, AttributeSet attrs, int def) {
        super(context, attrs, def);
        View.inflate(context, R.layout.view_panel_item, this);
        itemBg = findViewById(R.id.item_bg);
        overlayView = findViewById(R.id.overlay);
        nameText = (TextView) findViewById(R.id.item_name);
        iconView = (ImageView) findViewById(R.id.item_image);

        TypedArray attribute = context.obtainStyledAttributes(attrs, styleableAttrs);
        Drawable img = attribute.getDrawable(0);
        if (null != img) {
            iconView.setImageDrawable(img);
        }
        String text = attribute.getString(1);
        if (null != text) {
            nameText.setText(text);
        }
        // The TypedArray must be recycled only after both reads above.
        attribute.recycle();
        itemBg.setBackgroundResource(R.mipmap.luck_cj_item_bg);
        // Every cell starts covered, which is the unfocused look that setFocus(false) also gives.
        overlayView.setVisibility(VISIBLE);
    }

    @Override
    public void setFocus(boolean focus) {
        if (overlayView != null) {
            // INVISIBLE rather than GONE keeps the overlay's layout space, so the cell does not
            // shift when focus changes.
            overlayView.setVisibility(focus ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public void resize(int w, int h) {
        // Text size is one seventh of the cell height, capped at 12dp. For example, h = 140 gives
        // 20px, and h = 350 gives 50px, which is then cut to the 12dp pixel value.
        float ps = h / 7f;
        float maxPs = NavigationBarUtils.dpToPx(getContext(), 12);
        ps = ps > maxPs ? maxPs : ps;
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ps);
        int padding = NavigationBarUtils.dpToPx(getContext(), 5);
        // Bottom padding scales with height in an 18:202 ratio, so h = 202 gives 18px and h = 101
        // gives 9px.
        int paddingBottom = (int) (h * 18f / 202f);
        nameText.setPadding(padding, padding, padding, paddingBottom);
    }

    public void setName(String name) {
        nameText.setText(name);
    }

    public void setIcon(String iconLink) {

    }

    public void setIcon(int resId) {
        // Zero or negative ids are ignored, leaving whatever image was shown before.
        if (resId > 0) {
            iconView.setImageResource(resId);
        }
    }


}
