/*
 * Shows every yellow-page category in a three-column-wide grid, built from the home result the
 * application already holds, so no network request is made. The first category with id 0 is left
 * out. Tapping a cell opens YellowPageSpecificActivity with that category stored as a serializable
 * extra under "yellow_item_data". On destroy, the images in the visible cells are cleared before
 * the base teardown runs.
 */
package com.talsara.wodeshaoyang.activity.yellowpage;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.home.AppYellowPageCategoryEntity;

import app.adapter2.YellowPageCategoryAdapter;
import app.callback.ItemClickCallback;
import app.util.ActivityLauncher;
import app.util2.NavigationBarUtils;

import java.util.ArrayList;
import java.util.List;

public class YellowPageAllTypeActivity extends BaseTitleBarActivity2 {

    public GridView categoryGrid;
    /**
     * Holds the category list shared with the grid adapter, so a grid position indexes straight
     * into it.
     */
    public List categories;

    @Override
    public void setRootView() {
        setContentView(R.layout.yellowpage_activity_alltype_main);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void initWidget() {
        setTitle(getString(R.string.yellow_alltype_title));

        categoryGrid = (GridView) findViewById(R.id.alltype_gv);
        HomeResultBean result = mAppcation.getHomeResult();
        categories = new ArrayList<>();
        // A missing home result or category list leaves the grid empty instead of failing.
        if (result != null && result.getYellowPageCategoryList() != null) {
            categories.addAll(result.getYellowPageCategoryList());
        }
        // Only the first entry with id 0 is dropped. The break is needed because remove(i) shifts
        // later entries down, so the loop index would no longer line up with them.
        for (int i = 0; i < categories.size(); i++) {
            AppYellowPageCategoryEntity entity = (AppYellowPageCategoryEntity) categories.get(i);
            if (entity.getId() == 0) {
                categories.remove(i);
                break;
            }
        }
        YellowPageCategoryAdapter adapter = new YellowPageCategoryAdapter(categoryGrid, categories);
        // Each cell gets one third of the screen width.
        adapter.setShowAndWidth(BaseApplication.screenWidth / 3, true);
        adapter.setIconWidth(NavigationBarUtils.dpToPx(mContext, 50.0F));
        categoryGrid.setAdapter(adapter);
        adapter.setCallBack(new ItemClickCallback() {
            @Override
            public void onCallBack(View view, Object item, int position) {
                // Reads from categories, not from the item argument. This works because the
                // adapter was built on this same, already filtered list.
                AppYellowPageCategoryEntity entity = (AppYellowPageCategoryEntity) categories.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("yellow_item_data", entity);
                ActivityLauncher.startActivityWithBundle(mContext, YellowPageSpecificActivity.class, bundle);

            }
        });
    }

    @Override
    public void onDestroy() {
        if (categoryGrid != null) {
            // Only the child views that exist at this moment are visited. Each image is tagged
            // with imgview_cancel and its bitmap is cleared.
            for (int i = 0; i < categoryGrid.getChildCount(); i++) {
                View convertView = categoryGrid.getChildAt(i);
                ImageView view = (ImageView) convertView.findViewById(R.id.category_gv_img);
                if (view != null) {
                    view.setTag(R.id.imgview_cancel, true);
                    view.setImageBitmap(null);
                }
            }
        }
        // Called after the images are cleared, so the grid's children can still be reached above.
        super.onDestroy();
    }
}
