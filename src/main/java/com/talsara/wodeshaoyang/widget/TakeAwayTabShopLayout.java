/*
 * Builds a two-tab strip from an inflated layout. Each tab has a label and an underline indicator,
 * and the first tab also has a count label. Clicks on either tab go through one shared listener to
 * setTabSelectView, which shows only the chosen tab's indicator and then reports the position to a
 * registered TabSelectListener. Every constructor calls initViews, which looks up and colors the
 * views once, so the first tab starts selected without notifying anyone.
 */
package com.talsara.wodeshaoyang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;

import common.MoneyUtil;
import app.util.SkinTheme;

public class TakeAwayTabShopLayout extends RelativeLayout {
    public Context context;
    public RelativeLayout tabItem1Layout;
    public RelativeLayout tabItem2Layout;
    public TextView tabItem1Text;
    public TextView tabItem2Text;
    public TextView tabItem1NumText;
    public View tabItem1Indicator;
    public View tabItem2Indicator;
    /**
     * Theme color read from SkinTheme during initViews; in this class it only paints the two
     * indicators.
     */
    public int selectedColor;
    public int normalTextColor;
    public TabSelectListener tabSelectListener;

    public TakeAwayTabShopLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public TakeAwayTabShopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public TakeAwayTabShopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public final void initViews() {

        // attachToRoot is true, so the inflated children become children of this layout and the
        // lookups below search this view's own tree.
        View tabLayout = LayoutInflater.from(context).inflate(R.layout.takeaway_item_store_mode2_tablayout, this, true);
        tabItem1Layout = tabLayout.findViewById(R.id.tab_item_1_layout);
        tabItem2Layout = tabLayout.findViewById(R.id.tab_item_2_layout);
        tabItem1Text = tabLayout.findViewById(R.id.tab_item_1_tv);
        tabItem2Text = tabLayout.findViewById(R.id.tab_item_2_tv);
        tabItem1NumText = tabLayout.findViewById(R.id.tab_item_1_num_tv);
        tabItem1Indicator = tabLayout.findViewById(R.id.tab_item_1_indicator);
        tabItem2Indicator = tabLayout.findViewById(R.id.tab_item_2_indicator);

        normalTextColor = context.getResources().getColor(R.color.base_txt_one_color);
        selectedColor = SkinTheme.getInstance().getThemeColorValue();

        tabItem1Indicator.setBackgroundColor(selectedColor);
        tabItem2Indicator.setBackgroundColor(selectedColor);

        // tabClickListener is a field initializer, and field initializers run before the
        // constructor body, so it is already non-null when registered here.
        tabItem1Layout.setOnClickListener(tabClickListener);
        tabItem2Layout.setOnClickListener(tabClickListener);

        // Sets only the starting state; unlike setTabSelectView, it does not call the listener.
        resetIndicators();
    }

    public final void resetIndicators() {
        tabItem1Indicator.setVisibility(View.VISIBLE);
        tabItem2Indicator.setVisibility(View.INVISIBLE);
    }

    public void setDiscussText(int count) {
        // Zero or negative counts clear the label instead of showing a number; positive counts are
        // formatted by MoneyUtil.capCount.
        if (count > 0) {
            tabItem1NumText.setText(MoneyUtil.capCount(count));
        } else {
            tabItem1NumText.setText(null);
        }
    }

    public void setOnTabSelectListener(TabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    public void setTabSelectView(int position) {
        // Both indicators are hidden first, so any position other than 0 or 1 leaves neither
        // visible while still being passed to the listener.
        tabItem1Indicator.setVisibility(View.INVISIBLE);
        tabItem2Indicator.setVisibility(View.INVISIBLE);
        switch (position) {
            case 0:
                tabItem1Indicator.setVisibility(View.VISIBLE);
                break;
            case 1:
                tabItem2Indicator.setVisibility(View.VISIBLE);
                break;
        }
        // The listener runs on every call, including a click on the tab that is already selected.
        if (tabSelectListener != null) {
            tabSelectListener.onTabSelected(position);
        }
    }

    public View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int vid = v.getId();
            if (vid == R.id.tab_item_1_layout) {
                setTabSelectView(0);
            } else if (vid == R.id.tab_item_2_layout) {
                setTabSelectView(1);
            }
        }
    };

    public interface TabSelectListener {
        void onTabSelected(int position);
    }
}
