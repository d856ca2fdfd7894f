/*
 * Shows all yellow-page categories passed in the "list" extra as a grid, with each cell a third of
 * the screen wide. Tapping a category opens PhoneInfoSpecificActivity for it. initWidget filters
 * the list, builds a YellowPageCategoryAdapter over it and wires the click callback, which reads
 * the tapped entry and the subId extra. onDestroy clears the grid's item images before the base
 * teardown.
 */
package com.talsara.wodeshaoyang.activity.phoneinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import app.adapter2.YellowPageCategoryAdapter;
import app.callback.ItemClickCallback;
import app.util.ActivityLauncher;
import app.util2.NavigationBarUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.home.AppYellowPageCategoryEntity;

import java.util.List;

/** 黄页全部分类页 */
public class PhoneInfoAllTypeActivity extends BaseTitleBarActivity2 {

    public GridView gridView;
    public List list;
    public int subId;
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
        gridView = (GridView) findViewById(R.id.alltype_gv);
        list = (List) getIntent().getSerializableExtra("list");
        // subId defaults to 0 and is forwarded unchanged with every click.
        subId = getIntent().getIntExtra("subId",0);
        // 去掉id为0的分类
        for(int i = 0;i<list.size();i++){
            if(((AppYellowPageCategoryEntity) list.get(i)).getId()==0){
                list.remove(i);
                break;
            }
        }
        YellowPageCategoryAdapter adapter = new YellowPageCategoryAdapter(gridView, list);
        // Cell width is BaseApplication.screenWidth divided by 3 in integer division; for example,
        // 1080 gives 360.
        adapter.setShowAndWidth(BaseApplication.screenWidth / 3, true);
        adapter.setIconWidth(NavigationBarUtils.dpToPx(mContext,50.0F));
        gridView.setAdapter(adapter);

        adapter.setCallBack(new ItemClickCallback() {
            @Override
            public void onCallBack(View itemView, Object obj, int pos) {
                // pos indexes the filtered list, so the removed id-0 entry can never be opened.
                AppYellowPageCategoryEntity cacheItem = (AppYellowPageCategoryEntity) list.get(pos);
                Bundle bundle = new Bundle();
                bundle.putSerializable("phone_item_data", cacheItem);
                bundle.putInt("phone_sub_id_data", subId);
                ActivityLauncher.startActivityWithBundle(mContext, PhoneInfoSpecificActivity.class, bundle);
            }
        });
    }


    @Override
    public void onDestroy() {
        if(gridView!=null) {
            // Visits only the children currently attached to the grid. Each item image is tagged
            // imgview_cancel and its bitmap is released.
            for(int i=0;i<gridView.getChildCount();i++){
                View itemView = gridView.getChildAt(i);
                ImageView imageView= (ImageView) itemView.findViewById(R.id.category_gv_img);
                if(imageView!=null){
                    imageView.setTag(R.id.imgview_cancel, true);
                    imageView.setImageBitmap(null);
                }
            }
        }
        super.onDestroy();
    }
}
