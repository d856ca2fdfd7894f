/*
 * Shows the takeaway merchant categories passed in the "list" extra as a grid, after dropping the
 * first entry whose id is 0. Tapping a category opens TakeAwayInTypeActivity with that id; an id-0
 * item reopens this activity with clear-top. initWidget relies on menuList having been filled by
 * initData.
 */
package com.talsara.wodeshaoyang.activity.takeaway;

import android.os.Bundle;
import android.view.View;

import app.binding.TakeawayAllTypeBinding;
import app.callback.ItemClickCallback;
import app.takeaway.adapter.MerchantTypeAdapter;
import app.util.ActivityLauncher;

import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayMainMenuBean;

import java.util.ArrayList;

/**
 * 外卖全部类型
 */

public class TakeawayAllTypeActivity extends BaseTitleBarActivity2 {
    public TakeawayAllTypeBinding binding;
    /**
     * Raw list of TakeAwayMainMenuBean items read from the intent.
     */
    public ArrayList menuList;
    public MerchantTypeAdapter adapter;

    @Override
    public void initData() {
        super.initData();

        if (getIntent() != null) {
            // getSerializableExtra returns null when the extra is absent, so menuList can be null
            // and initWidget then sets up no grid.
            menuList = (ArrayList) getIntent().getSerializableExtra("list");
        } else {
            menuList = new ArrayList<>();
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();

        setTitle("全部分类");

        //把全部过滤掉
        if (menuList != null && menuList.size() > 0) {
            for (int i = 0; i < menuList.size(); i++) {
                TakeAwayMainMenuBean mainMenuBean = (TakeAwayMainMenuBean) menuList.get(i);
                if (mainMenuBean.getId() == 0) {
                    menuList.remove(i);
                    break;
                }
            }

            adapter = new MerchantTypeAdapter(mContext, menuList);
            binding.merchantTypeThrerGv.setAdapter(adapter);
            adapter.setOnItemClickListener(new ItemClickCallback() {
                @Override
                public void onCallBack(View currentView, Object item, int itemType) {
                    if (item != null) {
                        if (item instanceof TakeAwayMainMenuBean) {
                            TakeAwayMainMenuBean bean = (TakeAwayMainMenuBean) item;

                            // Since one id-0 entry has been removed, this branch only fires if the
                            // list had more than one.
                            if(bean.getId()==0){
                                //点击了全部
                                ActivityLauncher.startActivityClearTop(mContext, TakeawayAllTypeActivity.class);
                            }else {
                                Bundle bundle = new Bundle();
                                // The category id is passed under the key TAKEAWAY_TYPE_ID.
                                bundle.putInt("TAKEAWAY_TYPE_ID", bean.getId());
                                ActivityLauncher.startActivityWithBundle(mContext, TakeAwayInTypeActivity.class, bundle);
                            }
                        }
                    }
                }
            });
        }
    }


    @Override
    public void setRootView() {
        binding = TakeawayAllTypeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
