/*
 * Shows an all-categories screen as an expandable list of category groups, using car categories
 * when the launch extra "type" is 1 and second-hand categories otherwise. initWidget copies the
 * chosen list from the application's cached home result, removes the first entry whose id is "0",
 * flags the sub-entries, binds everything to a TypeExpandableAdapter and expands every group.
 * Tapping a sub-entry or the all-type icon opens the car or second-hand listing screen, with type
 * deciding which. launch is the entry point that supplies type.
 */
package com.talsara.wodeshaoyang.activity.usedinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.information.car.CarSpecificClassificationActivity;
import com.talsara.wodeshaoyang.activity.information.secondhand.SecondHandSpecificActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.home.AppUsedSortEntity;
import com.talsara.wodeshaoyang.data.used.UsedSecondSortEntity;

import java.util.ArrayList;
import java.util.List;

import app.find.adapter.TypeExpandableAdapter;
import app.util.ActivityLauncher;
import app.util.SkinTheme;
import app.util.TitleBarFactory;
import app.util.ViewStyles;

public class UsedAllTypeActivity extends BaseActivity {

    public View titleBarLayout;
    public RelativeLayout titleBar;
    public ImageView allTypeIcon;
    public ExpandableListView typeList;
    /**
     * Read from the intent in initWidget, with 0 as the default. Only the value 1 selects the car
     * lists and screens; every other value selects second-hand.
     */
    public int type = 0;
    public List sortList;

    @Override
    public void initWidget() {

        titleBar = (RelativeLayout) findViewById(R.id.rl_title_bar);
        TitleBarFactory.initTitleBar(this, titleBar, "全部分类");
        initStatusBar();
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        typeList = (ExpandableListView) findViewById(R.id.explv_type);
        allTypeIcon = (ImageView) findViewById(R.id.iv_all_type);
        titleBarLayout = findViewById(R.id.public_title_bar_mlayout);

        ViewStyles.applyStyle(titleBarLayout, null);
        SkinTheme.getInstance().applyDefaultTopBarHeight(mContext, titleBarLayout);

        allTypeIcon.setOnClickListener(this);
        // Stays empty when there is no cached home result or the chosen list is null or empty,
        // which leaves the expandable list with no groups.
        sortList = new ArrayList();
        if (BaseApplication.getInstance().getHomeResult() != null) {
            List<AppUsedSortEntity> carSortList;
            if (type == 1) {
                carSortList = BaseApplication.getInstance().getHomeResult().getCarTypeList();
            } else {
                carSortList = BaseApplication.getInstance().getHomeResult().getUsedSortTypeList();
            }
            if (carSortList != null && carSortList.size() > 0) {
                sortList.addAll(carSortList);
                if (sortList.size() > 0) {
                    for (int i = 0; i < sortList.size(); i++) {
                        // Only the first entry with id "0" is removed. Breaking right after
                        // remove(i) also avoids skipping the element that shifts into index i.
                        if (((AppUsedSortEntity) sortList.get(i)).getId().equals("0")) {
                            sortList.remove(i);
                            break;
                        }
                    }
                }
            }
        }
        // Within each group, only the sub-entry at index 8 gets more set to false, and every other
        // sub-entry gets true. For example, a group of 12 sub-entries has index 8 set to false and
        // the other 11 set to true. A group with 8 or fewer sub-entries has all of them set to
        // true.
        for (int i = 0; i < sortList.size(); i++) {
            if (((AppUsedSortEntity) sortList.get(i)).getSub() != null) {
                for (int j = 0; j < ((AppUsedSortEntity) sortList.get(i)).getSub().size(); j++) {
                    if (j == 8) {
                        ((AppUsedSortEntity) sortList.get(i)).getSub().get(j).setMore(false);
                    } else {
                        ((AppUsedSortEntity) sortList.get(i)).getSub().get(j).setMore(true);
                    }

                }
            }

        }
        TypeExpandableAdapter adapter = new TypeExpandableAdapter(sortList);
        typeList.setGroupIndicator(null);
        typeList.setAdapter(adapter);

        // The listener is registered after setAdapter, so the adapter already holds the list when
        // the first tap can arrive. The sub-entry's parent_id and id go straight to the target
        // screen.
        adapter.setSubTypeListener(new TypeExpandableAdapter.OnSubTypeClickListener() {
            @Override
            public void onSubTypeSelected(AppUsedSortEntity sortEntity, UsedSecondSortEntity subEntity) {
                if (type == 1) {
                    CarSpecificClassificationActivity.start(mContext, subEntity.getParent_id(), subEntity.getId());
                } else {
                    SecondHandSpecificActivity.launch(mContext, subEntity.getParent_id(), subEntity.getId());
                }
            }
        });
        // Runs after setAdapter so getGroupCount reflects the bound list, and every group opens
        // expanded.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            typeList.expandGroup(i);
        }
    }

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.iv_all_type) {

            if (type == 1) {
                // Passing "0" for both ids opens the listing screen without a specific category.
                CarSpecificClassificationActivity.start(mContext, "0", "0");
            } else {
                SecondHandSpecificActivity.launch(mContext, "0", "0");
            }
        }
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.used_activity_alltype);

    }

    /**
     * Stores type in the bundle under the same "type" key that initWidget reads.
     */
    public static void launch(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ActivityLauncher.startActivityWithBundle(context, UsedAllTypeActivity.class, bundle);
    }

}
