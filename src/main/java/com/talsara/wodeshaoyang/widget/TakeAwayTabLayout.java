/*
 * Three-tab strip inflated from a view binding. Tapping a tab's layout gives its label the theme
 * color, shows its indicator and reports the index to an OnTabSelectListener. A separate link,
 * shown only for a positive ddShop, opens a shop detail screen for that value, and tab 2 carries a
 * count label set through setDiscussText.
 */
package com.talsara.wodeshaoyang.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinShopDetailActivity;

import app.util.DrawableFactory;
import app.util.SkinTheme;
import app.util.NumberFormats;

import app.util2.NavigationBarUtils;

import app.binding.StoreTabLayoutBinding;

public class TakeAwayTabLayout extends RelativeLayout {

    public StoreTabLayoutBinding binding;
    public int selectedTextColor;
    public int normalTextColor;
    public Context context;

    public TakeAwayTabLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public TakeAwayTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public TakeAwayTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Both colors are read once here, so the tabs keep these values even if the theme changes
     * later.
     */
    public final void initView() {
        binding = StoreTabLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        normalTextColor = context.getResources().getColor(R.color.base_txt_one_color);
        selectedTextColor = SkinTheme.getInstance().getThemeColorValue();
        int indicatorWidth = NavigationBarUtils.dpToPx(context, 1);
        // The same drawable, built from the theme color and the 1dp size, becomes the background
        // of all three indicators.
        GradientDrawable drawable = DrawableFactory.createRoundDrawable(
                selectedTextColor,
                GradientDrawable.RECTANGLE,
                selectedTextColor,
                0,
                0,
                (float) indicatorWidth,
                (float) indicatorWidth,
                (float) indicatorWidth,
                (float) indicatorWidth);
        binding.tabItem1Indicator.setBackground(drawable);
        binding.tabItem2Indicator.setBackground(drawable);
        binding.tabItem3Indicator.setBackground(drawable);
        binding.tabItem1Layout.setOnClickListener(tabClickListener);
        binding.tabItem2Layout.setOnClickListener(tabClickListener);
        binding.tabItem3Layout.setOnClickListener(tabClickListener);
        // Marks tab 1 as selected without notifying anyone; no listener can be set yet.
        resetTabs();

        binding.goPeldalinTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ddShop is read at click time, so the latest value passed to setDdShop is used.
                PeldaLinShopDetailActivity.launchActivity(context, String.valueOf(ddShop), 0);
            }
        });
    }

    public OnTabSelectListener tabSelectListener;
    /**
     * Maps each tab layout's id to its index; clicks from any other view do nothing.
     */
    public View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tab_item_1_layout) {
                setTabSelectView(0);
            } else if (id == R.id.tab_item_2_layout) {
                setTabSelectView(1);
            } else if (id == R.id.tab_item_3_layout) {
                setTabSelectView(2);
            }
        }
    };

    public final void resetTabs() {
        binding.tabItem1Indicator.setVisibility(VISIBLE);
        binding.tabItem2Indicator.setVisibility(INVISIBLE);
        binding.tabItem3Indicator.setVisibility(INVISIBLE);
        binding.tabItem1Tv.setTextColor(selectedTextColor);
        binding.tabItem2Tv.setTextColor(normalTextColor);
        binding.tabItem3Tv.setTextColor(normalTextColor);
    }

    public int ddShop;

    public void setDdShop(int ddShop) {
        this.ddShop = ddShop;
        // Zero or negative hides the link as GONE, so it takes no space.
        if (ddShop > 0) {
            binding.goPeldalinTv.setVisibility(VISIBLE);
        } else {
            binding.goPeldalinTv.setVisibility(GONE);
        }
    }

    public void setDiscussText(int unreadDiscussCount) {
        // Zero or negative clears the label; positive counts are formatted by
        // NumberFormats.capCount.
        if (unreadDiscussCount > 0) {
            binding.tabItem2NumTv.setText(NumberFormats.capCount(unreadDiscussCount));
        } else {
            binding.tabItem2NumTv.setText(null);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    /**
     * Clears all three tabs, then highlights the one at index. An index outside 0–2 leaves none
     * highlighted but still reaches the listener, and a tab that is already selected is reported
     * again.
     */
    public void setTabSelectView(int index) {
        binding.tabItem1Indicator.setVisibility(INVISIBLE);
        binding.tabItem2Indicator.setVisibility(INVISIBLE);
        binding.tabItem3Indicator.setVisibility(INVISIBLE);
        binding.tabItem1Tv.setTextColor(normalTextColor);
        binding.tabItem2Tv.setTextColor(normalTextColor);
        binding.tabItem3Tv.setTextColor(normalTextColor);
        switch (index) {
            case 0:
                binding.tabItem1Indicator.setVisibility(VISIBLE);
                binding.tabItem1Tv.setTextColor(selectedTextColor);
                break;
            case 1:
                binding.tabItem2Indicator.setVisibility(VISIBLE);
                binding.tabItem2Tv.setTextColor(selectedTextColor);
                break;
            case 2:
                binding.tabItem3Indicator.setVisibility(VISIBLE);
                binding.tabItem3Tv.setTextColor(selectedTextColor);
                break;
        }

        if (tabSelectListener != null) {
            tabSelectListener.onTabSelected(index);
        }
    }

    public interface OnTabSelectListener {
        void onTabSelected(int position);
    }

}
